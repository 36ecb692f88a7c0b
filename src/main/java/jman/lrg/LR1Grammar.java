/*
 * Holds an LR(1) automaton as a map from each LR1State to a map from grammar symbols to next
 * states, with initial and final states and the extended start production. The per-state maps and
 * the key set are handed out read-only only when assertions are enabled. The symbol sets are
 * gathered once from the right-hand sides of every item in every state and then cached. Terminals
 * and nonterminals are filtered from that one set. toString gives states short names so that
 * transitions refer to their targets by name.
 */
package jman.lrg;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jman.cfg.AliasSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.LabeledSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.Symbol;
import jman.cfg.TerminalSymbol;

////////////////////////////////////////////////////////////////////////////////

public class LR1Grammar
{
   private CFGProduction extendedProduction;
   /**
    * Handed unchanged to subclasses through the protected getter; it is never copied.
    */
   private Map stateToSymbolToNextState;
   private LR1State initialState, finalState;

   /**
    * Symbol sets computed lazily from the productions of the states' items.
    */

   private Set allSymbols = null;
   /**
    * Null until the first call of the matching accessor; after that, later changes to the states'
    * items are not reflected.
    */
   private Set terminalSymbols = null;
   private Set nonterminalSymbols = null;

   public LR1Grammar(CFGProduction arg_ep,
                     Map arg_fa,
                     LR1State arg_initialState,
                     LR1State arg_finalState)
   {
      this.extendedProduction  = arg_ep;
      this.initialState = arg_initialState;
      this.finalState = arg_finalState;
      this.stateToSymbolToNextState = arg_fa;
   }

   ////////////////////

   public CFGProduction extendedProduction() {
      return extendedProduction;
   }

   /**
    * Returns the map itself rather than a view, so a subclass built from it shares the same
    * transitions.
    */
   protected Map getMapStateToSymbolToNextState() {
      return stateToSymbolToNextState;
   }

   /**
    * Retrieves the map from symbols to next state for state
    * or null if there is none.
    */

   public Map getMapNextSymbolToNextState(LR1State state) {
      Map result = (Map)stateToSymbolToNextState.get(state);
      if (result != null) {
         assert (result = Collections.unmodifiableMap(result)) != null;
      }
      return result;
   }

   ////////

   public LR1State initialState() {
      return initialState;
   }

   public LR1State finalState() {
      return finalState;
   }

   ////////////////////

   public Set states() {
      Set result = stateToSymbolToNextState.keySet();
      assert (result = Collections.unmodifiableSet(result)) != null;
      return result;
   }

   ////////////////////

   public Set allSymbols() {
      // Only symbols that occur on some right-hand side are collected, so a symbol that appears
      // only as a left-hand side is absent.
      if (allSymbols == null) {

      allSymbols = new HashSet();
         for (Iterator outer = states().iterator(); outer.hasNext(); ) {
            LR1State state = (LR1State)outer.next();
            for (Iterator inner = state.items().iterator(); inner.hasNext(); ) {
               LR1Item item = (LR1Item)inner.next();
               CFGProduction production = item.core().production();
               for (Iterator innest = production.rhs().iterator(); innest.hasNext(); ) {
                  LabeledSymbol ls = (LabeledSymbol)innest.next();
                  Symbol symbol = ls.symbol();
                  // Alias symbols are rebuilt with no opened alias names, so aliases that differ
                  // only there are intended to merge in the set.
                  if (symbol instanceof AliasSymbol) {
                     AliasSymbol as = (AliasSymbol)symbol;
                     symbol = new AliasSymbol(Collections.EMPTY_SET, as.labels(),
                                              as.aliasName(), as.getDefinition());
                  }
                  allSymbols.add(symbol);
               }
            }
         }
      }
      return allSymbols;
   }

   public Set terminalSymbols() {
      // Derived from allSymbols, so it triggers and reuses that single scan.
      if (terminalSymbols == null) {
         terminalSymbols = new HashSet();
         for (Iterator i = allSymbols().iterator(); i.hasNext(); ) {
            Symbol symbol = (Symbol)i.next();
            if (symbol instanceof TerminalSymbol) {
               terminalSymbols.add(symbol);
            }
         }
      }
      return terminalSymbols;
   }

   public Set nonterminalSymbols() {
      if (nonterminalSymbols == null) {
         nonterminalSymbols = new HashSet();
         for (Iterator i = allSymbols().iterator(); i.hasNext(); ) {
            Symbol symbol = (Symbol)i.next();
            if (symbol instanceof NonterminalSymbol) {
               nonterminalSymbols.add(symbol);
            }
         }
      }
      return nonterminalSymbols;
   }

   ////////////////////

   public String toString() {

      // Rename states to allow readable, dense naming convention.

      Map stateToString = new HashMap(stateToSymbolToNextState.size());
      stateToString.put(initialState, "initialState");
      stateToString.put(finalState, "finalState");
      // Numbering continues after the fixed names: 2 when the initial and final states differ, 1
      // when they are the same object, since LR1State compares by identity.
      int count = stateToString.size();
      for (Iterator it = stateToSymbolToNextState.keySet().iterator();
           it.hasNext(); ) {
         LR1State s = (LR1State)it.next();
         // The initial and final states keep their fixed names and are skipped; the rest get
         // LR1State2, LR1State3 and so on, in the map's iteration order.
         if (!initialState.equals(s) && !finalState.equals(s)) {
            stateToString.put(s, "LR1State" + (count++));
         }
      }

      StringWriter buffer = new StringWriter();
      PrintWriter writer = new PrintWriter(buffer);

      writer.println("LR1Grammar {");

      for (Iterator outer = stateToSymbolToNextState.entrySet().iterator();
           outer.hasNext(); ) {
         Map.Entry entry = (Map.Entry)outer.next();
         LR1State state = (LR1State)entry.getKey();
         writer.print("-- ");
         writer.print(stateToString.get(state));
         writer.println(" -- {");
         // The state's own toString prints its item list before its outgoing transitions.
         writer.print(state);
         Map map = (Map)entry.getValue();
         for (Iterator inner = map.entrySet().iterator(); inner.hasNext(); ) {
            Map.Entry e = (Map.Entry)inner.next();
            Symbol symbol = (Symbol)e.getKey();
            LR1State nextState = (LR1State)e.getValue();
            writer.print(symbol);
            writer.print(" --> ");
            // Targets are printed by their assigned name, so a target that is not a key prints as
            // null.
            writer.println(stateToString.get(nextState));
         }
         writer.println("}");
      }
      writer.println("}");
      writer.close();
      return buffer.toString();
   }
}
////////////////////////////////////////////////////////////////////////////////
