package jman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MainTest {

    @Test
    public void writesAParserThatCompiles() throws Exception {
        Grammars g = new Grammars();
        File grammar = g.write("Calc.jman", new String(Files.readAllBytes(new File("examples/Calc.jman").toPath()), "UTF-8"));
        int[] status = new int[1];
        assertEquals("", g.run(new String[] { grammar.getPath() }, status));
        assertEquals(0, status[0]);
        File parser = new File(g.dir, "Calc.java");
        assertNotNull(g.compile(new File[] { parser }));
    }
}
