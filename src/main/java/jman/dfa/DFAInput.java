/*
 * Represents one character or an inclusive character range as a DFA transition label. It has value
 * equality, a hash that packs both bounds, and an order by lower bound, then upper bound; toString
 * renders the range as quoted Java-style character literals.
 */
package jman.dfa;

////////////////////////////////////////////////////////////////////////////////

public class DFAInput
implements Comparable
{
   public final char lower;
   public final char upper;

   public DFAInput(int arg_ch) {
      this(arg_ch, arg_ch);
   }

   public DFAInput(int arg_lower, int arg_upper) {
      // The range 0 <= lower <= upper <= 0xFFFF is checked only when assertions are enabled;
      // otherwise the casts below keep just the low 16 bits.
      assert 0 <= arg_lower && arg_lower <= arg_upper && arg_upper <= (int)Character.MAX_VALUE;
      this.lower = (char)arg_lower;
      this.upper = (char)arg_upper;
   }

   private String toString(char ch) {
      switch (ch) {

      case '\b':
         return "\\b";

      case '\t':
         return "\\t";

      case '\n':
         return "\\n";

      case '\f':
         return "\\f";

      case '\r':
         return "\\r";

      case '\\':
         return "\\\\";

      case '\'':
         return "\\'";

      case '"':
         return "\\\"";

      default:
         if (' ' <= ch && ch <= '~') {
            return Character.toString(ch);
         } else {
            String digits = "000" + Integer.toString(ch, 16);
            digits = digits.toUpperCase();
            digits = digits.substring(digits.length() - 4);
            return "\\u" + digits;
         }
      }
   }

   public String toString() {
      if (lower == upper) {
         return "'" + toString(lower) + "'";
      } else {
         return "'" + toString(lower) + "'..'" + toString(upper) + "'";
      }
   }

   public int hashCode() {
      // Lower fills the low 16 bits and upper the high 16, so distinct ranges get distinct hash
      // codes; 'a'..'z' gives 0x007A0061.
      return (lower | (upper << 16));
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof DFAInput) {
         return equals((DFAInput)rhs);
      }
      return false;
   }

   public boolean equals(DFAInput rhs) {
      return (lower == rhs.lower && upper == rhs.upper);
   }

   ////////////////////

   /**
    * Orders inputs by lower bound, then by upper bound.
    * Any instance is greater than null.
    */

   public int compareTo(Object rhs) {
      if (rhs == null) return 1;
      return compareTo((DFAInput)rhs);
   }

   public int compareTo(DFAInput rhs) {
      if (lower != rhs.lower) {
         // Both chars are promoted to int in 0..65535, so the difference cannot overflow and its
         // sign gives the order.
         return lower - rhs.lower;
      } else {
         return upper - rhs.upper;
      }
   }
}
////////////////////////////////////////////////////////////////////////////////
