/*
 * Builds an LALR(1) automaton from a context-free grammar. convert first finds which nonterminals
 * derive the empty string and the first set of every symbol. It then adds a production from a
 * fresh start symbol to the original start symbol followed by EOF, and generates states
 * breadth-first from it, merging any state whose kernel LR(0) cores match a registered one. During
 * construction items record only spontaneous lookaheads and which items feed them. A later pass
 * inverts those links and propagates lookahead sets before everything is converted to the lrg
 * types.
 */
package jman.def;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jman.Log;
import jman.cfg.AnonymousSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.EOFSymbol;
import jman.cfg.LabeledSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.Symbol;
import jman.cfg.TerminalSymbol;
import jman.lrg.LR0Item;
import jman.lrg.LR1Grammar;
import jman.lrg.LR1Item;
import jman.lrg.LR1State;

/**
 * convert stores its arguments in fields and fills the tables below without ever clearing them, so
 * they carry over if convert runs again on the same instance.
 */
class LALR1GrammarGeneratorProcessor {

    private Log log; // the log
    private ContextFreeGrammar input; // the input CFG

    /**
     * Nonterminals left out, including any whose status never settles, are treated as not deriving
     * the empty string.
     */
    private Set emptyMatchableSymbols = new HashSet(); // LHSs which can match
    // empty
    private Map symbolToFirstSet = new HashMap(); // symbol first set map

    /**
     * Keys are kernel map key sets, which never change after a State is built, so their hashes
     * stay valid.
     */
    private Map kernelCoresToState = new HashMap(); // Set(LR0Item) -> State

    public LR1Grammar convert(Log log, ContextFreeGrammar input) {
        this.log = log;
        this.input = input;

        // First sets skip over nullable symbols, so the nullable table must be built first, and
        // State.expand reads both tables.
        buildEmptyMatchableTable();
        buildMapSymbolToFirstSet();

        AnonymousSymbol extendedStartSymbol = new AnonymousSymbol(input
                .startSymbol().getHint());
        LabeledSymbol[] extendedRHSArray = { new LabeledSymbol(input
                .startSymbol()), new LabeledSymbol(new EOFSymbol()) };

        CFGProduction extendedProduction = new CFGProduction(
                extendedStartSymbol, Arrays.asList(extendedRHSArray));
        // Marker 0 gives S' -> . S EOF; marker 1 gives S' -> S . EOF, the kernel of the accepting
        // state.
        Item initialItem = new Item(new LR0Item(extendedProduction, 0));
        Set initialKernel = Collections.singleton(initialItem);
        State initialState = new State(this, input, initialKernel);

        Item finalItem = new Item(new LR0Item(extendedProduction, 1));
        finalItem.externalSources.add(initialItem);
        Set finalKernel = Collections.singleton(finalItem);
        State finalState = new State(this, input, finalKernel);

        // Lookaheads can only be propagated after all merges, because merging keeps adding
        // dependency links until the graph is complete.
        buildStateGraph(initialState, finalState);
        completeDelivativeGraph();
        completeLookaheads();

        return buildGrammar(extendedProduction, initialState, finalState);
    }

    /**
     * Fixpoint: a production scores 1 when every RHS symbol is known nullable, 0 when it touches
     * an unfixed symbol, and -1 at the first symbol known not to be nullable (terminals included).
     * A nonterminal settles as nullable if any production scores 1, or as not nullable if all
     * score -1 or it has none. The loop stops when a round settles nothing, so with only A -> A, A
     * stays unfixed and counts as not nullable.
     */
    private void buildEmptyMatchableTable() {
        Set unfixed = new HashSet(input.nonterminalSymbols());
        boolean modified = true;

        while (!unfixed.isEmpty() && modified) {
            modified = false;

            for (Iterator outer = unfixed.iterator(); outer.hasNext();) {
                NonterminalSymbol lhs = (NonterminalSymbol) outer.next();
                int check = -1; // -1 not matchable 0 unknown 1 matchable

                for (Iterator inner = input.productionsFromLHS(lhs).iterator(); inner
                        .hasNext();) {
                    CFGProduction production = (CFGProduction) inner.next();
                    List rhs = production.rhs();
                    int check2 = 1;

                    for (Iterator innest = rhs.iterator(); innest.hasNext();) {
                        LabeledSymbol ls = (LabeledSymbol) innest.next();

                        // The unfixed test must come first because an unfixed symbol is also
                        // absent from emptyMatchableSymbols and would otherwise be scored -1.
                        if (unfixed.contains(ls.symbol()))
                            check2 = 0;
                        else if (!emptyMatchableSymbols.contains(ls.symbol()))
                            check2 = -1;

                        if (check2 == -1)
                            break;
                    }

                    if (check2 == 1) {
                        check = 1;
                        break;
                    } else if (check2 == 0)
                        check = 0;
                }

                if (check != 0) {
                    outer.remove();
                    modified = true;

                    if (check == 1)
                        emptyMatchableSymbols.add(lhs);
                }
            }
        }
    }

    /**
     * Each round adds to a nonterminal's set the first sets of its RHS symbols up to and including
     * the first non-nullable one. It leaves unfixed once every scanned symbol is settled, since
     * its set can no longer grow. Mutually recursive symbols such as A -> B, B -> A never settle,
     * but the loop ends when a round adds nothing, leaving their sets complete. Example: A -> B c
     * with B nullable and FIRST(B) = {b} gives {b, c}.
     */
    private void buildMapSymbolToFirstSet() {
        symbolToFirstSet.put(new EOFSymbol(), Collections
                .singleton(new EOFSymbol()));

        for (Iterator it = input.terminalSymbols().iterator(); it.hasNext();) {
            TerminalSymbol symbol = (TerminalSymbol) it.next();

            symbolToFirstSet.put(symbol, Collections.singleton(symbol));
        }

        for (Iterator it = input.nonterminalSymbols().iterator(); it.hasNext();) {
            NonterminalSymbol symbol = (NonterminalSymbol) it.next();

            symbolToFirstSet.put(symbol, new HashSet());
        }

        Set unfixed = new HashSet(input.nonterminalSymbols());
        boolean modified = true;

        while (!unfixed.isEmpty() && modified) {
            modified = false;

            for (Iterator outer = unfixed.iterator(); outer.hasNext();) {
                NonterminalSymbol lhs = (NonterminalSymbol) outer.next();
                Set firstSet = (Set) symbolToFirstSet.get(lhs);
                boolean fixed = true;

                for (Iterator inner = input.productionsFromLHS(lhs).iterator(); inner
                        .hasNext();) {
                    CFGProduction production = (CFGProduction) inner.next();

                    for (Iterator innest = production.rhs().iterator(); innest
                            .hasNext();) {
                        LabeledSymbol ls = (LabeledSymbol) innest.next();

                        if (firstSet.addAll((Set) symbolToFirstSet.get(ls
                                .symbol())))
                            modified = true;

                        if (unfixed.contains(ls.symbol()))
                            fixed = false;

                        if (!emptyMatchableSymbols.contains(ls.symbol()))
                            break;
                    }
                }

                if (fixed) {
                    outer.remove();
                    modified = true;
                }
            }
        }
    }

    private Set getFirstSetOf(Symbol symbol) {
        return (Set) symbolToFirstSet.get(symbol);
    }

    private Set getFirstSetOf(LR0Item core) {
        return getFirstSetOf(core.production().rhs(), core.marker());
    }

    /**
     * Example: for suffix A b with A nullable and FIRST(A) = {x}, the walk adds x, moves past A,
     * adds b and returns {x, b}. Null is added only when the whole suffix, possibly empty, is
     * nullable.
     */
    private Set getFirstSetOf(List rhs, int index) {
        Set result = new HashSet();

        for (Iterator it = rhs.listIterator(index); it.hasNext();) {
            LabeledSymbol ls = (LabeledSymbol) it.next();

            result.addAll(getFirstSetOf(ls.symbol()));

            if (!emptyMatchableSymbols.contains(ls.symbol()))
                return result;
        }

        result.add(null);
        return result;
    }

    /**
     * A popped state whose cores match a registered state hands its kernel sources and lookaheads
     * to that state and is dropped unexpanded. The final state is registered first, so the state
     * reached on the start symbol merges into it and the final state's successors are never
     * explored.
     */
    private void buildStateGraph(State initialState, State finalState) {
        kernelCoresToState.put(finalState.kernelCores(), finalState);

        LinkedList undone = new LinkedList();
        undone.add(initialState);

        while (!undone.isEmpty()) {
            State state = (State) undone.removeFirst();
            State s = (State) kernelCoresToState.get(state.kernelCores());

            if (s != null)
                state.mergeInto(s);
            else {
                kernelCoresToState.put(state.kernelCores(), state);
                // Calling symbolToNextState expands every registered state except the final one,
                // which buildGrammar relies on when it reads the field directly.
                undone.addAll(state.symbolToNextState().values());
            }
        }
    }

    /**
     * Inverts the dependency links so each item knows which items must receive its lookaheads.
     */
    private void completeDelivativeGraph() {
        for (Iterator outer = kernelCoresToState.values().iterator(); outer
                .hasNext();) {
            State state = (State) outer.next();

            for (Iterator inner = state.items().iterator(); inner.hasNext();) {
                Item item = (Item) inner.next();

                for (Iterator innest = item.itemsThisDepensOn.iterator(); innest
                        .hasNext();) {
                    Item i = (Item) innest.next();

                    i.itemsDependingOnThis.add(item);
                }
            }
        }
    }

    /**
     * Every item pushes its own set, so spontaneous lookaheads from any state reach all of that
     * item's dependants.
     */
    private void completeLookaheads() {
        for (Iterator outer = kernelCoresToState.values().iterator(); outer
                .hasNext();) {
            State state = (State) outer.next();

            for (Iterator inner = state.items().iterator(); inner.hasNext();) {
                Item item = (Item) inner.next();

                deliverLoookaheads(item);
            }
        }
    }

    /**
     * Recursion continues only when a target's set grows, so cycles of dependencies end once every
     * set on them is stable.
     */
    private void deliverLoookaheads(Item item) {
        for (Iterator it = item.itemsDependingOnThis.iterator(); it.hasNext();) {
            Item i = (Item) it.next();

            if (i.lookaheads.addAll(item.lookaheads))
                deliverLoookaheads(i);
        }
    }

    /**
     * Transition targets may be unregistered duplicates that were merged away, so each is swapped
     * for the registered state with the same cores before conversion.
     */
    private LR1Grammar buildGrammar(CFGProduction extendedProduction,
            State initialState, State finalState) {
        LR1State initialLR1State = initialState.toLR1State();
        LR1State finalLR1State = finalState.toLR1State();
        Map stateToSymbolToNextState = new HashMap(kernelCoresToState.size());

        for (Iterator outer = kernelCoresToState.values().iterator(); outer
                .hasNext();) {
            State state = (State) outer.next();

            // The accepting state gets no transitions; its EOF successor, created when
            // completeLookaheads expanded it, was never registered, so the lookup below would find
            // nothing.
            if (state.equals(finalState)) {
                stateToSymbolToNextState.put(state.toLR1State(),
                        Collections.EMPTY_MAP);

                continue;
            }

            Map symbolToNextState = new HashMap(state.symbolToNextState.size());

            stateToSymbolToNextState.put(state.toLR1State(), symbolToNextState);

            for (Iterator inner = state.symbolToNextState.entrySet().iterator(); inner
                    .hasNext();) {
                Map.Entry entry = (Map.Entry) inner.next();
                Symbol symbol = (Symbol) entry.getKey();
                State nextState = (State) entry.getValue();

                nextState = (State) kernelCoresToState.get(nextState
                        .kernelCores());
                symbolToNextState.put(symbol, nextState.toLR1State());
            }
        }

        return new LR1Grammar(extendedProduction, stateToSymbolToNextState,
                initialLR1State, finalLR1State);
    }

    /**
     * The closure and transitions are built lazily by expand on the first call to items or
     * symbolToNextState, so a state merged away in buildStateGraph is never expanded. Equality is
     * identity.
     */
    private static class State {
        private final LALR1GrammarGeneratorProcessor owner;
        private final ContextFreeGrammar cfg;
        private final Set kernelItems;
        private final Map kernelCoreToKernelItem = new HashMap();
        private Map symbolToNextState = null;
        private Map coreToItem = null;

        public State(LALR1GrammarGeneratorProcessor owner,
                ContextFreeGrammar cfg, Set kernelItems) {
            this.owner = owner;
            this.cfg = cfg;
            this.kernelItems = kernelItems;

            for (Iterator it = kernelItems.iterator(); it.hasNext();) {
                Item item = (Item) it.next();

                assert !kernelCoreToKernelItem.containsKey(item.core);

                kernelCoreToKernelItem.put(item.core, item);
            }
        }

        public Set kernelCores() {
            return kernelCoreToKernelItem.keySet();
        }

        /**
         * The target's kernel items are the same objects its closure begins with, so dependencies
         * merged here reach propagation.
         */
        public void mergeInto(State state) {
            assert kernelCores().equals(state.kernelCores());

            for (Iterator it = kernelItems.iterator(); it.hasNext();) {
                Item item = (Item) it.next();
                Item target = (Item) state.kernelCoreToKernelItem
                        .get(item.core);

                item.mergeInto(target);
            }
        }

        public Map symbolToNextState() {
            if (symbolToNextState == null)
                expand();

            return symbolToNextState;
        }

        public Collection items() {
            if (coreToItem == null)
                expand();

            return coreToItem.values();
        }

        /**
         * Kernel items are processed first, so each becomes its own coreToItem entry. An item
         * whose core was already seen is merged into the existing item and not expanded again.
         * This is what makes left recursion finish: for A -> . A x, the child A -> . A x merges
         * back into it, leaving that item as its own internal source.
         */
        private void expand() {
            coreToItem = new HashMap();

            Map nextSymbolToNextKernelItems = new HashMap();
            LinkedList undone = new LinkedList(kernelItems);

            while (!undone.isEmpty()) {
                Item item = (Item) undone.removeFirst();
                Item i = (Item) coreToItem.get(item.core);

                if (i != null)
                    item.mergeInto(i);
                else {
                    coreToItem.put(item.core, item);

                    Symbol nextSymbol = item.core.nextSymbol();

                    if (nextSymbol != null) {
                        Set nextKernelItems = (Set) nextSymbolToNextKernelItems
                                .get(nextSymbol);

                        if (nextKernelItems == null) {
                            nextKernelItems = new HashSet();
                            nextSymbolToNextKernelItems.put(nextSymbol,
                                    nextKernelItems);
                        }

                        LR0Item nextCore = item.core.nextItem();
                        Item nextKernelItem = new Item(nextCore);

                        // Lookaheads cross a shift unchanged, so the advanced item depends on this
                        // one.
                        nextKernelItem.externalSources.add(item);
                        nextKernelItem.itemsThisDepensOn.add(item);
                        nextKernelItems.add(nextKernelItem);

                        // Children get the first set of what follows the nonterminal as
                        // lookaheads, and depend on this item when that part can be empty.
                        // Example: A -> x . B c gives B -> . γ lookahead {c} with no dependency; A
                        // -> x . B gives an empty set plus a dependency, so A's lookaheads arrive
                        // during propagation.
                        if (nextSymbol instanceof NonterminalSymbol) {
                            Set firstSetOfNextCore = owner
                                    .getFirstSetOf(nextCore);
                            // remove both tests for and strips the null marker, so it never enters
                            // a lookahead set.
                            boolean depends = firstSetOfNextCore.remove(null);

                            for (Iterator it = cfg.productionsFromLHS(
                                    (NonterminalSymbol) nextSymbol).iterator(); it
                                    .hasNext();) {
                                CFGProduction production = (CFGProduction) it
                                        .next();
                                Item childItem = new Item(new LR0Item(
                                        production, 0));

                                childItem.internalSources.add(item);

                                if (depends)
                                    childItem.itemsThisDepensOn.add(item);

                                childItem.lookaheads
                                        .addAll(firstSetOfNextCore);

                                undone.addLast(childItem);
                            }
                        }
                    }
                }
            }

            // Each successor is a new State; buildStateGraph either registers it or merges it into
            // an existing one.
            symbolToNextState = new HashMap(nextSymbolToNextKernelItems.size());

            for (Iterator outer = nextSymbolToNextKernelItems.entrySet()
                    .iterator(); outer.hasNext();) {
                Map.Entry entry = (Map.Entry) outer.next();
                Symbol symbol = (Symbol) entry.getKey();
                Set nextKernelItems = (Set) entry.getValue();

                symbolToNextState.put(symbol, new State(owner, cfg,
                        nextKernelItems));
            }
        }

        private LR1State lr1State = null;

        /**
         * Cached so the initial, final and keyed LR1State objects coincide; items are converted
         * with their lookahead sets as they are at the first call.
         */
        public LR1State toLR1State() {
            if (lr1State == null) {
                Set result = new HashSet(items().size());

                for (Iterator it = items().iterator(); it.hasNext();) {
                    Item item = (Item) it.next();

                    result.add(item.toLR1Item());
                }

                lr1State = new LR1State(result);
            }

            return lr1State;
        }

        /**
         * With a fixed seed the per-instance hash codes follow the same sequence each run, so hash
         * collections of states iterate in a repeatable order for the same creation order.
         */
        private static final Random random = new Random("State".hashCode());

        private final int hashCode = random.nextInt();

        public int hashCode() {
            return hashCode;
        }

    }

    private static class Item {
        public final LR0Item core;

        public final Set internalSources = new HashSet();
        public final Set externalSources = new HashSet();
        /**
         * The predecessor item across a shift, and the parent closure item when what follows the
         * nonterminal can be empty.
         */
        public final Set itemsThisDepensOn = new HashSet();
        public final Set lookaheads = new HashSet();

        public Item(LR0Item core) {
            this.core = core;
        }

        /**
         * itemsDependingOnThis is not copied because it is filled only after all merging.
         */
        public void mergeInto(Item item) {
            item.internalSources.addAll(internalSources);
            item.externalSources.addAll(externalSources);
            item.itemsThisDepensOn.addAll(itemsThisDepensOn);
            item.lookaheads.addAll(lookaheads);
        }

        public final Set itemsDependingOnThis = new HashSet();

        private LR1Item lr1Item = null;

        /**
         * The LR1Item is cached before its source sets are filled, so cyclic sources, such as an
         * item that is its own internal source, return the cached object instead of recursing
         * forever.
         */
        public LR1Item toLR1Item() {
            if (lr1Item == null) {
                Set internalLR1Sources = new HashSet();
                Set externalLR1Sources = new HashSet();

                lr1Item = new LR1Item(core, lookaheads, internalLR1Sources,
                        externalLR1Sources);

                for (Iterator it = internalSources.iterator(); it.hasNext();) {
                    Item item = (Item) it.next();

                    internalLR1Sources.add(item.toLR1Item());
                }

                for (Iterator it = externalSources.iterator(); it.hasNext();) {
                    Item item = (Item) it.next();

                    externalLR1Sources.add(item.toLR1Item());
                }
            }

            return lr1Item;
        }

        private static final Random random = new Random("Item".hashCode());

        private final int hashCode = random.nextInt();

        public int hashCode() {
            return hashCode;
        }

    }

}
