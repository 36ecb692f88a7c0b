package jman.cfg;

////////////////////////////////////////////////////////////////////////////////

/**
 * A grammar symbol: a terminal, a nonterminal or the end of input.
 * Subclasses must define equals, hashCode and toString; hash codes
 * must repeat across runs.
 */

public abstract class Symbol
{
   /**
    * Returns the canonical form of this symbol, with the data that
    * belongs only to one occurrence dropped.
    */
   public abstract Symbol toSharp();

   ////////////////////

   public abstract String toString();

   /**
    * A HashSet or HashMap iterates in an order set by these hashes, so repeatable hashes give
    * repeatable output.
    */
   public abstract int hashCode();

   public abstract boolean equals(Object rhs);
}
////////////////////////////////////////////////////////////////////////////////
