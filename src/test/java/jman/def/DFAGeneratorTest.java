package jman.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import jman.Log;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.parser.Parser;

import org.junit.Test;

/**
 * The lexer's automaton that DefaultDFAGenerator builds from the token definitions, and the two
 * converters that shrink it.
 */
public class DFAGeneratorTest {

    /** The automaton of the terminals of the grammar and its white token. */
    private static DeterministicFiniteAutomaton dfa(String grammar) throws Exception {
        Log log = new Log(Log.LEVEL_WARNING);
        Parser.Root root = CFGGeneratorTest.root(log, grammar);
        Set terminals = new HashSet(new DefaultCFGGenerator(false).generate(log, root).terminalSymbols());
        if (root.whiteTokenSymbol() != null)
            terminals.add(root.whiteTokenSymbol());
        return new DefaultDFAGenerator().generate(log, root, terminals);
    }

    private static DeterministicFiniteAutomaton tokens(String definitions, String body) throws Exception {
        return dfa("$options $className G; $startSymbol R;\n" + definitions + "\nclass R = " + body + ";");
    }

    private static DFAState next(DeterministicFiniteAutomaton dfa, DFAState state, char ch) {
        DFAState result = null;
        for (Iterator it = dfa.getMapNextInputToNextState(state).entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            DFAInput input = (DFAInput) entry.getKey();
            if (input.lower <= ch && ch <= input.upper) {
                assertNull("overlapping inputs", result);
                result = (DFAState) entry.getValue();
            }
        }
        return result;
    }

    /** The token that the whole text matches, or null. */
    private static String match(DeterministicFiniteAutomaton dfa, String text) {
        String trace = trace(dfa, text);
        String last = trace.substring(trace.lastIndexOf(' ') + 1);
        return last.equals("-") || last.equals("!") ? null : last;
    }

    /** The token matched by each prefix ("-" for none), up to "!" where the automaton stops. */
    private static String trace(DeterministicFiniteAutomaton dfa, String text) {
        DFAState state = dfa.initialState();
        StringBuffer result = new StringBuffer();
        for (int i = 0; ; i++) {
            result.append(' ').append(state.hitSymbol() == null ? "-" : state.hitSymbol().toString());
            if (i == text.length())
                return result.toString();
            state = next(dfa, state, text.charAt(i));
            if (state == null)
                return result.append(" !").toString();
        }
    }

    private static void assertMatches(DeterministicFiniteAutomaton dfa, String[] textAndToken) {
        for (int i = 0; i < textAndToken.length; i += 2)
            assertEquals(textAndToken[i], textAndToken[i + 1], match(dfa, textAndToken[i]));
    }

    @Test
    public void rangesStringsAndRepetitions() throws Exception {
        DeterministicFiniteAutomaton dfa = tokens(
            "token DIGIT = '0'..'9';\ntoken NUM = DIGIT+ ('.' DIGIT+)?;\ntoken HEX = \"0x\" ('0'..'9' | 'a'..'f')+;\n"
            + "token WORD = 'A'..'Z' ('a'..'z')*;\ntoken ESC = '\\n' | '\\u00e9';\ntoken REF = WORD '-' NUM;",
            "NUM HEX WORD ESC REF");
        assertMatches(dfa, new String[] {
            "", null, "0", "NUM", "9", "NUM", "/", null, ":", null, "12.5", "NUM", "12.", null, "1.2.3", null,
            "0x1f", "HEX", "0x", null, "0xg", null, "A", "WORD", "Abc", "WORD", "AbC", null,
            "\n", "ESC", "\u00e9", "ESC", "A", "WORD", "Ab-12.0", "REF", "Ab-", null });
    }

    @Test
    public void complementDifferenceAndIntersection() throws Exception {
        DeterministicFiniteAutomaton dfa = tokens(
            "token CHAR = '\\u0000'..'\\uffff';\ntoken COMMENT = \"/*\" ~(CHAR* \"*/\" CHAR*) \"*/\";\n"
            + "token NOTAB = '#' ~\"ab\";\ntoken NAME = ('a'..'z')+ - \"if\" - \"do\";\n"
            + "token DIG3 = ('0'..'9' | '_')+ & (CHAR CHAR CHAR) - ('_' CHAR*);",
            "COMMENT NOTAB NAME DIG3");
        assertMatches(dfa, new String[] {
            "/**/", "COMMENT", "/* a * / */", "COMMENT", "/* a */ */", null, "/*/", null,
            "#", "NOTAB", "#a", "NOTAB", "#ab", null, "#abc", "NOTAB", "#b", "NOTAB", "#\uffff\u0000", "NOTAB",
            "i", "NAME", "if", null, "ifs", "NAME", "do", null, "dog", "NAME",
            "123", "DIG3", "1_2", "DIG3", "_12", null, "12", null, "1234", null, "1a2", null });
    }

    @Test
    public void theNarrowestTokenWins() throws Exception {
        DeterministicFiniteAutomaton dfa = tokens(
            "token $WHITE_TOKEN = ' '+;\ntoken ID = ('a'..'z')+;\ntoken TWO = 'a'..'z' 'a'..'z';",
            "ID TWO \"if\" \"ab\"");
        assertMatches(dfa, new String[] {
            "i", "ID", "if", "\"if\"", "ab", "\"ab\"", "xy", "TWO", "ifs", "ID", "  ", "$WHITE_TOKEN" });
    }

    @Test
    public void convertersKeepTheLanguage() throws Exception {
        DeterministicFiniteAutomaton raw = dfa(new String(
            Files.readAllBytes(new File("src/main/java/jman/parser/BasicParser.jman").toPath()), "UTF-8"));
        DeterministicFiniteAutomaton minimal = new DFACompressor().convert(raw);
        DeterministicFiniteAutomaton merged = new DFAStateTransitionFunctionCompressor().convert(minimal);
        DeterministicFiniteAutomaton rawMerged = new DFAStateTransitionFunctionCompressor().convert(raw);
        assertTrue(minimal.states().size() < raw.states().size());
        assertEquals(minimal.states().size(), merged.states().size());
        assertTrue(inputs(merged) < inputs(minimal));

        // Neighbouring ranges to the same state are one range after the second converter.
        for (Iterator it = merged.states().iterator(); it.hasNext();) {
            int upper = -2;
            Object previous = null;
            Map map = new TreeMap(merged.getMapNextInputToNextState((DFAState) it.next()));
            for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                DFAInput input = (DFAInput) entry.getKey();
                assertTrue(upper + 1 < input.lower || previous != entry.getValue());
                upper = input.upper;
                previous = entry.getValue();
            }
        }

        String[] pieces = { "class", "token", "alias", "embed", "$label", "$WHITE_TOKEN", "a", "Z9_", "\"", "'", "\\",
            "\\u0041", " ", "\t", "\n", "\r", "//", "/", "..", ".", ":", ";", "|", "=", "(", ")", "-", "~", "&", "?",
            "*", "+", "x", "\u00e9", "\uffff", "0" };
        Random random = new Random(1);
        for (int n = 0; n < 3000; n++) {
            StringBuffer text = new StringBuffer();
            for (int i = random.nextInt(6); i >= 0; i--)
                text.append(pieces[random.nextInt(pieces.length)]);
            String expected = trace(raw, text.toString());
            assertEquals(text.toString(), expected, trace(minimal, text.toString()));
            assertEquals(text.toString(), expected, trace(merged, text.toString()));
            assertEquals(text.toString(), expected, trace(rawMerged, text.toString()));
        }
        assertEquals(" - - - - CHARACTER !", trace(merged, "'\\n''"));

        // After "x" and after "y" the same state follows, but not on the same characters.
        raw = tokens("token GAP = \"x\" ('a' | 'c') 'z' | \"y\" 'a'..'c' 'z';", "GAP");
        assertMatches(new DFACompressor().convert(raw), new String[] { "xaz", "GAP", "xbz", null, "ybz", "GAP" });
        assertEquals(" - $WHITE_TOKEN $WHITE_TOKEN - $WHITE_TOKEN $WHITE_TOKEN $WHITE_TOKEN $WHITE_TOKEN", trace(merged, " \t// x\n"));
    }

    private static int inputs(DeterministicFiniteAutomaton dfa) {
        int result = 0;
        for (Iterator it = dfa.states().iterator(); it.hasNext();)
            result += dfa.getMapNextInputToNextState((DFAState) it.next()).size();
        return result;
    }
}
