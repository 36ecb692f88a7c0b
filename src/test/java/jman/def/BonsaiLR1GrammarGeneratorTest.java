/*
 * Runs the generation steps by hand with BonsaiLR1GrammarGenerator as the LR step, then compiles
 * the written parser and drives it by reflection. The first test shows a grammar that the command
 * line rejects but this pipeline accepts, and checks the parse tree through its accessors. The
 * second parses with a left-recursive start symbol. The third captures System.out to check the
 * conflict report and that no parser file is left behind.
 */
package jman.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jman.Grammars;
import jman.Log;
import jman.cfg.ContextFreeGrammar;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Grammar;
import jman.parser.Parser;

import org.junit.Test;

/**
 * Bonsai in place of LALR(1) in the pipeline: it embeds an alias to resolve a conflict, and
 * reports a conflict that no embedding resolves.
 */
public class BonsaiLR1GrammarGeneratorTest {

    private static final String HEAD = "$options\n    $package al;\n    $className Al;\n    $startSymbol Program;\n"
        + "token $WHITE_TOKEN = (' ' | '\\n')+;\ntoken NAME = ('a'..'z')+;\n";

    /**
     * Main.generate with Bonsai in place of LALR(1). Its result is already the extended grammar, so
     * it goes to the code generator as it is. Returns false when an error was reported.
     */
    private static boolean generate(Log log, File file) throws Exception {
        // A fatal error is already in the log when it is thrown, so the method still closes the
        // log and answers through hasError.
        try {
            Parser.Root root = (Parser.Root) new Parser(log).parse(file);
            ContextFreeGrammar cfg = new CFGCompressor().convert(log, new DefaultCFGGenerator(false).generate(log, root));
            LR1Grammar lrg = new BonsaiLR1GrammarGenerator().convert(log, cfg);
            Map nameToClass = new DefaultTypeAnalyzer().analyze(log, root, cfg, lrg);
            // The white token is added because the grammar's terminals do not include it, yet the
            // lexer must still recognise it.
            Set terminals = new HashSet(lrg.terminalSymbols());
            terminals.add(root.whiteTokenSymbol());
            DeterministicFiniteAutomaton dfa = new DefaultDFAGenerator().generate(log, root, terminals);
            // First minimises the states, then merges the input ranges of each state.
            dfa = new DFAStateTransitionFunctionCompressor().convert(new DFACompressor().convert(dfa));
            new DefaultCodeGenerator(false).generate(log, file, root, (ExtendedLR1Grammar) lrg, dfa, nameToClass);
        } catch (Log.FatalErrorException e) {
            // already reported
        }
        // Closed before hasError is read, so the answer covers everything logged.
        log.close();
        return !log.hasError();
    }

    /**
     * Invokes a public no-argument accessor by name; setAccessible lets the call go through even
     * when the declaring class is not public.
     */
    private static Object call(Object object, String name) throws Exception {
        Method method = object.getClass().getMethod(name, new Class[0]);
        method.setAccessible(true);
        return method.invoke(object, new Object[0]);
    }

    @Test
    public void embedsAnAliasAndParses() throws Exception {
        // After "+", LALR(1) must decide on ";" whether Right matched nothing or a Bang goes on.
        // Bonsai embeds Right in Pair, and with it the Item* and the Mark inside.
        Grammars g = new Grammars();
        File grammar = g.write("Al.jman", HEAD + "class Program = items:(Pair | Bang)*;\n"
            + "class Pair = \"+\" Right \";\";\nclass Bang = \"+\" rights:Item* \";\" \"!\";\nclass Item = name:NAME;\n"
            + "alias Right = rights:Item* | \"(\" rights:Item Mark \")\";\nalias Mark = \"?\"?;\n");
        int[] status = new int[1];
        // The command-line pipeline fails on this grammar with status 1, while the Bonsai pipeline
        // below succeeds.
        g.run(new String[] { grammar.getPath() }, status);
        assertEquals(1, status[0]);

        assertTrue(generate(new Log(Log.LEVEL_WARNING), grammar));
        ClassLoader loader = g.compile(new File[] { new File(g.dir, "Al.java") });
        Object parser = loader.loadClass("al.Al").newInstance();
        Object root = parser.getClass().getMethod("parse", new Class[] { String.class, CharSequence.class, int.class })
            .invoke(parser, new Object[] { "input", "+ a b ; + a ; ! + ( c ) ; + ( d ? ) ; + ;", new Integer(4) });
        StringBuffer items = new StringBuffer();
        for (Iterator it = ((List) call(root, "items")).iterator(); it.hasNext();) {
            Object item = it.next();
            // Removes everything up to the last '$', leaving only the nested class name, such as
            // Pair.
            items.append(item.getClass().getName().replaceAll(".*\\$", "")).append(':');
            for (Iterator i = ((List) call(item, "rights")).iterator(); i.hasNext();)
                items.append(call(call(i.next(), "name"), "image"));
            items.append(' ');
        }
        // Only the item followed by "!" is a Bang; "+ ;" is a Pair whose rights list is empty.
        assertEquals("Pair:ab Bang:a Pair:c Pair:d Pair: ", items.toString());
    }

    @Test
    public void acceptsALeftRecursiveStartSymbol() throws Exception {
        Grammars g = new Grammars();
        File grammar = g.write("Al.jman", HEAD + "class Program = Program? NAME;\n");
        assertTrue(generate(new Log(Log.LEVEL_WARNING), grammar));
        Object parser = g.compile(new File[] { new File(g.dir, "Al.java") }).loadClass("al.Al").newInstance();
        Object root = parser.getClass().getMethod("parse", new Class[] { String.class, CharSequence.class, int.class })
            .invoke(parser, new Object[] { "input", "a b", new Integer(4) });
        // Whitespace is collapsed first; the outer Program holds the inner Program made of "a",
        // then "b".
        assertEquals("Program Program a (line 1, column 1) b (line 1, column 3)", root.toString().replaceAll("\\s+", " ").trim());
    }

    @Test
    public void reportsAConflictNoEmbeddingResolves() throws Exception {
        Grammars g = new Grammars();
        // "Program + Program" can group either way, so no embedding removes the conflict.
        File grammar = g.write("Al.jman", HEAD + "class Program = left:Program \"+\" right:Program | name:NAME;\n");
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The conflict report goes to System.out, so the stream is swapped for a buffer and
        // restored in the finally block even when the assertion fails.
        System.setOut(new PrintStream(buffer, true));
        try {
            assertFalse(generate(new Log(Log.LEVEL_WARNING), grammar));
        } finally {
            System.setOut(out);
        }
        String report = buffer.toString();
        assertTrue(report, report.indexOf("Al.jman:7: reduce conflict: Program is reduceable from [Program, \"+\", Program]") >= 0);
        assertTrue(report, report.indexOf("Al.jman:7: shift conflict: Program is reduceable from [Program] followed by \"+\" ...") >= 0);
        // A failed generation leaves no parser file behind.
        assertFalse(new File(g.dir, "Al.java").exists());
    }
}
