/*
 * Feeds small faulty grammars to jman and checks the messages it prints, word for word or by their
 * start. The errors helper runs each grammar through Grammars and asserts exit status 1. It then
 * strips the folder path and carriage returns, so the expected text can name the file as g.jman
 * with plain newlines. The cases cover parse errors and unreadable files, duplicate and missing
 * definitions, options, class inheritance, and syntactic and lexical conflicts.
 */
package jman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Each error that jman checks for reaches the user as the Log prints it, and the exit status is 1.
 */
public class ErrorsTest {

    private static final String HEAD = "$options $className G; $startSymbol R;\ntoken ID = ('a'..'z')+;\n";

    /**
     * Set by each call to errors, so fileErrors can build a path inside the folder of the last
     * run.
     */
    private Grammars g;

    /** Runs jman on the grammar and returns what it printed, with the folder's path cut out. */
    private String errors(String grammar) throws Exception {
        g = new Grammars();
        int[] status = new int[1];
        String out = g.run(new String[] { g.write("g.jman", grammar).getPath() }, status);
        assertEquals(1, status[0]);
        // Messages name the file by its full path; cutting the folder and separator leaves g.jman,
        // and dropping \r lets the text match where lines end in \r\n.
        return out.replace(g.dir.getPath() + java.io.File.separator, "").replaceAll("\r", "");
    }

    @Test
    public void fileErrors() throws Exception {
        String syntax = errors("$options $className G; $startSymbol R;\nclass R = ID ID\ntoken ID = 'a';\n");
        assertTrue(syntax.startsWith("g.jman: The token token (line 3, column 1) should be one of the followings.\n"));
        // The list of expected symbols must hold "|" and ";" and must not hold "class".
        assertTrue(syntax.indexOf("\"|\"") > 0 && syntax.indexOf("\";\"") > 0 && syntax.indexOf("\"class\"") < 0);
        int[] status = new int[1];
        // A path that was never written; the message names it twice, once as the source prefix and
        // once inside the read error.
        String missing = new java.io.File(g.dir, "missing.jman").getPath();
        assertEquals(missing + ": The file cannot be read: " + missing + " (No such file or directory)\n",
            g.run(new String[] { missing }, status));
        assertEquals(1, status[0]);
    }

    @Test
    public void definitionErrors() throws Exception {
        // Both definitions of R are reported, each with its own column, 7 and 21, on the same
        // line.
        assertEquals("g.jman:3: The identifier R (line 3, column 7) is defined twice or more.\n"
            + "g.jman:3: The identifier R (line 3, column 21) is defined twice or more.\n",
            errors(HEAD + "class R = ID; class R = ID ID;"));
        assertEquals("g.jman:3: the definition of the identifier FOO (line 3, column 14) is missing.\n",
            errors(HEAD + "class R = ID FOO;"));
        // R is defined as a class, yet its use inside token T is reported as a missing definition.
        assertEquals("g.jman:3: the definition of the identifier R (line 3, column 14) is missing.\n",
            errors(HEAD + "token T = ID R; class R = T;"));
    }

    @Test
    public void optionErrors() throws Exception {
        assertEquals("g.jman:1: The option $startSymbol is missing.\n", errors("$options $className G;\nclass R = ;"));
        assertEquals("g.jman:1: The option $className is missing.\n", errors("$options $startSymbol R;\nclass R = ;"));
        // Column 24 is the second $className, after the 23 characters of "$options $className G;
        // ".
        assertEquals("g.jman:1: encountered the option $className (line 1, column 24) twice or more.\n",
            errors("$options $className G; $className H; $startSymbol R;\nclass R = ;"));
        // $startSymbol must name a class; ID, which is a token, is reported at column 37, where it
        // follows $startSymbol.
        assertEquals("g.jman:1: ID (line 1, column 37) is not a class.\n", errors("$options $className G; $startSymbol ID;\ntoken ID = 'a';"));
    }

    @Test
    public void classErrors() throws Exception {
        assertEquals("g.jman:3: The Q (line 3, column 17) is not defined.\n", errors(HEAD + "class R extends Q = ID;"));
        assertEquals("g.jman:3: The ID (line 3, column 17) is not a class.\n", errors(HEAD + "class R extends ID = ID;"));
        // The reported column 23 is the definition class Node, not the use of Node inside R at
        // column 11.
        assertEquals("g.jman:3: Node (line 3, column 23) is reserved identifier.\n", errors(HEAD + "class R = Node; class Node = ID;"));
    }

    @Test
    public void conflicts() throws Exception {
        // A and B both reduce from the single token ID, so after ID with EOF next the parser
        // cannot choose, and both reducible items are printed.
        String syntactic = errors(HEAD + "class R = A | B; class A = ID; class B = ID;");
        assertTrue(syntactic.startsWith("g.jman:3: A SYNTACTIC CONFLICT DETECTED.  One of the shortest input to the situation is\n"
            + "    ID  and the next input is EOF\n"));
        assertTrue(syntactic.indexOf("g.jman:3: a reducable item:  A --> ID .\n") > 0);
        assertTrue(syntactic.indexOf("g.jman:3: a reducable item:  B --> ID .\n") > 0);
        assertEquals("g.jman:3: A LEXICAL CONFLICT DETECTED.  The conflicted symbols are following.  They (or some of them) match the same string.\n"
            + "    A (line 3, column 7), B (line 4, column 7)\n",
            errors("$options $className G; $startSymbol R;\ntoken $WHITE_TOKEN = ' ';\ntoken A = ('a'..'m')+;\ntoken B = ('h'..'z')+;\nclass R = A B;"));
        // The column, 15, is that of the inner T, not of the definition at column 7.
        assertEquals("g.jman:3: The token definition T is defined using itself T (line 3, column 15).\n",
            errors(HEAD + "token T = 'a' T; class R = T;"));
        assertEquals("g.jman:3: A string token \"\" (line 3, column 14) match the empty string.\n",
            errors(HEAD + "class R = ID \"\";"));
        // ID? lets T match nothing; only the first line of the output is checked.
        assertTrue(errors(HEAD + "token T = ID?; class R = T;").startsWith("g.jman:3: A token T (line 3, column 7) can match the empty string.\n"));
    }
}
