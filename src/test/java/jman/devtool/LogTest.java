/*
 * Runs Log.main, which prints the source of a jman.Log class, and checks that javac compiles that
 * source against the test class path.
 */
package jman.devtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

public class LogTest {
    @Test
    public void printsSourceThatCompilesAgainstTheProject() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Log.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        String source = out.toString("UTF-8");
        assertTrue(source.startsWith("package jman;"));

        // Into a directory of its own: the generated jman.Log would clash with the project's.
        File dir = Files.createTempDirectory("jman-log").toFile();
        File file = new File(dir, "Log.java");
        Files.write(file.toPath(), source.getBytes("UTF-8"));
        // The compiler's messages go to a discarded buffer; -cp lets the source resolve project
        // classes, and status 0 means the compile succeeded.
        int status = ToolProvider.getSystemJavaCompiler().run(null, null, new ByteArrayOutputStream(),
            "-nowarn", "-cp", System.getProperty("java.class.path"), "-d", dir.getPath(), file.getPath());
        assertEquals(0, status);
        // The nested class file shows the compile actually wrote classes into dir.
        assertTrue(new File(dir, "jman/Log$FatalErrorException.class").isFile());
    }
}
