/*
 * Combines an LR0Item core with a lookahead set and two source sets. Only the core and the
 * lookaheads appear in toString, and reducability comes from the core.
 */
package jman.lrg;

import java.util.Collections;
import java.util.Random;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////

/**
 * An LR(1) item: an LR(0) core together with its lookahead set
 * and its internal and external source sets.
 */

public class LR1Item
{
   private final LR0Item core;
   private final Set lookaheads;
   private final Set internalSources;
   private final Set externalSources;

   /**
    * Fixed-seed generator for per-instance hash codes.
    */

   private static final Random random = new Random("LR1Item".hashCode());
   /**
    * The seeded generator yields the same hash sequence in every run when items are created in the
    * same order; equals is not overridden, so equality is identity, which fits this per-instance
    * hash.
    */
   private final int hashCode = random.nextInt();

   public LR1Item(LR0Item arg_c, Set arg_ls, Set arg_s, Set arg_e) {
      this.core = arg_c;
      // Under -ea the stored lookahead set is an unmodifiable view; otherwise it is the caller's
      // set as given.
      assert (arg_ls = Collections.unmodifiableSet(arg_ls)) != null;
      this.lookaheads = arg_ls;
      this.internalSources = arg_s;
      this.externalSources = arg_e;
   }

   ////////////////////

   public LR0Item core() {
      return core;
   }

   public Set lookaheads() {
      Set result = lookaheads;
      assert (result = Collections.unmodifiableSet(result)) != null;
      return result;
   }

   public Set internalSources() {
      return internalSources;
   }

   public Set externalSources() {
      return externalSources;
   }

   public boolean isReducable() {
      return core.isReducable();
   }

   ////////////////////

   public String toString() {
      return core + " ; " + lookaheads;
   }

   ////////////////////

   /**
    * Per-instance pseudo random hash code.
    */

   public int hashCode() {
      return hashCode;
   }
}
////////////////////////////////////////////////////////////////////////////////
