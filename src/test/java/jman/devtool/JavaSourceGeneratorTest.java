/*
 * Writes a small template to a temporary file, runs JavaSourceGenerator.main on it, captures what
 * it prints and compares that with the expected Java statements.
 */
package jman.devtool;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class JavaSourceGeneratorTest {
    @Test
    public void printsTheStatementsOfATemplate() throws Exception {
        File template = File.createTempFile("jman", ".tpl");
        template.deleteOnExit();
        // The template uses bare \n, but the expected output is built with the platform separator,
        // so the printed lines must end with it.
        String n = System.getProperty("line.separator");
        Files.write(template.toPath(), (
            "for (int i = 0; i < n; i++) {\n"
            + "]]<<\n"
            + "Item >>[[i]]<< of \"list\"\n"
            + "# count++;\n"
            + "plain text\n"
            + ">>[[\n"
            + "}\n"
            + "name + ]]<<is>>[[ + value\n").getBytes("UTF-8"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            JavaSourceGenerator.main(new String[] { template.getPath() });
        } finally {
            // Restoring in finally keeps later tests printing to the real console even if main
            // throws.
            System.setOut(stdout);
        }
        // Text-mode lines become indented println calls, >>[[i]]<< splices the expression i, a #
        // line stays code, and quotes are escaped.
        assertEquals(
            "for (int i = 0; i < n; i++) {" + n
            + "    println((\"\") + (\"Item \") + (i) + (\" of \\\"list\\\"\"));" + n
            + "    count++;" + n
            + "    println(\"plain text\");" + n
            + "}" + n
            + "println((name + \"is\" + value));" + n,
            out.toString("UTF-8"));
    }
}
