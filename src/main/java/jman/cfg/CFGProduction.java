package jman.cfg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

////////////////////////////////////////////////////////////////////////////////

/**
 * A production of a context free grammar: a nonterminal on the left
 * and a list of LabeledSymbol on the right. Two productions are equal
 * if and only if both sides are equal.
 */

public class CFGProduction
{
   private static final int baseHash = "CFGProduction".hashCode();

   private final NonterminalSymbol lhs;
   private final List rhs;

   /**
    * The right-hand side list is kept as given and must not change
    * afterwards.
    */
   public CFGProduction(NonterminalSymbol arg_lhs, List arg_rhs) {
      this.lhs = arg_lhs;
      this.rhs = arg_rhs;
   }

   public NonterminalSymbol lhs() {
      return lhs;
   }

   /**
    * The list of LabeledSymbol on the right-hand side.
    */
   public List rhs() {
      return rhs;
   }

   /**
    * Returns the production with every symbol replaced by its sharp
    * form; the labels are kept.
    */
   public CFGProduction toSharp() {
      // A new list is built because rhs is shared and must not change.
      List sharpRhs = new ArrayList(rhs.size());
      for (Iterator iter = rhs.iterator(); iter.hasNext(); ) {
         LabeledSymbol ls = (LabeledSymbol)iter.next();
         sharpRhs.add(new LabeledSymbol(ls.labels(), ls.symbol().toSharp()));
      }
      // The cast holds because every nonterminal's toSharp shown here returns a nonterminal.
      return new CFGProduction((NonterminalSymbol)lhs.toSharp(), sharpRhs);
   }

   ////////////////////

   /**
    * Prints e.g. "A --> x y"; an empty right-hand side prints "A -->".
    */
   public String toString() {
      StringBuffer result = new StringBuffer();
      result.append(lhs);
      result.append(" -->");
      for (Iterator iter = rhs.iterator(); iter.hasNext(); ) {
         result.append(" ");
         result.append(iter.next());
      }
      return result.toString();
   }

   ////////////////////

   public int hashCode() {
      // List.hashCode depends on order, so "A --> x y" and "A --> y x" hash, and compare, as
      // different productions.
      return (baseHash + 31 * lhs.hashCode() + rhs.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof CFGProduction) {
         CFGProduction p = (CFGProduction)rhs;
         // The parameter named rhs hides the field, so the field is reached as this.rhs.
         return (lhs.equals(p.lhs) && this.rhs.equals(p.rhs));
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
