/*
 * Drives the command-line entry through Grammars, whose run takes the arguments and an int[1] slot
 * for the exit status and returns what was printed; the parser it writes is read back from g.dir.
 * The first test generates from examples/Calc.jman and compiles the result; the second covers the
 * help text, the status for bad arguments, verbose output, and how --debug and --embed-all change
 * the written parser.
 */
package jman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MainTest {

    @Test
    public void writesAParserThatCompiles() throws Exception {
        Grammars g = new Grammars();
        File grammar = g.write("Calc.jman", new String(Files.readAllBytes(new File("examples/Calc.jman").toPath()), "UTF-8"));
        int[] status = new int[1];
        // An empty output with status 0 means the grammar generated without any message.
        assertEquals("", g.run(new String[] { grammar.getPath() }, status));
        assertEquals(0, status[0]);
        File parser = new File(g.dir, "Calc.java");
        assertNotNull(g.compile(new File[] { parser }));
    }

    @Test
    public void options() throws Exception {
        Grammars g = new Grammars();
        int[] status = new int[1];
        String help = g.run(new String[] { "--help" }, status);
        assertEquals(0, status[0]);
        // The help lists --embed-all but does not mention the debug option.
        assertTrue(help.indexOf("-e, --embed-all") > 0 && help.indexOf("debug") < 0);
        // An unknown option prints the same help and sets status 1, as does an empty argument list
        // below.
        assertEquals(help, g.run(new String[] { "-x", "a.jman" }, status));
        assertEquals(1, status[0]);
        assertEquals(help, g.run(new String[0], status));
        assertEquals(1, status[0]);

        File grammar = g.write("Calc.jman", new String(Files.readAllBytes(new File("examples/Calc.jman").toPath()), "UTF-8"));
        File parser = new File(g.dir, "Calc.java");
        // Two -v flags make the run report the file it writes.
        assertTrue(g.run(new String[] { "-v", "-v", grammar.getPath() }, status).indexOf("Writing to the file") > 0);
        String plain = new String(Files.readAllBytes(parser.toPath()), "UTF-8");
        assertEquals("", g.run(new String[] { "--debug", "--embed-all", grammar.getPath() }, status));
        String changed = new String(Files.readAllBytes(parser.toPath()), "UTF-8");
        // The same grammar written twice: the "// Operator -->" text appears only in the first
        // output and "stack = " only in the second.
        assertTrue(plain.indexOf("// Operator -->") > 0 && changed.indexOf("// Operator -->") < 0);
        assertTrue(plain.indexOf("\"stack = \"") < 0 && changed.indexOf("\"stack = \"") > 0);
    }
}
