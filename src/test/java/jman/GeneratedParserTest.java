/*
 * Generates parsers with jman, compiles them with the system Java compiler and runs them by
 * reflection to check trees and error messages. The calculator case compiles examples/Calc.jman
 * together with a driver source from the test resources and calls the driver's static methods. It
 * builds the grammar a second time with the white token removed. The second case builds a small
 * left-recursive grammar and compares its tree's text with whitespace collapsed.
 */
package jman;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class GeneratedParserTest {

    /**
     * The folder of the last driver built, which the first test hands to Driver.run.
     */
    private static File dir;

    /**
     * Runs jman on the text as Calc.jman and copies the driver source beside the generated
     * Calc.java. It compiles both together and loads calc.Driver from the folder; the exit status
     * of jman is not checked here.
     */
    private static Class driver(String grammarText) throws Exception {
        Grammars g = new Grammars();
        g.run(new String[] { g.write("Calc.jman", grammarText).getPath() }, new int[1]);
        File source = g.write("Driver.java", new String(Files.readAllBytes(new File("src/test/resources/calc/Driver.java").toPath()), "UTF-8"));
        dir = g.dir;
        return g.compile(new File[] { new File(g.dir, "Calc.java"), source }).loadClass("calc.Driver");
    }

    @Test
    public void parsesGoodInputAndRejectsBadInput() throws Exception {
        String grammar = new String(Files.readAllBytes(new File("examples/Calc.jman").toPath()), "UTF-8");
        // One string joins the results of several inputs with "; ": values of good inputs, a
        // lexical error, a syntax error listing the tokens that could come next, and a tree
        // printed with token positions.
        assertEquals("let x 2 +; 2; null true; 13; true true true"
            + "; parse error: at line 1 column 7, invalid character sequence #..."
            + "; The token ; (line 1, column 9) should be one of the followings. NUMBER \"(\" NAME"
            + "; Program Print print (line 1, column 1) Sum Product Number 5 (line 1, column 7) ; (line 1, column 8)",
            driver(grammar).getMethod("run", new Class[] { File.class }).invoke(null, new Object[] { dir }));

        // Without a white token every character belongs to a token, and each token reaches the parser.
        java.lang.reflect.Method parse = driver(grammar.replaceAll("token \\$WHITE_TOKEN.*", ""))
            .getMethod("parse", new Class[] { String.class });
        // With no white token the input must hold no spaces, so each character of z=4; lands in
        // its own column, 1 to 4.
        assertEquals("Program Assignment z (line 1, column 1) = (line 1, column 2) Sum Product Number 4 (line 1, column 3)"
            + " ; (line 1, column 4)", parse.invoke(null, new Object[] { "z=4;" }));
        // After = an expression must start, so the ; at column 3 is rejected and the tokens that
        // could begin one are listed.
        assertEquals("The token ; (line 1, column 3) should be one of the followings. NUMBER \"(\" NAME",
            parse.invoke(null, new Object[] { "z=;" }));
    }

    @Test
    public void acceptsALeftRecursiveStartSymbol() throws Exception {
        // The goto on R also holds R --> R . "b", so the parser accepts when it shifts EOF.
        Grammars g = new Grammars();
        // R? before "b" makes R left-recursive, and the white token lets "b b" split into two b
        // tokens.
        File grammar = g.write("L.jman", "$options $className L; $startSymbol R;\ntoken $WHITE_TOKEN = ' '+;\nclass R = R? \"b\";\n");
        g.run(new String[] { grammar.getPath() }, new int[1]);
        Class parser = g.compile(new File[] { new File(g.dir, "L.java") }).loadClass("L");
        Object tree = parser.getMethod("parse", new Class[] { String.class, CharSequence.class, int.class })
            .invoke(parser.newInstance(), new Object[] { "in", "b b", new Integer(8) });
        // Collapsing whitespace leaves only the nesting: the outer R holds the inner R, built from
        // the b at column 1, then the b at column 3.
        assertEquals("R R b (line 1, column 1) b (line 1, column 3)", tree.toString().replaceAll("\\s+", " ").trim());
    }
}
