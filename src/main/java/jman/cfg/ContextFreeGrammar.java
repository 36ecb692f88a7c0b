package jman.cfg;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////

/**
 * A context free grammar: a set of CFGProduction and a start symbol.
 * The symbol sets and the productions of each left-hand side are
 * computed once, in the constructor.
 */

public class ContextFreeGrammar
{
   private final Set productions;
   private final ClassSymbol startSymbol;

   /**
    * Maps the sharp form of each left-hand side to its productions.
    */
   private final Map lhsToProductions = new HashMap();

   /**
    * Every symbol occurring in a production, on either side, as it
    * occurs (not only sharp forms).
    */
   private final Set terminalSymbols = new HashSet();
   private final Set nonterminalSymbols = new HashSet();

   public ContextFreeGrammar(Set arg_productions, ClassSymbol arg_startSymbol) {
      // This is a read-only view, not a copy. The lookup tables below are filled once here, so
      // changing the caller's set later would leave them stale.
      this.productions = Collections.unmodifiableSet(arg_productions);
      this.startSymbol = arg_startSymbol;
      for (Iterator outer = arg_productions.iterator(); outer.hasNext(); ) {
         CFGProduction production = (CFGProduction)outer.next();
         NonterminalSymbol lhs = production.lhs();
         // The left-hand side is recorded as it occurs; only the lookup key below is sharp.
         nonterminalSymbols.add(lhs);
         // Keying by the sharp form lets alias occurrences with different opened names find the
         // same productions.
         Symbol key = lhs.toSharp();
         Set set = (Set)lhsToProductions.get(key);
         if (set == null) {
            set = new HashSet();
            lhsToProductions.put(key, set);
         }
         set.add(production);
         for (Iterator inner = production.rhs().iterator(); inner.hasNext(); ) {
            Symbol symbol = ((LabeledSymbol)inner.next()).symbol();
            // An EOFSymbol is neither terminal nor nonterminal, so it lands in neither set.
            if (symbol instanceof TerminalSymbol) {
               terminalSymbols.add(symbol);
            } else if (symbol instanceof NonterminalSymbol) {
               nonterminalSymbols.add(symbol);
            }
         }
      }
   }

   ////////////////////

   public ClassSymbol startSymbol() {
      return startSymbol;
   }

   public Set productions() {
      return productions;
   }

   /**
    * Returns the productions whose left-hand side has the same sharp
    * form as lhs, or an empty set if there is none.
    */
   public Set productionsFromLHS(NonterminalSymbol lhs) {
      // An unknown left-hand side gives an empty set, never null.
      Set result = (Set)lhsToProductions.get(lhs.toSharp());
      if (result == null) {
         return Collections.EMPTY_SET;
      }
      return Collections.unmodifiableSet(result);
   }

   public Set terminalSymbols() {
      return Collections.unmodifiableSet(terminalSymbols);
   }

   public Set nonterminalSymbols() {
      return Collections.unmodifiableSet(nonterminalSymbols);
   }
}
////////////////////////////////////////////////////////////////////////////////
