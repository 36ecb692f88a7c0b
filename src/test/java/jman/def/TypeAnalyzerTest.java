package jman.def;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jman.Log;
import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;
import jman.object.Class;
import jman.object.Field;
import jman.parser.Parser;

import org.junit.Test;

/**
 * The classes and fields that DefaultTypeAnalyzer derives from the labels of the grammar.
 */
public class TypeAnalyzerTest {

    /** Each class as "Name[ abstract] < Superclass { label:Type ... }", one a line, by name. */
    private static String classes(String grammar) throws Exception {
        Log log = new Log(Log.LEVEL_WARNING);
        Parser.Root root = CFGGeneratorTest.root(log, grammar);
        // The grammar is compressed before the LALR(1) tables are built, and the analyzer is given
        // the root, the grammar and the tables together.
        ContextFreeGrammar cfg = new CFGCompressor().convert(log, new DefaultCFGGenerator(false).generate(log, root));
        LR1Grammar lrg = new LALR1GrammarGenerator().convert(log, cfg);
        Map nameToClass = new DefaultTypeAnalyzer().analyze(log, root, cfg, lrg);
        StringBuffer result = new StringBuffer();
        // TreeMap sorts the classes by name, so the text does not depend on the order of the
        // analyzer's map.
        for (Iterator it = new TreeMap(nameToClass).entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Class c = (Class) entry.getValue();
            // Each class must be stored under its own name.
            assertEquals(entry.getKey(), c.getName());
            // Every class printed needs a superclass; the top ones show Node.
            result.append(c.getName()).append(c.isAbstract() ? " abstract" : "").append(" < ")
                .append(c.getSuperclass().getName()).append(" {");
            for (Iterator i = new TreeMap(fields(c)).entrySet().iterator(); i.hasNext();) {
                Map.Entry field = (Map.Entry) i.next();
                result.append(' ').append(field.getKey()).append(':').append(field.getValue());
            }
            result.append(" }\n");
        }
        return result.toString();
    }

    /**
     * Only the fields a class declares itself, keyed and sorted by name; inherited fields are left
     * out.
     */
    private static Map fields(Class c) {
        Map result = new TreeMap();
        for (Iterator it = c.getDeclaredFields().iterator(); it.hasNext();) {
            Field field = (Field) it.next();
            result.put(field.getName(), field.getType().getName().replace("java.util.List/*<", "List<").replace(">*/", ">"));
        }
        return result;
    }

    @Test
    public void labelsGiveFieldsAndClassesTheirPlace() throws Exception {
        String text = classes("$options $className G; $startSymbol R;\ntoken ID = ('a'..'z')+;\n"
            + "class R = one:ID opt:ID? twice:ID twice:ID star:ID* plus:B+ sub:(B | C) mixed:(D | B) far:(D | E)\n"
            + "    tok:(ID | B) some:(B | C C) via:P both:Q;\n"
            + "class A = ;\nclass B extends A = \"b\";\nclass C extends A = \"c\";\nclass D extends B = \"d\";\n"
            + "class E = \"e\";\nclass Unused = \"u\";\n"
            + "alias P = $label:B \",\" | \"(\" $label:C \")\";\nalias Q = D \":\" C;\n");
        // A label once gives the node, a repeated one a List; a choice gives the nearest common
        // superclass; an alias passes the labels to its $label parts, or to all its symbols; a
        // class never used itself is abstract.
        assertEquals(
            "A abstract < Node { }\n"
            + "B < A { }\n"
            + "C < A { }\n"
            + "D < B { }\n"
            + "E < Node { }\n"
            + "R < Node { both:List<Node> far:Node mixed:B one:Token opt:Token plus:List<B> some:List<A> star:List<Token>"
            + " sub:A tok:Node twice:List<Token> via:A }\n"
            + "Unused abstract < Node { }\n",
            text);
    }
}
