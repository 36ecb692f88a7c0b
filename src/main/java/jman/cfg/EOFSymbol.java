/*
 * Represents end of input as a grammar symbol. Every instance equals every other and shares one
 * fixed hash, so any EOFSymbol works as the same map key.
 */
package jman.cfg;

////////////////////////////////////////////////////////////////////////////////

/**
 * The end of input. All instances are equal.
 */

public class EOFSymbol extends Symbol
{
   private static final int baseHash = "EOFSymbol".hashCode();

   public EOFSymbol() {
   }

   public Symbol toSharp() {
      return this;
   }

   ////////////////////

   public String toString() {
      return "EOF";
   }

   ////////////////////

   public int hashCode() {
      return baseHash;
   }

   public boolean equals(Object rhs) {
      // A null or any other class fails instanceof, so only EOFSymbol instances are equal.
      return (rhs instanceof EOFSymbol);
   }
}
////////////////////////////////////////////////////////////////////////////////
