/*
 * Pairs a grammar production with a marker position in its right-hand side, the dot of an LR item.
 * Items are immutable values: nextItem returns a new item with the marker one step further.
 * Equality and hashing use both the production and the marker, so items can serve as keys.
 */
package jman.lrg;

import java.util.Iterator;

import jman.cfg.CFGProduction;
import jman.cfg.LabeledSymbol;
import jman.cfg.Symbol;

////////////////////////////////////////////////////////////////////////////////

/**
 * This class models the core part of LR(k) items, which is the
 * production and marker position without any lookahead sets.
 */

public class LR0Item
{
   /**
    * Forcing the low bit makes the coefficient odd and hence invertible modulo 2^32, so items of
    * one production with different markers never share a hash code.
    */
   private static final int markerHashCoefficient = "marker".hashCode() | 1;
   private static final int baseHash = "LR0Item".hashCode();

   private final CFGProduction production;
   private final int marker;

   public LR0Item(CFGProduction arg_p, int arg_marker) {
      // The marker runs from 0, before the first symbol, to the rhs size, after the last; only
      // that upper end is reducable.
      assert 0 <= arg_marker && arg_marker <= arg_p.rhs().size();
      this.production = arg_p;
      this.marker = arg_marker;
   }

   public CFGProduction production() {
      return production;
   }

   public int marker() {
      return marker;
   }

   public boolean isReducable() {
      return (marker == production.rhs().size());
   }

   public Symbol nextSymbol() {
      if (marker < production.rhs().size()) {
         return ((LabeledSymbol)production.rhs().get(marker)).symbol();
      }
      return null;
   }

   public LR0Item nextItem() {
      // Callers must check isReducable first, because advancing past the end would break the
      // constructor's bound.
      assert marker < production.rhs().size();
      return new LR0Item(production, marker + 1);
   }

   ////////////////////

   public String toString() {
      StringBuffer result = new StringBuffer();
      result.append(production.lhs());
      result.append(" -->");
      int i = 0;
      for (Iterator iter = production.rhs().iterator();
           iter.hasNext(); ) {
         LabeledSymbol ls = (LabeledSymbol)iter.next();
         if (marker == i) {
            result.append(" .");
         }
         result.append(" ");
         result.append(ls);
         i++;
      }
      // Places the dot after the last symbol: for A --> B c, marker 2 gives "A --> B c ." and
      // marker 1 gives "A --> B . c".
      if (marker == i) {
         result.append(" .");
      }
      return result.toString();
   }

   ////////////////////

   public int hashCode() {
      return (baseHash + production.hashCode() + markerHashCoefficient * marker);
   }

   ////////////////////

   /**
    * Two LR0Item objects are equivalent if and only if marker==rhs.marker
    * and production.equals(rhs.production).
    */

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof LR0Item) {
         return equals((LR0Item)rhs);
      }
      return false;
   }

   public boolean equals(LR0Item rhs) {
      return (production.equals(rhs.production) && marker == rhs.marker);
   }
}
////////////////////////////////////////////////////////////////////////////////
