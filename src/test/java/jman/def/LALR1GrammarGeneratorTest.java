package jman.def;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jman.Log;
import jman.cfg.CFGProduction;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Item;
import jman.lrg.LR1State;
import jman.parser.Parser;

import org.junit.Test;

/**
 * The LALR(1) automaton and its lookaheads, checked through the reductions and by parsing with
 * them.
 */
public class LALR1GrammarGeneratorTest {

    private static ExtendedLR1Grammar grammar(String definitions) throws Exception {
        Log log = new Log(Log.LEVEL_WARNING);
        Parser.Root root = CFGGeneratorTest.root(log, "$options $className G; $startSymbol S;\n"
            + "token ID = ('a'..'z')+;\ntoken NUM = ('0'..'9')+;\n" + definitions);
        // The context-free grammar is compressed before the LALR(1) conversion, as in the main
        // pipeline.
        jman.cfg.ContextFreeGrammar cfg = new CFGCompressor().convert(log, new DefaultCFGGenerator(false).generate(log, root));
        // The extended grammar stops with a fatal error on any conflict.
        return new DefaultExtendedLR1GrammarGenerator().generate(log, new LALR1GrammarGenerator().convert(log, cfg), root);
    }

    /** Each reducing item with its lookaheads, one a line, sorted. */
    private static String reductions(ExtendedLR1Grammar g) {
        List lines = new ArrayList();
        for (Iterator it = g.states().iterator(); it.hasNext();) {
            for (Iterator i = ((LR1State) it.next()).items().iterator(); i.hasNext();) {
                LR1Item item = (LR1Item) i.next();
                if (item.isReducable())
                    lines.add(item.core().production() + " ; " + sorted(item.lookaheads()));
            }
        }
        Collections.sort(lines);
        StringBuffer result = new StringBuffer();
        for (Iterator it = lines.iterator(); it.hasNext();)
            result.append(it.next()).append('\n');
        return result.toString();
    }

    private static List sorted(java.util.Collection symbols) {
        List result = new ArrayList();
        for (Iterator it = symbols.iterator(); it.hasNext();)
            result.add(it.next().toString());
        Collections.sort(result);
        return result;
    }

    /**
     * Map keys are symbol objects, so they are matched by their printed form, such as "\"=\"" or
     * "EOF"; null when no key matches.
     */
    private static Object find(Map map, String symbol) {
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey().toString().equals(symbol))
                return entry.getValue();
        }
        return null;
    }

    /**
     * Parses the terminals (a name in capitals is a named token, else a string) with the tables;
     * returns the reduced classes in order, or "error".
     */
    private static String parse(ExtendedLR1Grammar g, String input) {
        List tokens = new ArrayList();
        String[] words = input.split(" ");
        for (int i = 0; i < words.length; i++)
            tokens.add(words[i].matches("[A-Z]+") ? words[i] : "\"" + words[i] + "\"");
        // EOF closes the input, matching the end symbol's printed name in the lookaheads.
        tokens.add("EOF");
        LinkedList stack = new LinkedList();
        stack.addFirst(g.initialState());
        StringBuffer result = new StringBuffer();
        for (int i = 0; ; ) {
            LR1State state = (LR1State) stack.getFirst();
            String next = (String) tokens.get(i);
            // Accepts only with the final state on top and the whole input read; S has already
            // been reduced and recorded by then.
            if (state == g.finalState() && next.equals("EOF"))
                return result.toString().trim();
            // Trying the reduction first involves no choice, because a symbol with both a shift
            // and a reduce would have stopped grammar().
            CFGProduction p = (CFGProduction) find(g.getMapNextSymbolToReducedProduction(state), next);
            if (p != null) {
                // One state is popped for each right-hand symbol; an empty production such as O
                // --> pops none.
                for (int n = p.rhs().size(); n > 0; n--)
                    stack.removeFirst();
                stack.addFirst(g.getMapNextSymbolToNextState((LR1State) stack.getFirst()).get(p.lhs()));
                // The reduced left-hand sides come out in reduction order, bottom up.
                result.append(' ').append(p.lhs());
                continue;
            }
            Object shifted = find(g.getMapNextSymbolToNextState(state), next);
            if (shifted == null)
                return "error";
            stack.addFirst(shifted);
            i++;
        }
    }

    @Test
    public void lookaheadsOfTheClassicGrammar() throws Exception {
        // Not SLR(1): after L a reduction to R is right only before EOF, though "=" may follow R.
        ExtendedLR1Grammar g = grammar("class S = L \"=\" R | R;\nclass L = \"*\" R | ID;\nclass R = L;\n");
        assertEquals(
            "L --> \"*\" R ; [\"=\", EOF]\n"
            + "L --> ID ; [\"=\", EOF]\n"
            + "R --> L ; [\"=\", EOF]\n"
            + "R --> L ; [EOF]\n"
            + "S --> L \"=\" R ; [EOF]\n"
            + "S --> R ; [EOF]\n",
            reductions(g));
        // States with the same items but other lookaheads are one state: 10, where LR(1) has 14.
        assertEquals(10, g.states().size());
        // ID is reduced to L before "="; then ID gives L and R, "* R" gives L and R, and S
        // follows.
        assertEquals("L L R L R S", parse(g, "ID = * ID"));
        assertEquals("L R L R L L R L R S", parse(g, "* * ID = * ID"));
        assertEquals("L R S", parse(g, "ID"));
        // Once "=" is shifted, R must follow, so EOF has no action.
        assertEquals("error", parse(g, "ID ="));
        assertEquals("error", parse(g, "= ID"));
        // Nothing may follow R in S --> L "=" R but EOF, so a second "=" fails.
        assertEquals("error", parse(g, "ID = ID = ID"));

        // X --> . ID is reached again deeper in the first state, there with "k" to follow.
        g = grammar("class S = X | B;\nclass B = X \"k\";\nclass X = ID;\n");
        assertEquals("X B S", parse(g, "ID k"));
        assertEquals("X S", parse(g, "ID"));
    }

    @Test
    public void lookaheadsThroughEmptyMatchableSymbols() throws Exception {
        // Q can match nothing (through O), so what follows Q is seen after P, and the end of the
        // input after T; what Q starts with includes what follows O in it.
        ExtendedLR1Grammar g = grammar("class S = P Q \"x\" | R \"y\" | T Q;\nclass P = ID;\nclass R = ID;\nclass T = NUM;\n"
            + "class Q = O \"w\"?;\nclass O = \"q\"?;\n");
        assertEquals(
            "O --> \"q\" ; [\"w\", \"x\", EOF]\n"
            + "O --> ; [\"w\", \"x\"]\n"
            + "O --> ; [\"w\", EOF]\n"
            + "P --> ID ; [\"q\", \"w\", \"x\"]\n"
            + "Q --> O \"w\" ; [\"x\", EOF]\n"
            + "Q --> O ; [\"x\", EOF]\n"
            + "R --> ID ; [\"y\"]\n"
            + "S --> P Q \"x\" ; [EOF]\n"
            + "S --> R \"y\" ; [EOF]\n"
            + "S --> T Q ; [EOF]\n"
            + "T --> NUM ; [\"q\", \"w\", EOF]\n",
            reductions(g));
        // With "x" next, P is reduced and Q matches nothing through an empty O.
        assertEquals("P O Q S", parse(g, "ID x"));
        assertEquals("P O Q S", parse(g, "ID q x"));
        assertEquals("P O Q S", parse(g, "ID w x"));
        assertEquals("T O Q S", parse(g, "NUM q w"));
        assertEquals("R S", parse(g, "ID y"));
        assertEquals("T O Q S", parse(g, "NUM"));
        assertEquals("T O Q S", parse(g, "NUM q"));
        // P needs "q", "w" or "x" next, and R needs "y", so ID alone reduces neither.
        assertEquals("error", parse(g, "ID"));
        // After NUM, T is reduced only before "q", "w" or EOF.
        assertEquals("error", parse(g, "NUM x"));
        assertEquals("error", parse(g, "ID q y"));
    }
}
