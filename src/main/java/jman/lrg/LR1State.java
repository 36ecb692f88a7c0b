/*
 * Wraps a set of LR1Items as one automaton state, identified by the object rather than by its
 * items. Its dump lists each item on its own indented line.
 */
package jman.lrg;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

////////////////////////////////////////////////////////////////////////////////

public class LR1State
{
   private Set items;

   /**
    * Per-instance hash code drawn from a fixed-seed
    * pseudo random generator.
    */

   private static final Random random = new Random("LR1State".hashCode());
   /**
    * equals is inherited from Object, so this fixed per-instance value keeps hashing consistent
    * with identity; the fixed seed repeats the sequence when states are created in the same order.
    */
   private final int hashCode = random.nextInt();

   /**
    * The item set is stored without copying or validation.
    */

   public LR1State(Set i) {
      this.items = i;
   }

   ////////////////////

   public Set items() {
      Set result = items;
      // Only under -ea is the result a read-only view; otherwise the stored set itself is
      // returned.
      assert (result = Collections.unmodifiableSet(result)) != null;
      return result;
   }

   ////////////////////

   public String toString() {
      StringWriter buffer = new StringWriter();
      PrintWriter writer = new PrintWriter(buffer);

      writer.println("LR1State {");
      writer.println("The items are:");
      for (Iterator it = items.iterator(); it.hasNext(); ) {
         LR1Item item = (LR1Item)it.next();
         writer.print("    ");
         writer.println(item);
      }
      writer.println("}");
      writer.close();
      return buffer.toString();
   }

   public int hashCode() {
      return hashCode;
   }
}
////////////////////////////////////////////////////////////////////////////////
