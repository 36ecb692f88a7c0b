/*
 * Builds the extended LR(1) grammar by recording, for each state, which production is reduced on
 * each lookahead symbol. Per state, the shift symbols and all reduce lookaheads are pooled, and
 * any symbol seen twice is a conflict. Conflicts are reported with a shortest input reaching the
 * state, found by a breadth-first search over the transitions, and then end in a fatal error.
 * generate stores the log, grammar and root in fields that the reporting helpers read; the parent
 * map is built lazily once.
 */
package jman.def;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jman.Log;
import jman.cfg.AliasSymbol;
import jman.cfg.AnonymousSymbol;
import jman.cfg.ClassSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.Symbol;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Grammar;
import jman.lrg.LR1Item;
import jman.lrg.LR1State;
import jman.parser.BasicParser;
import jman.parser.Parser;

/**
 * デフォルト拡張LR(1)オートマトン文法生成プロセッサクラス。
 */
class DefaultExtendedLR1GrammarGeneratorProcessor {
    private Log log;
    private LR1Grammar input;
    private Parser.Root root;

    /**
     * コンストラクタ。
     */
    public DefaultExtendedLR1GrammarGeneratorProcessor() {
    }

    /**
     * 拡張LR(1)オートマトン文法を生成して返す。衝突がある場合はログに報告して致命的エラーとする。
     * なお、このメソッドは一度だけ呼び出すべきである。
     * @param log ログ
     * @param input LR(1)文法
     * @param root 入力ASTルート
     * @return 拡張LR(1)オートマトン文法
     */
    public ExtendedLR1Grammar generate(Log log, LR1Grammar input, Parser.Root root) {
        this.log = log;
        this.input = input;
        this.root = root;

        // リデュースされる元の出力文を特定する
        Map stateToSymbolToReducedProduction = new HashMap();
        // Each state gets its own map from lookahead symbol to the production reduced on it.
        for (Iterator i = input.states().iterator(); i.hasNext();) {
            LR1State state = (LR1State) i.next();
            Map nextSymbolToReducedProduction = new HashMap();
            // Seeding with the shift symbols means a lookahead equal to one is a shift-reduce
            // conflict, and a lookahead shared by two reducible items is a reduce-reduce conflict.
            // Example: a state that shifts ";" and reduces on ";" puts ";" in duplexKeys.
            Set keys =
                new HashSet(input.getMapNextSymbolToNextState(state).keySet()); // シフト可能な記号
            Set duplexKeys = new HashSet(); // ここで keys と duplexKeys は、重複を検出して報告するためのものである
            for (Iterator j = state.items().iterator(); j.hasNext();) {
                LR1Item item = (LR1Item) j.next();
                if (item.isReducable()) { // リデュース可能？
                    // 各シンボルに対応して…
                    for (Iterator k = item.lookaheads().iterator(); k.hasNext();) {
                        Symbol s = (Symbol) k.next();
                        if (!keys.add(s)) duplexKeys.add(s); // 重複を検出する
                        // On a duplicate symbol, the later item's production replaces the earlier
                        // one; the conflict is reported below.
                        nextSymbolToReducedProduction.put(s, item.core().production());
                    }
                }
            }
            if (!duplexKeys.isEmpty()) { // 重複があった場合
                reportConflicts(duplexKeys, state);
            }
            stateToSymbolToReducedProduction.put(state, nextSymbolToReducedProduction);
        }

        // Checked after all states, so every conflict is logged before the fatal error.
        if (log.hasError()) log.fatal(); // 衝突を報告した場合は致命的エラーとする

        return new ExtendedLR1Grammar(input, stateToSymbolToReducedProduction);
    }

    /**
     * 衝突を報告する。
     * @param duplexKeys 衝突するシンボル
     * @param state 衝突するステート
     */
    public void reportConflicts(Set duplexKeys, LR1State state) {
        // Computed once per state and shared by all of its conflicting symbols.
        String shortestInputString = getShortestInputStringTo(state);
        for (Iterator i = duplexKeys.iterator(); i.hasNext();) {
            Symbol s = (Symbol) i.next();
            List reports = new ArrayList(state.items().size()); // object[2] = {message, item}
            for (Iterator j = state.items().iterator(); j.hasNext();) {
                LR1Item item = (LR1Item) j.next();
                if (item.isReducable()) {
                    // For one conflicting symbol, this collects every reducible item with it as
                    // lookahead and every item that would shift it.
                    if (item.lookaheads().contains(s)) reports.add(new Object[] { "a reducable item:  {0}", item });
                } else {
                    if (s.equals(item.core().nextSymbol())) reports.add(new Object[] { "a shiftable item:  {0}", item });
                }
            }
            assert !reports.isEmpty();
            // The first collected item supplies the source location for the headline error.
            Object[] first = (Object[]) reports.get(0);
            BasicParser.Token firstToken = getToken(( LR1Item)first[1]);
            log.error(
                firstToken,
                "A SYNTACTIC CONFLICT DETECTED.  One of the shortest input to the situation is\n    {0} and the next input is {1}",
                shortestInputString,
                s);
            for (Iterator j = reports.iterator(); j.hasNext();) {
                Object[] array = (Object[]) j.next();
                String message = (String) array[0];
                LR1Item item = (LR1Item) array[1];
                report(message, state, item);
            }
            log.error("");
        }
    }

    /**
     * Maps each state to the state from which the breadth-first search first reached it.
     */
    private Map stateToParentState;

    /**
     * Breadth-first from the initial state, so the first parent recorded lies on a shortest path
     * to the state. States without a recorded parent, such as the initial one, give null, which
     * ends the recursion in makeShortestInputString.
     */
    private LR1State getParentState(LR1State state) {
        if (stateToParentState == null) {
            stateToParentState = new HashMap();
            LinkedList undone = new LinkedList();
            undone.add(input.initialState());
            while (!undone.isEmpty()) {
                LR1State parentState = (LR1State) undone.removeFirst();
                for (Iterator i = input.getMapNextSymbolToNextState(parentState).values().iterator(); i.hasNext();) {
                    LR1State nextState = (LR1State) i.next();
                    if (!stateToParentState.containsKey(nextState)) {
                        stateToParentState.put(nextState, parentState);
                        undone.addLast(nextState);
                    }
                }
            }
        }
        return (LR1State) stateToParentState.get(state);
    }

    private String getShortestInputStringTo(LR1State state) {
        StringBuffer result = new StringBuffer();
        makeShortestInputString(result, state);
        return result.toString();
    }

    /**
     * Recurses up the parent chain to the initial state, then appends the symbol of the transition
     * into this state plus a space. Example: initial -a-> S1 -b-> S2 gives "a b ".
     */
    private void makeShortestInputString(StringBuffer result, LR1State state) {
        LR1State parent = getParentState(state);
        if (parent == null) return;
        makeShortestInputString(result, parent);
        Map nextSymbolToNextState = input.getMapNextSymbolToNextState(parent);
        Map.Entry entry;
        // Has no end condition of its own; it stops at the transition from parent into state,
        // which exists because the parent was recorded from these same transitions.
        for (Iterator i = nextSymbolToNextState.entrySet().iterator();; ) {
            entry = (Map.Entry) i.next();
            if (state.equals(entry.getValue())) break;
        }
        result.append(entry.getKey());
        result.append(' ');
    }

    private void report(String message, LR1State state, LR1Item item) {
        log.error(getToken(item), message, item.core());
    }

    /**
     * Locates an item by the identifier of its class or alias definition, otherwise by the
     * anonymous symbol's hint.
     */
    private BasicParser.Token getToken(LR1Item item) {
        NonterminalSymbol lhs = item.core().production().lhs();
        if (lhs instanceof ClassSymbol) {
            ClassSymbol cs = (ClassSymbol) lhs;
            return cs.getDefinition().identifier(); // 開始クラスのものも含む
        }
        if (lhs instanceof AliasSymbol) {
            AliasSymbol as = (AliasSymbol) lhs;
            return as.getDefinition().identifier();
        }
        AnonymousSymbol as = (AnonymousSymbol) lhs;
        return as.getHint();
    }
}
