package jman.cfg;

import java.util.Random;

import jman.parser.BasicParser;

////////////////////////////////////////////////////////////////////////////////

/**
 * A nonterminal symbol made up by the generators, e.g. for a
 * repetition or for an augmented start symbol. It is identified by
 * the object itself: two distinct instances are never equal.
 */

public class AnonymousSymbol extends NonterminalSymbol
{
   /**
    * Number of symbols created so far.
    */
   private static int count = 0;

   /**
    * Sequence number used in toString.
    */
   private final int number = count++;

   /**
    * Fixed-seed generator for per-instance hash codes.
    */

   private static final Random random = new Random("AnonymousSymbol".hashCode());
   /**
    * Fixed seed gives repeatable hash codes across runs that create symbols in the same order.
    */
   private final int hashCode = random.nextInt();

   /**
    * Not part of equals or hashCode; it only locates errors.
    */
   private final BasicParser.Token hint;

   public AnonymousSymbol(BasicParser.Token arg_hint) {
      this.hint = arg_hint;
   }

   /**
    * The token this symbol was made for, used as an error position.
    */
   public BasicParser.Token getHint() {
      return hint;
   }

   /**
    * There is no per-occurrence data, so the sharp form is the symbol itself.
    */
   public Symbol toSharp() {
      return this;
   }

   ////////////////////

   public String toString() {
      return "anonymous" + number;
   }

   ////////////////////

   /**
    * Per-instance pseudo random hash code.
    */

   public int hashCode() {
      return hashCode;
   }

   /**
    * Identity equality matches the per-instance hash. The counter and generator are static, so
    * numbers and hashes keep running across every file generated in one JVM.
    */
   public boolean equals(Object rhs) {
      return (this == rhs);
   }
}
////////////////////////////////////////////////////////////////////////////////
