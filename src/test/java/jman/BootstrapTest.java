package jman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs in a JVM of its own (see pom.xml): the generators' hash streams are static, so only a first
 * generation in a fresh process gives the committed bytes.
 */
public class BootstrapTest {

    @Test
    public void regeneratesItsOwnParser() throws Exception {
        Grammars g = new Grammars();
        File source = new File("src/main/java/jman/parser/BasicParser.jman");
        // The grammar is copied into the temporary folder, and the test then reads
        // BasicParser.java from g.dir, not from the source tree.
        File grammar = g.write("BasicParser.jman", new String(Files.readAllBytes(source.toPath()), "UTF-8"));
        int[] status = new int[1];
        g.run(new String[] { grammar.getPath() }, status);
        assertEquals(0, status[0]);
        // The output must match the committed BasicParser.java byte for byte, so any change to the
        // generator means regenerating and committing that file.
        assertTrue(java.util.Arrays.equals(
            Files.readAllBytes(new File("src/main/java/jman/parser/BasicParser.java").toPath()),
            Files.readAllBytes(new File(g.dir, "BasicParser.java").toPath())));
    }
}
