package jman.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jman.Grammars;
import jman.Log;
import jman.cfg.AnonymousSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.LabeledSymbol;
import jman.cfg.Symbol;
import jman.parser.Parser;

import org.junit.Test;

/**
 * The context-free grammar that DefaultCFGGenerator makes of the class bodies, and what
 * CFGCompressor merges of it.
 */
public class CFGGeneratorTest {

    private static final String HEAD = "$options $className G; $startSymbol R;\ntoken ID = ('a'..'z')+;\n";

    static Parser.Root root(Log log, String grammar) throws Exception {
        return (Parser.Root) new Parser(log).parse("g.jman", grammar, 8);
    }

    private static ContextFreeGrammar cfg(String definitions, boolean embedAll) throws Exception {
        Log log = new Log(Log.LEVEL_WARNING);
        return new DefaultCFGGenerator(embedAll).generate(log, root(log, HEAD + definitions));
    }

    private static String text(String definitions) throws Exception {
        return text(cfg(definitions, false));
    }

    /**
     * The productions, one a line and sorted, with labels sorted and the anonymous symbols named
     * #1, #2, ... in the order they are met from the named symbols' productions on.
     */
    static String text(ContextFreeGrammar cfg) {
        // Anonymous symbols have no printable name, so they get "#n" numbers by the order in which
        // they are first met.
        Map names = new HashMap();
        List queue = new ArrayList();
        List named = new ArrayList();
        for (Iterator it = cfg.productions().iterator(); it.hasNext();) {
            CFGProduction p = (CFGProduction) it.next();
            // Only productions of named symbols are the starting point of the numbering.
            if (!(p.lhs() instanceof AnonymousSymbol))
                named.add(p);
        }
        nameAnonymous(cfg, named, names, queue);
        // The queue grows inside the loop, so symbols met in anonymous productions are named too,
        // breadth first; each one joins once, so the loop ends.
        for (int i = 0; i < queue.size(); i++)
            nameAnonymous(cfg, new ArrayList(cfg.productionsFromLHS((AnonymousSymbol) queue.get(i))), names, queue);
        List lines = new ArrayList();
        for (Iterator it = cfg.productions().iterator(); it.hasNext();)
            lines.add(render((CFGProduction) it.next(), names, null));
        Collections.sort(lines);
        StringBuffer result = new StringBuffer();
        for (Iterator it = lines.iterator(); it.hasNext();)
            result.append(it.next()).append('\n');
        return result.toString();
    }

    private static void nameAnonymous(ContextFreeGrammar cfg, List productions, Map names, List queue) {
        List lines = new ArrayList();
        for (Iterator it = productions.iterator(); it.hasNext();) {
            CFGProduction p = (CFGProduction) it.next();
            // With the grammar, a symbol not yet named renders as its own sorted productions, so
            // the sort key depends on content rather than on object identity.
            lines.add(new Object[] { render(p, names, cfg), p });
        }
        // Sorting by that rendering makes the numbers independent of the order in which the
        // grammar hands out its productions.
        Collections.sort(lines, new java.util.Comparator() {
            public int compare(Object a, Object b) {
                return ((String) ((Object[]) a)[0]).compareTo((String) ((Object[]) b)[0]);
            }
        });
        for (Iterator it = lines.iterator(); it.hasNext();) {
            CFGProduction p = (CFGProduction) ((Object[]) it.next())[1];
            for (Iterator i = p.rhs().iterator(); i.hasNext();) {
                Symbol s = ((LabeledSymbol) i.next()).symbol();
                // The number is given once, at the first meeting; it is the queue size after
                // adding, so the first symbol met is #1.
                if (s instanceof AnonymousSymbol && !names.containsKey(s)) {
                    queue.add(s);
                    names.put(s, "#" + queue.size());
                }
            }
        }
    }

    /** With a grammar, a symbol not yet named shows its own productions, for a stable order. */
    private static String render(CFGProduction p, Map names, ContextFreeGrammar cfg) {
        StringBuffer result = new StringBuffer(name(p.lhs(), names, null)).append(" -->");
        for (Iterator it = p.rhs().iterator(); it.hasNext();) {
            LabeledSymbol ls = (LabeledSymbol) it.next();
            List labels = new ArrayList(ls.labels());
            // Labels are kept in a set, so they are sorted to print "l:m:" every time.
            Collections.sort(labels);
            result.append(' ');
            for (Iterator i = labels.iterator(); i.hasNext();)
                result.append(i.next()).append(':');
            result.append(name(ls.symbol(), names, cfg));
        }
        return result.toString();
    }

    private static String name(Symbol s, Map names, ContextFreeGrammar cfg) {
        if (!(s instanceof AnonymousSymbol))
            return s.toString();
        if (names.containsKey(s))
            return (String) names.get(s);
        // Without a grammar there is nothing to expand, and the caller only needs a sort key.
        if (cfg == null)
            return "?";
        List lines = new ArrayList();
        // The inner render gets no grammar, so expansion goes one level deep and a recursive
        // symbol like #1 --> X #1 cannot loop.
        for (Iterator it = cfg.productionsFromLHS((AnonymousSymbol) s).iterator(); it.hasNext();)
            lines.add(render((CFGProduction) it.next(), names, null));
        Collections.sort(lines);
        return "?" + lines;
    }

    @Test
    public void choiceSequenceOptionalLabelsAndInlineClasses() throws Exception {
        // Each choice is a production of its own, in the order of the sequence; an optional part
        // gives the sequence with and without it; equal sequences collapse into one.
        assertEquals(
            "R --> \"p\" ID \"q\"\n"
            + "R --> a:ID \"x\"\n"
            + "R --> a:ID \"x\" c:ID\n"
            + "R --> a:ID b:ID\n"
            + "R --> a:ID b:ID c:ID\n",
            text("class R = a:ID (b:ID | \"x\") c:ID? | \"p\" ID \"q\" | \"p\" ID \"q\";"));
        // Two optionals give every combination: none, one (the same either way), both.
        assertEquals("R -->\nR --> x:ID\nR --> x:ID x:ID\n", text("class R = x:ID? x:ID?;"));
        // Labels stack, and a label on a group goes to each symbol in it; an inline class is a
        // class of its own, referred to by its name.
        assertEquals(
            "R --> l:m:\"k\" l:m:ID s:S\n"
            + "S --> ID \"i\"\n",
            text("class R = l:m:(\"k\" ID) s:(class S = ID \"i\");"));
    }

    @Test
    public void starAndPlusBecomeRecursiveAnonymousSymbols() throws Exception {
        // X* followed by T: #2 --> T | X #2; X+ followed by T: #1 --> X T | X #1. The labels of
        // the operand stay inside, the use is labelled $label.
        assertEquals(
            "#1 --> b:ID \"q\"\n"
            + "#1 --> b:ID $label:#1\n"
            + "#2 --> \"t\"\n"
            + "#2 --> a:ID \",\" $label:#2\n"
            + "R --> \"p\" $label:#1\n"
            + "R --> \"s\" $label:#2\n",
            text("class R = \"s\" (a:ID \",\")* \"t\" | \"p\" b:ID+ \"q\";"));
    }

    @Test
    public void aliasesAndEmbedding() throws Exception {
        // A standing alias: with $label in its body only those parts take the user's labels,
        // without it every symbol does.
        String aliases = "alias A = $label:ID \"y\";\nalias B = ID \"z\";\n";
        assertEquals(
            "A --> $label:ID \"y\"\n"
            + "B --> $label:ID $label:\"z\"\n"
            + "R --> p:A q:B\n",
            text(aliases + "class R = p:A q:B;"));
        // Embedded, the body is written out in place with the user's labels; an alias that the
        // embedded body uses stays a symbol, and so does an alias embedded in itself.
        assertEquals(
            "C --> $label:\"w\" $label:D\n"
            + "D --> $label:\"v\" $label:C\n"
            + "D --> $label:ID\n"
            + "E --> \"(\" \"(\" $label:E \")\" \")\"\n"
            + "E --> \"(\" $label:ID \")\"\n"
            + "E --> $label:ID\n"
            + "R --> \"(\" r:E \")\" \"w\" D\n"
            + "R --> p:ID \"y\" q:ID q:\"z\" \"w\" D\n"
            + "R --> r:ID \"w\" D\n",
            text(aliases + "alias C = \"w\" D;\nalias D = ID | \"v\" C;\nalias E = $label:ID | \"(\" $label:embed E \")\";\n"
                + "class R = (p:embed A q:embed B | r:embed E) embed C;"));
        // --embed-all writes every alias out, and a recursive one only once.
        assertEquals(
            "E --> $label:\"(\" $label:\"(\" $label:E $label:\")\" $label:\")\"\n"
            + "E --> $label:\"(\" $label:ID $label:\")\"\n"
            + "E --> $label:ID\n"
            + "R --> \"(\" E \")\"\n"
            + "R --> ID\n",
            text(cfg("alias E = ID | \"(\" E \")\";\nclass R = E;", true)));

        // The parser of an embedded alias whose body refers to another alias compiles and parses.
        Grammars g = new Grammars();
        // Unlike HEAD, this grammar has a white token because the parsed input contains spaces.
        File grammar = g.write("G.jman", "$options $className G; $startSymbol R;\ntoken $WHITE_TOKEN = ' '+;\n"
            + "token ID = ('a'..'z')+;\nclass R = embed C;\nalias C = \"w\" D;\nalias D = ID | \"v\" C;\n");
        int[] status = new int[1];
        assertEquals("", g.run(new String[] { grammar.getPath() }, status));
        ClassLoader loader = g.compile(new File[] { new File(g.dir, "G.java") });
        assertNotNull(loader);
        // There is no $package option, so the parser class is G in the default package.
        Class parser = loader.loadClass("G");
        Object tree = parser.getMethod("parse", new Class[] { String.class, CharSequence.class, int.class })
            .invoke(parser.newInstance(), new Object[] { "in", "w v w x", new Integer(8) });
        // Columns are counted from 1: in "w v w x" the tokens start at columns 1, 3, 5 and 7.
        assertEquals("R w (line 1, column 1) v (line 1, column 3) w (line 1, column 5) x (line 1, column 7)",
            tree.toString().replaceAll("\\s+", " ").trim());
    }

    @Test
    public void compressorMergesEqualAnonymousSymbols() throws Exception {
        ContextFreeGrammar input = cfg("class R = \"x\" ID* | \"y\" ID* | \"z\" a:ID* | \"s\" (\"u\" ID*)+"
            + " | \"m\" (\"u\" ID*)* | \"n\" (\"u\" a:ID*)*;", false);
        // ID* is one symbol wherever it ends the body, also inside the "s" repetition; a:ID* is
        // another; the repetitions around ID* and a:ID* stay apart once their insides do.
        assertEquals(
            "#1 -->\n"
            + "#1 --> \"u\" $label:#6\n"
            + "#2 -->\n"
            + "#2 --> \"u\" $label:#7\n"
            + "#3 --> \"u\" $label:#4\n"
            + "#3 --> \"u\" $label:#8\n"
            + "#4 -->\n"
            + "#4 --> ID $label:#4\n"
            + "#5 -->\n"
            + "#5 --> a:ID $label:#5\n"
            + "#6 --> $label:#1\n"
            + "#6 --> ID $label:#6\n"
            + "#7 --> $label:#2\n"
            + "#7 --> a:ID $label:#7\n"
            + "#8 --> $label:#3\n"
            + "#8 --> ID $label:#8\n"
            + "R --> \"m\" $label:#1\n"
            + "R --> \"n\" $label:#2\n"
            + "R --> \"s\" $label:#3\n"
            + "R --> \"x\" $label:#4\n"
            + "R --> \"y\" $label:#4\n"
            + "R --> \"z\" $label:#5\n",
            text(new CFGCompressor().convert(new Log(), input)));
    }
}
