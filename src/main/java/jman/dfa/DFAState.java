package jman.dfa;

import java.util.Random;

import jman.cfg.TerminalSymbol;

////////////////////////////////////////////////////////////////////////////////

/**
 * DFA state identified by the object itself,
 * optionally carrying the terminal symbol it accepts.
 */
public class DFAState
{
   public DFAState(TerminalSymbol arg_hitSymbol) {
      this.hitSymbol = arg_hitSymbol;
   }

   public TerminalSymbol hitSymbol() {
      return hitSymbol;
   }
   private final TerminalSymbol hitSymbol;

   /**
    * Number of states created so far.
    */
   private static int count = 0;

   /**
    * Sequence number used in toString.
    */
   private final int number = count++;

   public String toString() {
      if (hitSymbol == null) {
         return "DFAState" + number;
      } else {
         return "DFAState" + number + "(" + hitSymbol + ")";
      }
   }

   /**
    * Per-instance hash code drawn from a fixed-seed
    * pseudo random generator.
    */

   private static final Random random = new Random("DFAState".hashCode());
   /**
    * Fixed seed makes hash codes, and so hash-ordered iteration, repeat across runs that create
    * states in the same order.
    */
   private final int hashCode = random.nextInt();

   public int hashCode() {
      return hashCode;
   }
}
////////////////////////////////////////////////////////////////////////////////
