/*
 * Converts a context-free grammar into an ExtendedLR1Grammar by building LR(1) states whose
 * lookaheads are kept current as item links are added and removed. convert runs four phases in
 * order: nullable symbols, FIRST sets (which read the nullable set), the state graph, and the
 * output tables. The graph phase alternates two steps. First it cultivates queued states,
 * computing their gotos. Then it checks queued states for conflicts: a clash is resolved by
 * inlining an alias symbol's productions at the position found behind the clashing lookahead,
 * after which affected states are rebuilt and unreachable ones dropped. The inner State and Item
 * classes read and write the processor's shared tables: the production overrides, the FIRST and
 * nullable sets, and both work queues.
 */
package jman.def;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import jman.Log;
import jman.cfg.AliasSymbol;
import jman.cfg.AnonymousSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.EOFSymbol;
import jman.cfg.LabeledSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.Symbol;
import jman.cfg.TerminalSymbol;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR0Item;
import jman.lrg.LR1Item;
import jman.lrg.LR1State;
import jman.parser.BasicParser;

class BonsaiLR1GrammarGeneratorProcessor
{
    /**
     * Set by convert; used for conflict errors and for the verbose dumps of the state graph.
     */
    private Log       log;

    // INPUT
    private ContextFreeGrammar input;

    // POST PROCESSED INFORMATIONS ABOUT INPUT
    private Set                          emptyMatchableSymbols = new HashSet();


    // THE SYMBOL CONTAINED IN THE DOMAIN OF MAP ARE SHARP VERSION.
    private Map                          symbolToFirstSet      = new HashMap();


    // THE NONTERMINALS CONTAINED IN THE DOMAIN OF MAP ARE SHARP VERSION.
    // THE PRODUCTIONS IN KEYS AND IN VALUES ARE NOT SHARP VERSION.
    private Map                          productionOverride = new HashMap();

    // STATES USAGES
    private Map                          kernelCoresToState    = new HashMap();     // Map<Set<LR0Item>, State>
    /**
     * States whose outgoing transitions still have to be computed, filled by addState and drained
     * by buildStateGraph. An entry can be stale once resetState has registered a replacement with
     * the same kernel, so the consumer checks the registration before cultivating.
     */
    private LinkedList                   statesCultivationRequired   = new LinkedList();   // LinkedList<State>
    /**
     * States whose reduction table must be rebuilt. Besides addState, any growth of an item's
     * lookaheads queues its owner, and solveConflicts requeues states that still clash. Repeats
     * are harmless because solveConflicts skips them with its done set.
     */
    private LinkedList                   statesConflictCheckRequired = new LinkedList();   // LinkedList<State>

    // ITEM USAGES
    private Map                          productionToItems     = new HashMap();     // Map<CFGProduction, Set<Item>>
    
    
    /**
     * Seeded generators give each State and Item a hash fixed by creation order, so the hash sets
     * and maps holding them iterate in the same order on every run with the same input. Equality
     * stays object identity because equals is not overridden.
     */
    private static final Random stateRandom = new Random("BonsaiLR1GrammarGeneratorProcessor.State".hashCode());
    /**
     * Static, so the numbers in state titles keep counting across conversions within one JVM.
     */
    private static int stateCount = 0;
    private static final Random itemRandom = new Random("BonsaiLR1GrammarGeneratorProcessor.Item".hashCode());
    

    /**
     * The order matters: FIRST sets step past a symbol only when it is already known to be
     * nullable, and the state closures read both tables.
     */
    public ExtendedLR1Grammar convert(Log log, ContextFreeGrammar input)
    {
        this.log = log;
        this.input = input;

        buildEmptyMatchableTable();
        buildMapSymbolToFirstSet();

        buildStateGraph();

        return buildGrammar();
    }

    /**
     * 空文字で引っかかるシンボルを列挙する．
     */
    private void buildEmptyMatchableTable()
    {
        // Fixpoint over nonterminals: a symbol leaves unfixed once decided. check ends as 1 when
        // some production is wholly nullable, and as -1 when every production holds a decided
        // non-nullable symbol; both decide the symbol. It ends as 0 when a production could still
        // turn out nullable through an undecided symbol, and 0 leaves the symbol for the next
        // pass.
        Set unfixed = new HashSet(input.nonterminalSymbols());

        for (boolean modified = true; !unfixed.isEmpty() && modified;)
        {
            modified = false;

            for (Iterator outer = unfixed.iterator(); outer.hasNext();)
            {
                NonterminalSymbol lhs = (NonterminalSymbol) outer.next();

                int check = -1;

                for (Iterator inner = input.productionsFromLHS(lhs).iterator(); inner.hasNext();)
                {
                    CFGProduction production = (CFGProduction) inner.next();
                    production = production.toSharp();

                    List rhs = production.rhs();
                    // check2 judges one production: 1 while every symbol is decided nullable, 0
                    // once an undecided symbol is seen, -1 at the first decided non-nullable
                    // symbol. Terminals are in neither set, so they give -1. For A -> B c with B
                    // undecided, B sets 0, then c sets -1 and breaks.
                    int check2 = 1;

                    for (Iterator innest = rhs.iterator(); innest.hasNext();)
                    {
                        LabeledSymbol ls = (LabeledSymbol) innest.next();

                        if (unfixed.contains(ls.symbol()))
                        {
                            check2 = 0;
                        }
                        else if (!emptyMatchableSymbols.contains(ls.symbol()))
                        {
                            check2 = -1;
                            break;
                        }
                    }

                    if (check2 == 1)
                    {
                        check = 1;
                        break;
                    }
                    else if (check2 == 0)
                    {
                        check = 0;
                    }
                }

                // A pass that changes nothing ends the loop. Symbols still undecided then, for
                // example A whose only production is A -> A, stay out of emptyMatchableSymbols and
                // are treated as non-nullable.
                if (check != 0)
                {
                    outer.remove();
                    modified = true;

                    if (check == 1)
                    {
                        this.emptyMatchableSymbols.add(lhs);
                    }
                }
            }
        }
    }

    /**
     * 各シンボルの先頭で発生し得るシンボルを列挙する．
     */
    private void buildMapSymbolToFirstSet()
    {
        // Terminals and the end marker are their own FIRST set; nonterminals start with an empty
        // set that grows in the loop below.
        this.symbolToFirstSet.put(new EOFSymbol(), Collections.singleton(new EOFSymbol()));

        for (Iterator it = input.terminalSymbols().iterator(); it.hasNext();)
        {
            TerminalSymbol symbol = (TerminalSymbol) it.next();
            this.symbolToFirstSet.put(symbol, Collections.singleton(symbol));
        }

        for (Iterator it = input.nonterminalSymbols().iterator(); it.hasNext();)
        {
            NonterminalSymbol symbol = (NonterminalSymbol) it.next();
            this.symbolToFirstSet.put(symbol, new HashSet());
        }

        Set unfixed = new HashSet(input.nonterminalSymbols());

        // Each pass adds to every unfixed nonterminal the FIRST sets of the leading symbols of its
        // productions, moving past a symbol only when it is nullable. A nonterminal is fixed once
        // none of the symbols it read is unfixed, and the loop stops when a pass neither grows a
        // set nor fixes a symbol. Example: A -> B c with B -> b | empty gives FIRST(B) = {b} and
        // FIRST(A) = {b, c}.
        for (boolean modified = true; !unfixed.isEmpty() && modified;)
        {
            modified = false;

            for (Iterator outer = unfixed.iterator(); outer.hasNext();)
            {
                NonterminalSymbol lhs = (NonterminalSymbol) outer.next();

                Set firstSet = (Set) this.symbolToFirstSet.get(lhs);

                boolean fixed = true;

                for (Iterator inner = input.productionsFromLHS(lhs).iterator(); inner.hasNext();)
                {
                    CFGProduction production = (CFGProduction) inner.next();
                    production = production.toSharp();

                    for (Iterator innest = production.rhs().iterator(); innest.hasNext();)
                    {
                        LabeledSymbol ls = (LabeledSymbol) innest.next();

                        // addAll needs a set here, so every right-hand symbol must already have an
                        // entry in symbolToFirstSet.
                        if (firstSet.addAll((Set) this.symbolToFirstSet.get(ls.symbol())))
                        {
                            modified = true;
                        }

                        if (unfixed.contains(ls.symbol()))
                        {
                            fixed = false;
                        }

                        if (!this.emptyMatchableSymbols.contains(ls.symbol()))
                        {
                            break;
                        }
                    }
                }

                if (fixed)
                {
                    outer.remove();
                    modified = true;
                }
            }
        }
    }


    /**
     * シンボルの_firstSetを取得する．(UTILITY)
     */
    private Set getFirstSetOf(Symbol symbol)
    {
        // Keys are stored in toSharp form, so the lookup converts first; a symbol that was never
        // registered yields null.
        symbol = symbol.toSharp();
        
        return (Set) this.symbolToFirstSet.get(symbol);
    }

    /**
     * FIRST of the part of the production from the item's marker onward, including the symbol at
     * the marker.
     */
    private boolean getFirstSetOf(Set result, LR0Item core)
    {
        return getFirstSetOf(result, core.production().rhs(), core.marker());
    }
    
    /**
     * シンボル列の_firstSetを取得する．(UTILITY)
     */
    private boolean getFirstSetOf(Set result, List rhs, int index)
    {
        // Adds FIRST of rhs[index], rhs[index+1] and so on to result, stopping after the first
        // non-nullable symbol. It returns true only when every symbol from index on is nullable,
        // so an index at the end adds nothing and returns true. Example: [A, b, C] from 0 with A
        // nullable adds FIRST(A) and {b}, then returns false.
        for (Iterator it = rhs.listIterator(index); it.hasNext();)
        {
            LabeledSymbol ls = (LabeledSymbol) it.next();

            result.addAll(getFirstSetOf(ls.symbol()));

            if (!this.emptyMatchableSymbols.contains(ls.symbol().toSharp()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * このLHSから算出される生成規則を出す(UTILITY)．
     */
    private Set productionsFromLHS(NonterminalSymbol lhs)
    {
        // A rewritten set in productionOverride takes precedence over the input grammar; this is
        // how embedded productions and concatenated anonymous symbols reach the closures of states
        // built afterwards.
        lhs = (NonterminalSymbol) lhs.toSharp();
        
        Set productions = (Set) this.productionOverride.get(lhs);
        
        if (productions != null)
        {
            return productions;
        }
        else
        {
            return this.input.productionsFromLHS(lhs);
        }
    }

    /**
     * Replaces the whole production set of lhs for every later closure. The key is stored as
     * given, while productionsFromLHS looks up the toSharp form of its argument.
     */
    private void setProductions(NonterminalSymbol lhs, Set productions)
    {
        this.productionOverride.put(lhs, productions);
    }

    /**
     * Stateを導入する(UTILITY)．
     */
    private void addState(State state)
    {
        // Registration replaces any earlier state with the same kernel. The replaced object stays
        // in the queues and in productionToItems, which is why later steps compare a state against
        // kernelCoresToState before acting on it.
        this.kernelCoresToState.put(state.kernelCores(), state);

        this.statesCultivationRequired.addLast(state);
        this.statesConflictCheckRequired.addLast(state);

        // Every item, kernel and closure alike, is indexed by its production, so embed can find
        // the states whose closures use a production it rewrites.
        for (Iterator it = state.items().iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();

            CFGProduction production = item.core.production();
            Set set = (Set) this.productionToItems.get(production);

            if (set == null)
            {
                set = new HashSet();
                this.productionToItems.put(production, set);
            }

            set.add(item);
        }
    }

    
    /**
     * Dumps every registered state with its items and its outgoing transitions, for the verbose
     * log.
     */
    public String toString()
    {
        StringWriter buffer = new StringWriter();
        PrintWriter writer = new PrintWriter(buffer);
    
        writer.println("all states {");
        
        for (Iterator it = this.kernelCoresToState.values().iterator(); it.hasNext();)
        {
            State state = (State)it.next();
            writer.print(state);
            
            for (Iterator inner = state.symbolToNextState().entrySet().iterator(); inner.hasNext();)
            {
                Map.Entry entry = (Map.Entry)inner.next();
                
                Symbol symbol = (Symbol)entry.getKey();
                State nextState = (State)entry.getValue();
                
                writer.print("    ");
                writer.print(symbol);
                writer.print(" ==> ");
                writer.print(nextState.getTitleString());
                writer.println();
            }
            
            writer.println();
        }
        
        writer.println("}");
        
        writer.close();
        return buffer.toString();
    }

    /**
     * Kernels of the start state ([start' -> . start EOF]) and the accept state ([start' -> start
     * . EOF]); they serve as keys to find whichever state is currently registered for them.
     */
    private Set initialKernelCores;
    private Set finalKernelCores;

    private void buildStateGraph()
    {
        // A fresh anonymous symbol whose single production is the input start symbol followed by
        // the end marker, so acceptance is the state reached after shifting the start symbol.
        AnonymousSymbol extendedStartSymbol = new AnonymousSymbol(input.startSymbol().getHint());

        LabeledSymbol[] extendedRHSArray = new LabeledSymbol[]
            {
                new LabeledSymbol(this.input.startSymbol()),
                new LabeledSymbol(new EOFSymbol())
            };

        this.extendedProduction = new CFGProduction(extendedStartSymbol, Arrays.asList(extendedRHSArray));

        // 初期状態への状態遷移を建設
        this.initialKernelCores = Collections.singleton(new LR0Item(this.extendedProduction, 0));
        // Only the start state goes through addState directly; cultivate reaches every other state
        // from it.
        State initialState = new State(this.initialKernelCores);
        addState(initialState);

        // 終端状態を完備
        this.finalKernelCores = Collections.singleton(new LR0Item(this.extendedProduction, 1));
        // The accept state is registered but not queued, so it is not cultivated or
        // conflict-checked, and its reduction map is fixed as empty. When the start state's goto
        // on the start symbol has exactly this kernel, cultivate finds and links this object.
        State finalState = new State(this.finalKernelCores);
        this.kernelCoresToState.put(finalState.kernelCores(), finalState);
        
        finalState.setReductionMap(Collections.EMPTY_MAP);


        // The two steps alternate until both queues are empty. Cultivating creates states that are
        // queued for checks, and lookahead growth queues more; resolving conflicts rebuilds states
        // that then need cultivating again.
        while (!this.statesCultivationRequired.isEmpty() || !this.statesConflictCheckRequired.isEmpty())
        {
            while (!statesCultivationRequired.isEmpty())
            {
                State state = (State) this.statesCultivationRequired.removeFirst();

                // Skips states that resetState has since replaced under the same kernel.
                if (state.equals(this.kernelCoresToState.get(state.kernelCores())))
                {
                    cultivate(state);
                }
            }

            this.log.verbosest("all states are:\n{0}", this);

            if (!statesConflictCheckRequired.isEmpty())
            {
                this.log.verbosest("solveConflicts");
                // The queue is copied and cleared first because solving conflicts and propagating
                // lookaheads add to it again; those additions are handled in the next round.
                ArrayList states = new ArrayList(this.statesConflictCheckRequired);
                this.statesConflictCheckRequired.clear();

                this.solveConflicts(states);

                this.log.verbosest("all states are:\n{0}", this);
            
                this.log.verbosest("doGarbageCollection");

                // Rebuilt states can leave their old successors unreferenced; dropping them keeps
                // later checks, and the output, limited to reachable states.
                this.doGarbageCollection();

                this.log.verbosest("all states are:\n{0}", this);
            }
        }
    }

    private void doGarbageCollection()
    {
        // Marks every state reachable from the start and accept states by breadth-first search
        // over transitions, then unlinks and unregisters the rest. Unlinking removes their item
        // links, so lookaheads they passed to surviving states are recomputed without them.
        State initialState = (State)this.kernelCoresToState.get(this.initialKernelCores);
        
        Set done = new HashSet();
        LinkedList undone = new LinkedList();
        undone.add(initialState);
        // The final state stays even when the goto on the start symbol leads to a state with more
        // items (a left-recursive start symbol): the parser goes there when it shifts EOF.
        undone.add(this.kernelCoresToState.get(this.finalKernelCores));
        
        while (!undone.isEmpty())
        {
            State state = (State)undone.removeFirst();
            
            if (done.add(state))
            {
                undone.addAll(state.symbolToNextState().values());
            }
        }
        
        for (Iterator it = this.kernelCoresToState.values().iterator(); it.hasNext();)
        {
            State state = (State)it.next();
            
            if (!done.contains(state))
            {
                state.unlinkAll();
                // Removing through the values iterator also removes the kernel entry from the map.
                it.remove();
            }
        }
    }

    /**
     * Handles one batch. A state whose reduction table has no clash gets the table stored. For the
     * others, the alias occurrences behind each clashing lookahead are gathered per left-hand side
     * and inlined by embed, and the states whose closures used the rewritten productions are
     * rebuilt.
     */
    private void solveConflicts(Collection states)
    {
        if (states.isEmpty())
        {
            return;
        }
        
        Map lhsToProductionToEmbedIndexes = new HashMap();
        
        Set done = new HashSet();
        
        for (Iterator it = states.iterator(); it.hasNext();)
        {
            State state = (State)it.next();
            
            // done skips states repeated in the batch; the registration check skips states that
            // have already been replaced.
            if (done.add(state))
            {
                if (state.equals(this.kernelCoresToState.get(state.kernelCores())))
                {
                    Set duplexKeys = createReductionMap(state);
                    
                    if (!duplexKeys.isEmpty())
                    {
                        // Targets are gathered for all states before any embedding, so each
                        // left-hand side is rewritten once per batch with the union of all
                        // positions found.
                        addEmbedTargets(lhsToProductionToEmbedIndexes, state, duplexKeys);
                        
                        // 事後更新のために．
                        this.statesConflictCheckRequired.add(state);
                    }
                }
            }
        }
        
        // A set, so a state hit through several rewritten productions is rebuilt once.
        Set statesResetRequired = new HashSet();
        
        for (Iterator it = lhsToProductionToEmbedIndexes.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            
            NonterminalSymbol lhs = (NonterminalSymbol)entry.getKey();
            Map productionToEmbedIndexes = (Map)entry.getValue();
            
            embed(statesResetRequired, lhs, productionToEmbedIndexes);
        }
        
        for (Iterator it = statesResetRequired.iterator(); it.hasNext();)
        {
            State state = (State)it.next();
            // productionToItems also holds items of states already replaced; only the registered
            // state of a kernel is rebuilt.
            if (state.equals(this.kernelCoresToState.get(state.kernelCores())))
            {
                resetState(state);
            }
        }
    }
    
    /**
     * Computes the gotos of a state. Items are grouped by their next symbol in toSharp form, and
     * the advanced cores of a group form the kernel of the target. A registered state with an
     * equal kernel set is reused; otherwise a new one is built and queued. link then connects the
     * items and passes lookaheads. Example: [A -> x . B] and [C -> x . B d] give the single kernel
     * {[A -> x B .], [C -> x B . d]} for B.
     */
    private void cultivate(State state)
    {
        // 注意：一つのnextSymbolを列挙した段階で，次の状態は決定される．
        Map symbolToNextKernelCores = new HashMap();

        for (Iterator it = state.items().iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();

            Symbol nextSymbol = item.core.nextSymbol();

            if (nextSymbol != null)
            {
                nextSymbol = nextSymbol.toSharp();
                LR0Item nextCore = item.core.nextItem();

                Set kernelCores = (Set) symbolToNextKernelCores.get(nextSymbol);

                if (kernelCores == null)
                {
                    kernelCores = new HashSet();
                    symbolToNextKernelCores.put(nextSymbol, kernelCores);
                }

                kernelCores.add(nextCore);
            }
        }

        for (Iterator it = symbolToNextKernelCores.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            
            Symbol nextSymbol = (Symbol)entry.getKey();
            Set nextKernelCores = (Set)entry.getValue();
            
            State nextState = (State)this.kernelCoresToState.get(nextKernelCores);
    
            if (nextState == null)
            {
                nextState = new State(nextKernelCores);
                
                addState(nextState);
            }
            
            state.link(nextSymbol, nextState);
        }
    }

    /**
     * Fills keys with the shift symbols, then adds every lookahead of each completed item. A
     * lookahead already present, from a shift or an earlier completed item, is recorded as duplex.
     * Only a state without duplex symbols has its map stored, so a clashing state keeps whatever
     * map it had. Example: [A -> a . b] with [B -> a . ; {b}] gives duplex {b}.
     */
    private Set createReductionMap(State state)
    {
        Map nextSymbolToReducedItem = new HashMap();
        Set keys = new HashSet();

        for (Iterator it = state.items().iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();

            Symbol nextSymbol = item.core.nextSymbol();

            if (nextSymbol != null)
            {
                keys.add(nextSymbol.toSharp());
            }
        }

        Set duplexKeys = new HashSet();
        
        for (Iterator it = state.items().iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();

            Symbol nextSymbol = item.core.nextSymbol();

            if (nextSymbol == null)
            {
                for (Iterator innest = item.lookaheads.iterator(); innest.hasNext();)
                {
                    Symbol s = (Symbol) innest.next();

                    if (!keys.add(s))
                    {
                        duplexKeys.add(s);
                    }

                    nextSymbolToReducedItem.put(s, item);
                }
            }
        }
    
        if (duplexKeys.isEmpty())
        {
            state.setReductionMap(nextSymbolToReducedItem);
        }
    
        return duplexKeys;
    }

    /**
     * For each clashing symbol, the targets are items whose next symbol is an alias occurrence.
     * Such an item's marker is that alias's position in the production's right-hand side;
     * positions are kept sorted per production and grouped by the production's left-hand side.
     */
    private void addEmbedTargets(Map lhsToProductionToEmbedIndexes,
                                 State state,
                                 Set duplexKeys)
    {
        for (Iterator it = duplexKeys.iterator(); it.hasNext();)
        {
            Symbol symbol = (Symbol) it.next();

            for (Iterator inner = state.getEmbedTargets(symbol).iterator(); inner.hasNext();)
            {
                Item embedTarget = (Item) inner.next();

                LR0Item core = embedTarget.core;
                CFGProduction production = core.production();
                NonterminalSymbol lhs = production.lhs();

                Map productionToEmbedIndexes = (Map) lhsToProductionToEmbedIndexes.get(lhs);
                if (productionToEmbedIndexes == null)
                {
                    productionToEmbedIndexes = new HashMap();
                    lhsToProductionToEmbedIndexes.put(lhs, productionToEmbedIndexes);
                }

                SortedSet indexes = (SortedSet) productionToEmbedIndexes.get(production);
                if (indexes == null)
                {
                    indexes = new TreeSet();
                    productionToEmbedIndexes.put(production, indexes);
                }

                indexes.add(new Integer(core.marker()));
            }
        }

    }
    
    /**
     * Rebuilds the production set of lhs: productions without recorded positions are kept, and the
     * others are replaced by their expansions. A state holding an item of a replaced production
     * outside its kernel computed its closure from the old set, so it is marked for rebuilding. A
     * state holding such items only in its kernel is not marked.
     */
    private void embed(Set statesResetRequired,
                       NonterminalSymbol lhs,
                       Map productionToEmbedIndexes)
    {
        assert productionsFromLHS(lhs).containsAll(productionToEmbedIndexes.keySet());

        Set newProductions = new HashSet();

        for (Iterator it = productionsFromLHS(lhs).iterator(); it.hasNext();)
        {
            CFGProduction production = (CFGProduction)it.next();

            SortedSet indexes = (SortedSet)productionToEmbedIndexes.get(production);

            if (indexes == null)
            {
                newProductions.add(production);
            }
            else
            {
                newProductions.addAll(getEmbedProductions(production, indexes));

                // productionToItems lists items of every state ever registered, replaced ones
                // included; solveConflicts filters those out before rebuilding.
                Set items = (Set)this.productionToItems.get(production);

                for (Iterator inner = items.iterator(); inner.hasNext();)
                {
                    Item item = (Item)inner.next();
                    
                    State state = item.ownerState();
                    if (!state.kernelItems().contains(item))
                    {
                        statesResetRequired.add(state);
                    }
                }
            }
        }

        setProductions(lhs, newProductions);
    }

    /**
     * Builds the expanded right-hand sides from the last symbol to the first, keeping a list of
     * partial tails. A symbol at a position not in indexes is prepended to every tail. A symbol at
     * an index is an alias: each tail is combined with each of its productions, so k tails and m
     * productions give up to k*m tails. Example: X -> a A b with index 1 and A -> c | d gives X ->
     * a c b and X -> a d b.
     */
    private Set getEmbedProductions(CFGProduction production,
                                    SortedSet indexes)
    {
        NonterminalSymbol lhs = production.lhs();
        
        List newRHSs = new ArrayList(1);
        newRHSs.add(new LinkedList());

        List rhs = production.rhs();
        // rhs.get(i) is called once per position, so a list without fast random access is copied
        // first.
        if (!(rhs instanceof RandomAccess))
        {
            rhs = new ArrayList(rhs);
        }
    
        for (int i = rhs.size() - 1; i >= 0; i--)
        {
            LabeledSymbol ls = (LabeledSymbol) rhs.get(i);

            if (!indexes.contains(new Integer(i)))
            {
                for (Iterator it = newRHSs.iterator(); it.hasNext();)
                {
                    List newRHS = (List) it.next();

                    newRHS.add(0, ls);
                }
            }
            else
            {
                AliasSymbol as = (AliasSymbol) ls.symbol();
                
                Set productions = productionsFromLHS(as);
                
                // A set, so identical combined tails collapse into one production.
                Set newNewRHSs = new HashSet(newRHSs.size() * productions.size());

                ListIterator outer = newRHSs.listIterator();

                while (outer.hasNext())
                {
                    List newRHS = (List) outer.next();

                    for (Iterator inner = productions.iterator(); inner.hasNext();)
                    {
                        CFGProduction p = (CFGProduction) inner.next();

                        List newNewRHS = new LinkedList(newRHS);

                        ListIterator it = p.rhs().listIterator(p.rhs().size());

                        while (it.hasPrevious())
                        {
                            LabeledSymbol current = (LabeledSymbol) it.previous();

                            Set newLabels;
                            // A label set containing "$label" has it replaced by the labels of the
                            // alias occurrence being expanded; other label sets are kept
                            // unchanged.
                            if (current.labels().contains("$label"))
                            {
                                newLabels = new HashSet(current.labels());
                                newLabels.remove("$label");
                                newLabels.addAll(ls.labels());
                            }
                            else
                            {
                                newLabels = current.labels();
                            }


                            // An anonymous symbol in the alias body absorbs everything to its
                            // right. concatenate builds a symbol deriving it followed by the
                            // current tail, and the tail is then reset to that one symbol, still
                            // carrying the label set {"$label"}.
                            if (current.symbol() instanceof AnonymousSymbol)
                            {
                                assert (current.labels().equals(Collections.singleton("$label")));
                                AnonymousSymbol anony = (AnonymousSymbol) current.symbol();

                                anony = concatenate(newLabels, anony, newNewRHS);

                                newNewRHS = new LinkedList();
                                newNewRHS.add(new LabeledSymbol(current.labels(), anony));
                            }
                            else if (!(current.symbol() instanceof AliasSymbol))
                            {
                                newNewRHS.add(0, new LabeledSymbol(newLabels, current.symbol()));
                            }
                            else
                            {
                                // A nested alias is kept as a symbol, but its opened names gain
                                // the expanded alias plus what the outer and inner occurrences had
                                // already opened. getEmbedTargets does not inline an alias whose
                                // own name is in that set, so an alias is not expanded into itself
                                // again.
                                AliasSymbol currentAliasSymbol = (AliasSymbol) current.symbol();
                                
                                assert currentAliasSymbol.labels().isEmpty();

                                Set newOpenedAliasNames = new HashSet(as.openedAliasNames());
                                newOpenedAliasNames.addAll(currentAliasSymbol.openedAliasNames());
                                newOpenedAliasNames.add(as.aliasName());

                                AliasSymbol newAliasSymbol = new AliasSymbol(newOpenedAliasNames,
                                                                             currentAliasSymbol.labels(),
                                                                             currentAliasSymbol.aliasName(),
                                                                             currentAliasSymbol.getDefinition());
                                LabeledSymbol newLabeledSymbol = new LabeledSymbol(newLabels, newAliasSymbol);

                                newNewRHS.add(0, newLabeledSymbol);
                            }
                        }

                        newNewRHSs.add(newNewRHS);
                    }
                }

                newRHSs = new ArrayList(newNewRHSs);
            }
        }
    
        Set productions = new HashSet(newRHSs.size());

        for (Iterator it = newRHSs.iterator(); it.hasNext();)
        {
            List newRHS = (List)it.next();
            productions.add(new CFGProduction(lhs, newRHS));
        }
    
        return productions;
    }

    /**
     * Keyed by the list (labels, anonymous symbol, tail), so equal requests share one anonymous
     * symbol instead of each creating another.
     */
    private Map cacheToConcatenate = new HashMap();

    /**
     * Creates an anonymous symbol that derives anony followed by tail. An empty production becomes
     * tail. A production ending in anony itself ends in the new symbol instead, which keeps the
     * repetition. Any other production gets tail appended. "$label" in the copied symbols is
     * replaced by labels. Example: anony -> x anony | empty with tail [y] gives result -> x result
     * | y.
     */
    private AnonymousSymbol concatenate(Set labels, AnonymousSymbol anony, List tail)
    {
        List key = Arrays.asList(new Object[]{labels, anony, tail});
        AnonymousSymbol result = (AnonymousSymbol)cacheToConcatenate.get(key);
        
        if (result != null)
        {
            return result;
        }
        
        result = new AnonymousSymbol(anony.getHint());
        cacheToConcatenate.put(key, result);

        Set productions = new HashSet();

        for (Iterator it = productionsFromLHS(anony).iterator(); it.hasNext();)
        {
            CFGProduction production = (CFGProduction) it.next();

            List rhs = production.rhs();

            if (rhs.isEmpty())
            {
                productions.add(new CFGProduction(result, tail));
            }
            else
            {
                LabeledSymbol last = (LabeledSymbol) rhs.get(rhs.size() - 1);

                List newRHS = new ArrayList(rhs.size() + tail.size());

                for (Iterator inner = rhs.iterator(); inner.hasNext();)
                {
                    LabeledSymbol current = (LabeledSymbol) inner.next();

                    Set newLabels;
                    if (current.labels().contains("$label"))
                    {
                        newLabels = new HashSet(current.labels());
                        newLabels.remove("$label");
                        newLabels.addAll(labels);
                    }
                    else
                    {
                        newLabels = current.labels();
                    }

                    newRHS.add(new LabeledSymbol(newLabels, current.symbol()));
                }
            
                if (last.symbol().equals(anony))
                {
                    // The self-reference gets the label set {"$label"}, overwriting the relabeled
                    // copy made in the loop above.
                    newRHS.set(newRHS.size() - 1, new LabeledSymbol(Collections.singleton("$label"), result));
                    productions.add(new CFGProduction(result, newRHS));
                }
                else
                {
                    newRHS.addAll(tail);
                    productions.add(new CFGProduction(result, newRHS));
                }
            }
        }

        setProductions(result, productions);

        // The closure reads FIRST and emptiness of the new symbol: those of anony, then of the tail
        // when anony can vanish.
        Set firstSet = new HashSet(getFirstSetOf(anony));
        // && reads the tail only when anony is nullable, so the tail's FIRST is added exactly
        // then, and result is nullable only when both are.
        if (this.emptyMatchableSymbols.contains(anony) && getFirstSetOf(firstSet, tail, 0))
        {
            this.emptyMatchableSymbols.add(result);
        }
        this.symbolToFirstSet.put(result, firstSet);

        return result;
    }

    /**
     * Replaces a state by a fresh one with the same kernel, whose closure is recomputed from the
     * current productions. The old state's outgoing transitions are dropped, withdrawing the
     * lookaheads they passed on, and every predecessor is redirected to the new state. addState
     * then registers and queues it, so cultivate rebuilds its outgoing transitions.
     */
    private void resetState(State state)
    {
        state.unlinkAll();

        State newState = new State(state.kernelCores());

        // Iterates over a copy because unlink removes entries from this map.
        for (Iterator it = new HashMap(state.previousStateToSymbol()).entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();

            State previousState = (State) entry.getKey();
            Symbol symbol = (Symbol) entry.getValue();

            previousState.unlink(symbol);

            // A transition of the state to itself is not redirected; cultivating the new state
            // recreates it, because the new state is registered under the same kernel.
            if (!previousState.equals(state))
            {
                previousState.link(symbol, newState);
            }
        }

        // 新しい状態を登録
        addState(newState);
    }

    /**
     * EXTENDED_LR1_GRAMMERからExtendedLR1Grammarを算出する．
     */

    private CFGProduction extendedProduction;
    
    /**
     * Walks the states reachable from the start state breadth-first and records, per LR1State, its
     * transition map and its lookahead-to-production reduction map. The accept state is entered up
     * front with empty maps, so it is not expanded. toLR1State is cached, so each State maps to
     * one LR1State object throughout.
     */
    private ExtendedLR1Grammar buildGrammar()
    {
        State initialState = (State) this.kernelCoresToState.get(this.initialKernelCores);
        LR1State initialLR1State = initialState.toLR1State();

        State finalState = (State) this.kernelCoresToState.get(this.finalKernelCores);
        LR1State finalLR1State = finalState.toLR1State();

        Map stateToSymbolToNextState = new HashMap(this.kernelCoresToState.size());
        Map stateToSymbolToReducedProduction = new HashMap(this.kernelCoresToState.size());

        stateToSymbolToNextState.put(finalLR1State, Collections.EMPTY_MAP);
        stateToSymbolToReducedProduction.put(finalLR1State, Collections.EMPTY_MAP);

        LinkedList undone = new LinkedList();
        undone.add(initialState);

        while (!undone.isEmpty())
        {
            State state = (State) undone.removeFirst();

            if (!stateToSymbolToNextState.containsKey(state.toLR1State()))
            {
                Map symbolToNextState = new HashMap(state.symbolToNextState().size());

                for (Iterator it = state.symbolToNextState().entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    Symbol symbol = (Symbol) entry.getKey();
                    State nextState = (State) entry.getValue();

                    symbolToNextState.put(symbol, nextState.toLR1State());

                    undone.add(nextState);
                }
                
                stateToSymbolToNextState.put(state.toLR1State(),
                                             symbolToNextState);

                Map symbolToReducedProduction = new HashMap(state.nextSymbolToReducedItem().size());

                for (Iterator it = state.nextSymbolToReducedItem().entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    Symbol symbol = (Symbol) entry.getKey();
                    Item item = (Item) entry.getValue();

                    // Reduced productions are handed out in toSharp form.
                    symbolToReducedProduction.put(symbol, item.core.production().toSharp());
                }

                stateToSymbolToReducedProduction.put(state.toLR1State(),
                                                     symbolToReducedProduction);
            }
        }

        return new ExtendedLR1Grammar(this.extendedProduction,
                                      stateToSymbolToNextState,
                                      initialLR1State,
                                      finalLR1State,
                                      stateToSymbolToReducedProduction);
    }

    /**
     * Explains an unresolvable clash on nextSymbol. It rebuilds a shortest symbol string leading
     * to the state and splits the items into those shifting nextSymbol, completed items carrying
     * it as lookahead, and the rest. The first two groups are traced back to the rules they belong
     * to, and each rule found is logged at its definition.
     */
    private void reportConflict(State state, Symbol nextSymbol)
    {
        nextSymbol = nextSymbol.toSharp();
        
        List shortestPath = getShortestPath(state);

        StringBuffer shortestInput = new StringBuffer();

        Iterator pathIt = shortestPath.iterator();
        // The path is state, symbol, state, and so on: the leading state is skipped, and the
        // symbols are read from every other position.
        pathIt.next();

        while (pathIt.hasNext())
        {
            Symbol symbol = (Symbol) pathIt.next();
            pathIt.next();
            shortestInput.append(symbol);

            if (pathIt.hasNext())
            {
                shortestInput.append(" ");
            }
        }

        Set shiftableItems = new HashSet();
        Set reduceableItems = new HashSet();
        Set otherItems = new HashSet();

        for (Iterator it = state.items().iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();

            Symbol s = item.core.nextSymbol();
            if (s != null)
            {
                s = s.toSharp();
            }
            
            if (s != null)
            {
                if (s.equals(nextSymbol))
                {
                    shiftableItems.add(item);
                }
                else
                {
                    otherItems.add(item);
                }
            }
            else
            {
                if (item.lookaheads().contains(nextSymbol))
                {
                    reduceableItems.add(item);
                }
                else
                {
                    otherItems.add(item);
                }
            }
        }

        String message = "CONFLICT.  One of the shortest input to the state is\n    {0} followed by {1}, where";

        boolean first = true;

        for (Iterator it = getReductions(shortestPath, reduceableItems).iterator(); it.hasNext();)
        {
            Reduction reduction = (Reduction) it.next();

            // The header is logged once, at the position of the first rule reported.
            if (first)
            {
                this.log.error(reduction.position, message, shortestInput, nextSymbol);
                first = false;
            }

            this.log.error(reduction.position,
                           "reduce conflict: {0} is reduceable from {1}",
                           reduction.result,
                           reduction.symbols);
        }

        for (Iterator it = getReductions(shortestPath, shiftableItems).iterator(); it.hasNext();)
        {
            Reduction reduction = (Reduction) it.next();

            if (first)
            {
                this.log.error(reduction.position, message, shortestInput, nextSymbol);
                first = false;
            }

            this.log.error(reduction.position,
                           "shift conflict: {0} is reduceable from {1} followed by {2} ...",
                           reduction.result,
                           reduction.symbols,
                           nextSymbol);
        }

        // Neither group led back to a named rule, so every item of the state is listed at the
        // definition of its left-hand side.
        if (first)
        {
            for (Iterator it = state.items().iterator(); it.hasNext();)
            {
                Item item = (Item) it.next();

                BasicParser.Token position = null;

                Symbol lhs = item.core.production().lhs();
                if (lhs instanceof AliasSymbol)
                {
                    AliasSymbol as = (AliasSymbol) lhs;
                    position = as.getDefinition().identifier();
                }
                else if (lhs instanceof ClassSymbol)
                {
                    ClassSymbol cs = (ClassSymbol) lhs;
                    position = cs.getDefinition().identifier();
                }
                else
                {
                    // A left-hand side that is neither an alias nor a class is taken as anonymous
                    // and located by its hint.
                    AnonymousSymbol as = (AnonymousSymbol) lhs;
                    position = as.getHint();
                }

                if (first)
                {
                    this.log.error(position, message, shortestInput, nextSymbol);
                    this.log.error(position, "The items of the state are:");

                    first = false;
                }

                this.log.error(position, "{0} ; {1}", item.core, item.lookaheads());
            }
        }
    }

    /**
     * Follows the breadth-first parent tree back to the start state, producing the list [start,
     * symbol, state, ..., symbol, state], for example [S0, a, S1, B, S2]. Because parents come
     * from a breadth-first search, the path uses the fewest transitions.
     */
    private List getShortestPath(State state)
    {
        List result = new LinkedList();

        result.add(0, state);

        while (!state.kernelCores().equals(initialKernelCores))
        {
            State parentState = getParentState(state);
            result.add(0, state.previousStateToSymbol.get(parentState));
            result.add(0, parentState);

            state = parentState;
        }

        return result;
    }

    /**
     * Built on first use from the graph as it stands then, and not rebuilt afterwards.
     */
    private Map stateToParentState = null;

    /**
     * A state's parent is the state from which the breadth-first search first reached it; the walk
     * in getShortestPath stops at the start kernel before asking for that state's parent.
     */
    private State getParentState(State state)
    {
        if (this.stateToParentState == null)
        {
            this.stateToParentState = new HashMap();

            LinkedList undone = new LinkedList();

            State initialState = (State) this.kernelCoresToState.get(this.initialKernelCores);
            undone.add(initialState);

            while (!undone.isEmpty())
            {
                State parentState = (State) undone.removeFirst();

                for (Iterator it = parentState.symbolToNextState().values().iterator(); it.hasNext();)
                {
                    State nextState = (State)it.next();

                    if (!this.stateToParentState.containsKey(nextState))
                    {
                        this.stateToParentState.put(nextState, parentState);
                        undone.addLast(nextState);
                    }
                }
            }
        }

        return (State) this.stateToParentState.get(state);
    }

    /**
     * Walks the path backwards one transition per round. An item past its first position is
     * followed to its external sources in the previous state on the path. An item at position 0
     * has consumed exactly the symbols collected so far, so its left-hand side yields a Reduction;
     * an anonymous one instead continues to the items that predicted it. Example: path [S0, a, S1,
     * b, S2] with [X -> a b .] yields X from [a, b] in the third round.
     */
    private Set getReductions(List path, Set items)
    {
        List symbols = Collections.EMPTY_LIST;

        // skip the last state of the path
        ListIterator it = path.listIterator(path.size());
        it.previous();

        Set result = new HashSet();

        while (true)
        {
            // Both become null once the path is used up; the items left then belong to the start
            // state, where every item is at position 0.
            Symbol symbol = it.hasPrevious() ? (Symbol) it.previous() : null;
            State state = it.hasPrevious() ? (State) it.previous() : null;

            // done is per round and stops an item reached both directly and through an anonymous
            // chain from being handled twice.
            Set done = new HashSet();
            LinkedList undone = new LinkedList(items);
            items = new HashSet();

            while (!undone.isEmpty())
            {
                Item item = (Item) undone.removeFirst();

                if (done.add(item))
                {
                    if (item.core.marker() > 0)
                    {
                        for (Iterator inner = item.externalSources().iterator(); inner.hasNext();)
                        {
                            Item i = (Item) inner.next();

                            if (state.equals(i.ownerState()))
                            {
                                items.add(i);
                            }
                        }
                    }
                    else
                    {
                        Symbol lhs = item.core.production().lhs();

                        if (!(lhs instanceof AnonymousSymbol))
                        {
                            result.add(new Reduction(symbols, lhs));
                        }
                        else
                        {
                            undone.addAll(item.internalSources());
                        }
                    }
                }
            }

            if (items.isEmpty())
            {
                break;
            }
            else
            {
                // Symbols are prepended, so the list reads in input order.
                List newSymbols = new ArrayList(symbols.size() + 1);
                newSymbols.add(symbol);
                newSymbols.addAll(symbols);
                symbols = newSymbols;
            }
        }

        return result;
    }


    // ===== inner classes =====


    private class Reduction
    {
        /**
         * The symbols read since the rule began and the rule's left-hand side; equality uses only
         * these two, so the result set holds each pairing once.
         */
        public List symbols;
        public Symbol result;
        /**
         * Where the rule is defined, taken from the class or alias definition; any left-hand side
         * that is not a class is cast to AliasSymbol.
         */
        public BasicParser.Token position;

        public Reduction(List symbols, Symbol result)
        {
            this.symbols = symbols;
            this.result = result;

            if (result instanceof ClassSymbol)
            {
                ClassSymbol cs = (ClassSymbol) result;
                this.position = cs.getDefinition().identifier();
            }
            else
            {
                AliasSymbol as = (AliasSymbol) result;
                this.position = as.getDefinition().identifier();
            }
        }

        public int hashCode()
        {
            return this.symbols.hashCode() + this.result.hashCode();
        }

        public boolean equals(Object rhs)
        {
            if (this == rhs)
            {
                return true;
            }

            if (rhs instanceof Reduction)
            {
                return this.equals((Reduction) rhs);
            }

            return false;
        }

        public boolean equals(Reduction rhs)
        {
            return this.symbols.equals(rhs.symbols) && this.result.equals(rhs.result);
        }
    }

    /**
     * A node of the LR(1) graph. It is registered by its kernel cores, its closure items are
     * computed once in the constructor from the productions current at that time, and its
     * transitions are kept in both directions so that states can be relinked.
     */
    private class State
    {
        // ===== コア項目 =====

        private final Set                  kernelCores;   //Set<LR0Item>
        /**
         * One Item per core; kernel items are also present in coreToItem, which holds the whole
         * closure.
         */
        private final Set                  kernelItems;   //Set<Item>
        private final Map                  coreToItem;    //Map<LR0Item, Item>

        public Set kernelCores()
        {
            return this.kernelCores;
        }

        public Set kernelItems()
        {
            return this.kernelItems;
        }

        public Set cores()
        {
            return this.coreToItem.keySet();
        }

        public Collection items()
        {
            return this.coreToItem.values();
        }

        public Item getItem(LR0Item core)
        {
            return (Item) this.coreToItem.get(core);
        }

        /**
         * kernelCores is stored as given and serves as the key in kernelCoresToState, so the set
         * must not change afterwards. The closure loop adds a position-0 item for each production
         * of each nonterminal after a marker, reusing an existing item with the same core, and
         * links the predicting item to it each time. Lookaheads therefore flow along every
         * prediction edge.
         */
        public State(Set kernelCores)
        {
            this.kernelCores = kernelCores;
            this.kernelItems = new HashSet();
            this.coreToItem = new HashMap();

            for (Iterator it = kernelCores.iterator(); it.hasNext();)
            {
                LR0Item core = (LR0Item) it.next();
                Item item = new Item(this, core);
                this.kernelItems.add(item);
                this.coreToItem.put(core, item);
            }

            // ===== 全項目を算出 =====

            LinkedList undone = new LinkedList(this.kernelItems);

            while (!undone.isEmpty())
            {
                Item item = (Item) undone.removeFirst();

                Symbol nextSymbol = item.core.nextSymbol();

                if (nextSymbol != null)
                {
                    if (nextSymbol instanceof NonterminalSymbol)
                    {
                        // Productions come from productionsFromLHS, so rewritten sets apply to
                        // every state built after the rewrite.
                        for (Iterator it = productionsFromLHS((NonterminalSymbol) nextSymbol).iterator(); it.hasNext();)
                        {
                            CFGProduction production = (CFGProduction) it.next();

                            LR0Item core = new LR0Item(production, 0);

                            Item nextItem = (Item) this.coreToItem.get(core);

                            if (nextItem == null)
                            {
                                nextItem = new Item(this, core);
                                this.coreToItem.put(core, nextItem);
                                undone.add(nextItem);
                            }

                            item.linkInternally(nextItem);
                        }
                    }
                }
            }
        }

        // ===== link =====

        private Map symbolToNextState = new HashMap();
        /**
         * Inverse of symbolToNextState, with one symbol per predecessor; resetState uses it to
         * redirect incoming transitions.
         */
        private Map previousStateToSymbol = new HashMap();

        public Map symbolToNextState()
        {
            return this.symbolToNextState;
        }

        public State nextState(Symbol nextSymbol)
        {
            nextSymbol = nextSymbol.toSharp();
            
            return (State) this.symbolToNextState.get(nextSymbol);
        }

        public Map previousStateToSymbol()
        {
            return this.previousStateToSymbol;
        }

        /**
         * Records the transition both ways and connects each item shifting on the symbol to the
         * item with the advanced core in the target, which hands over its lookaheads. The target
         * must already hold those cores, as a state built from that advanced kernel does. The
         * assertion rejects a second transition on the same symbol.
         */
        public void link(Symbol nextSymbol, State nextState)
        {
            nextSymbol = nextSymbol.toSharp();
            
            assert !this.symbolToNextState.containsKey(nextSymbol);

            this.symbolToNextState.put(nextSymbol, nextState);

            nextState.previousStateToSymbol.put(this, nextSymbol);

            for (Iterator it = this.items().iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();

                if (item.core.nextSymbol() != null)
                {
                    // Compared in toSharp form, matching how cultivate grouped the items.
                    if (item.core.nextSymbol().toSharp().equals(nextSymbol))
                    {
                        LR0Item nextCore = item.core.nextItem();
                        Item nextItem = nextState.getItem(nextCore);

                        item.linkExternally(nextItem);
                    }
                }
            }
        }

        /**
         * Removes the item links into the target first, which recomputes the target items'
         * lookaheads without this state's contribution, then drops the transition both ways.
         */
        private void unlink(Symbol nextSymbol)
        {
            nextSymbol = nextSymbol.toSharp();
            
            assert this.symbolToNextState.containsKey(nextSymbol);

            State nextState = this.nextState(nextSymbol);

            for (Iterator it = this.items().iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();

                // Copied because unlinkExternally removes from externalProducts while this loop
                // runs.
                for (Iterator inner = (new ArrayList(item.externalProducts())).iterator(); inner.hasNext();)
                {
                    Item product = (Item)inner.next();
                    
                    if (nextState.items().contains(product))
                    {
                        item.unlinkExternally(product);
                    }
                }
            }

            this.symbolToNextState.remove(nextSymbol);
            nextState.previousStateToSymbol.remove(this);
        }
        
        private void unlinkAll()
        {
            for (Iterator it = new ArrayList(this.symbolToNextState.keySet()).iterator(); it.hasNext();)
            {
                Symbol symbol = (Symbol)it.next();
                this.unlink(symbol);
            }
        }

        // ===== 還元 =====

        private Map nextSymbolToReducedItem;

        /**
         * Set by createReductionMap only when the state has no clash, and for the accept state in
         * buildStateGraph; read by buildGrammar.
         */
        public void setReductionMap(Map map)
        {
            this.nextSymbolToReducedItem = map;
        }

        public Map nextSymbolToReducedItem()
        {
            return this.nextSymbolToReducedItem;
        }

        // ===== 解決の糸口を見つける =====

        private Set getEmbedTargets(Symbol symbol)
        {
            // Finds the alias occurrences to inline for a clash on symbol. Starting from completed
            // items whose lookaheads contain it, the search walks back through shift and
            // prediction edges that carry symbol. A predicting item whose rest after its next
            // symbol starts with symbol is where the lookahead arises. It becomes a target when
            // that next symbol is an alias that has not already opened its own name. With no
            // target, the conflict is reported and log.fatal is called.
            symbol = symbol.toSharp();
            
            Set result = new HashSet();
            LinkedList undone = new LinkedList();

            for (Iterator it = this.items().iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();

                if (item.core.isReducable())
                {
                    if (item.lookaheads().contains(symbol))
                    {
                        undone.add(item);
                    }
                }
            }

            Set done = new HashSet();

            while (!undone.isEmpty())
            {
                Item item = (Item)undone.removeFirst();

                if (done.add(item))
                {
                    for (Iterator it = item.externalSources().iterator(); it.hasNext();)
                    {
                        Item i = (Item)it.next();

                        if (i.lookaheads.contains(symbol))
                        {
                            undone.add(i);
                        }
                    }

                    for (Iterator it = item.internalSources().iterator(); it.hasNext();)
                    {
                        Item i = (Item)it.next();

                        Set first = new HashSet();
                        // first receives FIRST of what follows the predicted symbol in i.
                        // inheritLookaheads is true when that rest can vanish, which means i's own
                        // lookaheads also reach the predicted item.
                        boolean inheritLookaheads = getFirstSetOf(first, i.core.nextItem());
                        
                        if (first.contains(symbol))
                        {
                            if (i.core.nextSymbol() instanceof AliasSymbol)
                            {
                                AliasSymbol as = (AliasSymbol)i.core.nextSymbol();
                            
                                if (!as.openedAliasNames().contains(as.aliasName()))
                                {
                                    result.add(i);
                                }
                            }
                        }

                        if (inheritLookaheads && i.lookaheads.contains(symbol))
                        {
                            undone.add(i);
                        }
                    }
                }
            }

            if (result.isEmpty())
            {
                reportConflict(this, symbol);
                log.verbosest("the conflict state is:\n{0}", this);
                log.verbosest("all states are:\n{0}", BonsaiLR1GrammarGeneratorProcessor.this);
                
                
                log.fatal();
            }
            
            return result;
        }

        // ===== TO_LR1_STATE =====

        private LR1State lr1State = null;

        /**
         * Built once and cached, so the same LR1State object stands for this state in every map of
         * the output.
         */
        public LR1State toLR1State()
        {
            if (this.lr1State == null)
            {
                Set result = new HashSet(this.items().size());

                for (Iterator it = this.items().iterator(); it.hasNext();)
                {
                    Item item = (Item) it.next();
                    result.add(item.toLR1Item());
                }
                
                this.lr1State = new LR1State(result);
            }

            return this.lr1State;
        }

        // ===== DEBUG用のメソッド =====

        public String toString()
        {
            StringWriter buffer = new StringWriter();
            PrintWriter writer = new PrintWriter(buffer);
            
            writer.println(getTitleString() + " {");
    
            for (Iterator it = this.kernelItems().iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();
                writer.println(item);
            }

            writer.println("----");

            for (Iterator it = this.items().iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();
                if (!this.kernelItems().contains(item))
                {
                    writer.println(item);
                }
            }

            writer.println("}");
            
            writer.close();
            return buffer.toString();
        }

        // ===== java.lang.Objectの実装 =====

        private final int hashCode = stateRandom.nextInt();

        public int hashCode()
        {
            return this.hashCode;
        }

        // ===== タグ =====
        
        private int number = stateCount++;
        
        public String getTitleString()
        {
            return "LR1State" + this.number;
        }

    }

    /**
     * One LR(1) item of one state: an LR(0) core plus a lookahead set kept current along two kinds
     * of edges, shift edges between states (external) and prediction edges within a state
     * (internal).
     */
    private class Item
    {
        private final State ownerState;

        private State ownerState()
        {
            return this.ownerState;
        }

        public final LR0Item core;

        public Item(State ownerState, LR0Item core)
        {
            this.ownerState = ownerState;
            this.core = core;
        }

        // ===== lookaheads =====

        private final Set lookaheads = new HashSet();    // Set<Symbol>

        public Set lookaheads()
        {
            return this.lookaheads;
        }

        /**
         * Lookahead edges: every symbol in this item's lookaheads is copied to each inheritor, and
         * predecessors is the reverse view used to recompute the set when an edge goes away.
         */
        private final Set lookaheadsInheritors = new HashSet();    // Set<Item>
        private final Set lookaheadsPredecessors = new HashSet(); // Set<Item>
        /**
         * Lookaheads the item receives directly from what follows the nonterminal in its
         * predicting items; they are kept apart so that resetLookaheads can rebuild the set from
         * them plus the predecessors.
         */
        private final Set firstLookaheads = new HashSet();    // Set<Symbol>, given by linkInternally

        private void linkLookaheads(Item inheritor)
        {
            this.lookaheadsInheritors.add(inheritor);
            inheritor.lookaheadsPredecessors.add(this);

            this.deliverLookaheads(inheritor);
        }
        
        private void unlinkLookaheads(Item inheritor)
        {
            this.lookaheadsInheritors.remove(inheritor);
            inheritor.lookaheadsPredecessors.remove(this);
            
            inheritor.resetLookaheads();
        }
        
        private void deliverLookaheads()
        {
            for (Iterator it = this.lookaheadsInheritors.iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();
                this.deliverLookaheads(item);
            }
        }

        /**
         * Only growth propagates, so propagation ends once no set changes. Each item whose set
         * changed has its state queued for a new conflict check.
         */
        private void deliverLookaheads(Item next)
        {
            if (next.lookaheads.addAll(this.lookaheads))
            {
                next.deliverLookaheads();
                
                // 事後更新
                statesConflictCheckRequired.add(next.ownerState());
            }
        }
        
        /**
         * Recomputes the set as firstLookaheads plus every predecessor's lookaheads. The set only
         * shrinks here: when it holds something missing from the union, it is cut down to the
         * union and each inheritor is recomputed in turn. Otherwise the two sets are expected to
         * be equal.
         */
        private void resetLookaheads()
        {
            Set lookaheads = new HashSet(this.firstLookaheads);
            
            for (Iterator it = this.lookaheadsPredecessors.iterator(); it.hasNext();)
            {
                Item item = (Item)it.next();
                lookaheads.addAll(item.lookaheads());
            }
            
            // When the recomputed union lacks a symbol this item holds, the item keeps only what
            // the union holds, and its inheritors are reset in turn.
            if (!lookaheads.containsAll(this.lookaheads()))
            {
                this.lookaheads.retainAll(lookaheads);

                for (Iterator it = this.lookaheadsInheritors.iterator(); it.hasNext();)
                {
                    Item item = (Item)it.next();

                    item.resetLookaheads();
                }
            }
            else
            {
                assert lookaheads.equals(this.lookaheads());
            }
        }
 

        // ===== Externalな関連 =====

        private final Set externalSources = new HashSet(); // Set<Item>
        private final Set externalProducts = new HashSet();    // Set<Item>

        public Set externalSources()
        {
            return this.externalSources;
        }

        public Set externalProducts()
        {
            return this.externalProducts;
        }

        /**
         * A shift edge: the target item inherits all of this item's lookaheads, now and as they
         * grow.
         */
        public void linkExternally(Item next)
        {
            this.externalProducts.add(next);
            next.externalSources.add(this);
            
            this.linkLookaheads(next);
        }

        /**
         * unlinkLookaheads removes this item from the target's predecessors before recomputing the
         * target's lookaheads, so the result no longer counts this item.
         */
        public void unlinkExternally(Item next)
        {
            this.unlinkLookaheads(next);
            
            this.externalProducts.remove(next);
            next.externalSources.remove(this);
        }

        // ===== Internalな関連 =====

        // このItemが出現する規則の先頭からの項目
        private final Set internalSources = new HashSet(); // Set<Item>
        // このItemが出現する規則の先頭における同一規則項目
        private final Set internalProducts = new HashSet(); // Set<Item>

        public Set internalSources()
        {
            return this.internalSources;
        }

        public Set internalProducts()
        {
            return this.internalProducts;
        }

        /**
         * A prediction edge from this item to a position-0 item of the nonterminal after this
         * item's marker. FIRST of what follows that nonterminal becomes a direct lookahead of
         * next, and when that rest can vanish, this item's own lookaheads are inherited as well.
         * Example: [A -> . B c ; {d}] gives [B -> . x] only c, while [A -> . B ; {d}] passes d.
         */
        public void linkInternally(Item next)
        {
            Set first = new HashSet();
            boolean inherit = getFirstSetOf(first, this.core.nextItem());
    
            this.internalProducts.add(next);
            next.internalSources.add(this);

            if (inherit)
            {
                this.linkLookaheads(next);
            }
    
            next.firstLookaheads.addAll(first);
            if (next.lookaheads.addAll(first))
            {
                next.deliverLookaheads();
                
                // 事後更新
                statesConflictCheckRequired.add(next.ownerState());
            }
        }

        // ===== TO_LR1_ITEM =====

        private LR1Item lr1Item = null;

        /**
         * lr1Item is assigned before the sources are converted, and the source sets are filled
         * after the constructor call, so a cycle of sources returns this cached object instead of
         * recursing again.
         */
        public LR1Item toLR1Item()
        {
            if (this.lr1Item == null)
            {
                Set internalLR1Sources = new HashSet();
                Set externalLR1Sources = new HashSet();

                this.lr1Item = new LR1Item(this.core, this.lookaheads, internalLR1Sources, externalLR1Sources);

                for (Iterator it = this.internalSources.iterator(); it.hasNext();)
                {
                    Item item = (Item) it.next();
                    internalLR1Sources.add(item.toLR1Item());
                }

                for (Iterator it = this.externalSources.iterator(); it.hasNext();)
                {
                    Item item = (Item) it.next();
                    externalLR1Sources.add(item.toLR1Item());
                }
            }

            return this.lr1Item;
        }

        // ===== java.lang.Objectの実装 =====

        public String toString()
        {
            return this.core + " ; " + this.lookaheads;
        }

        private final int hashCode = itemRandom.nextInt();

        public int hashCode()
        {
            return this.hashCode;
        }

    }


    // ===== inner classes / end =====
}
