package jman;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Test helper: writes grammars into a fresh folder, runs jman on them and compiles what it writes.
 */
public class Grammars {

    public final File dir;

    public Grammars() throws IOException {
        // createTempFile reserves a unique name; deleting it and making a folder of that name
        // gives each instance a folder of its own.
        dir = File.createTempFile("jman", "");
        dir.delete();
        dir.mkdirs();
    }

    public File write(String name, String text) throws IOException {
        File file = new File(dir, name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    /** Runs jman with the arguments and returns what it printed; the exit status goes to status. */
    public String run(String[] args, int[] status) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Main.run prints to System.out, so a buffer takes its place and the finally block puts it
        // back even when run throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            status[0] = Main.run(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** Compiles the Java files and returns a loader for them, or null when javac fails. */
    public ClassLoader compile(File[] files) throws IOException {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Three fixed options come first, then one path for each file.
        String[] args = new String[files.length + 3];
        args[0] = "-nowarn";
        args[1] = "-d";
        args[2] = dir.getPath();
        for (int i = 0; i < files.length; i++)
            args[i + 3] = files[i].getPath();
        // javac's diagnostics go into a buffer that is thrown away, so a failure shows only as the
        // null result.
        if (javac.run(null, null, new ByteArrayOutputStream(), args) != 0)
            return null;
        // The test's loader is the parent, so the compiled classes can see jman and the test
        // classes.
        return new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader());
    }
}
