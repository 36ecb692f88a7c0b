package jman.cfg;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////

/**
 * One right-hand side entry of a production: a symbol with the set of
 * label names attached to it. Two labeled symbols are equal if and only
 * if their label sets and their symbols are equal.
 */

public class LabeledSymbol
{
   private static final int baseHash = "LabeledSymbol".hashCode();

   private final Set labels;
   private final Symbol symbol;

   /**
    * The label set is kept as given, so its iteration order is the
    * caller's.
    */
   public LabeledSymbol(Set arg_labels, Symbol arg_symbol) {
      this.labels = arg_labels;
      this.symbol = arg_symbol;
   }

   /**
    * A symbol with no labels.
    */
   public LabeledSymbol(Symbol arg_symbol) {
      // Set equality ignores the set's class, so this equals a symbol built with an empty HashSet.
      this(Collections.EMPTY_SET, arg_symbol);
   }

   public Set labels() {
      return labels;
   }

   public Symbol symbol() {
      return symbol;
   }

   ////////////////////

   /**
    * Prints each label followed by a colon, then the symbol, e.g.
    * "name:IDENTIFIER".
    */
   public String toString() {
      StringBuffer result = new StringBuffer();
      // Labels print in the set's iteration order, which equals and hashCode ignore.
      for (Iterator iter = labels.iterator(); iter.hasNext(); ) {
         result.append(iter.next());
         result.append(":");
      }
      result.append(symbol);
      return result.toString();
   }

   ////////////////////

   public int hashCode() {
      // Set.hashCode ignores order, so label order never changes equality.
      return (baseHash + 31 * labels.hashCode() + symbol.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof LabeledSymbol) {
         LabeledSymbol ls = (LabeledSymbol)rhs;
         return (labels.equals(ls.labels) && symbol.equals(ls.symbol));
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
