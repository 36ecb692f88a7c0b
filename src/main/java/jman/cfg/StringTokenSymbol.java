package jman.cfg;

import jman.parser.BasicParser;

////////////////////////////////////////////////////////////////////////////////

/**
 * A terminal symbol standing for a string literal in the grammar.
 * Two string token symbols are equal if and only if their decoded
 * strings are equal; the hint takes no part.
 */

public class StringTokenSymbol extends TerminalSymbol
{
   private static final int baseHash = "StringTokenSymbol".hashCode();

   private final String string;
   private final BasicParser.Token hint;

   /**
    * arg_string is the decoded text of the literal, without quotes
    * and with escapes resolved.
    */
   public StringTokenSymbol(String arg_string, BasicParser.Token arg_hint) {
      this.string = arg_string;
      this.hint = arg_hint;
   }

   public String string() {
      return string;
   }

   /**
    * The literal's token, used as an error position.
    */
   public BasicParser.Token getHint() {
      return hint;
   }

   public Symbol toSharp() {
      return this;
   }

   ////////////////////

   /**
    * Prints the string as a Java string literal, e.g. a line feed
    * prints as "\n". Characters outside 0x20-0x7E without a short
    * escape print as \\uXXXX, so the result is always one line.
    */
   public String toString() {
      StringBuffer result = new StringBuffer("\"");
      for (int i = 0; i < string.length(); i++) {
         char ch = string.charAt(i);
         switch (ch) {
         case '\b': result.append("\\b"); break;
         case '\t': result.append("\\t"); break;
         case '\n': result.append("\\n"); break;
         case '\f': result.append("\\f"); break;
         case '\r': result.append("\\r"); break;
         case '\"': result.append("\\\""); break;
         case '\\': result.append("\\\\"); break;
         default:
            // Printable ASCII prints as is; a single quote needs no escape inside double quotes.
            if (0x0020 <= ch && ch <= 0x007E) {
               result.append(ch);
            } else {
               String hex = "000" + Integer.toString(ch, 16);
               result.append("\\u");
               result.append(hex.toUpperCase().substring(hex.length() - 4));
            }
            break;
         }
      }
      result.append("\"");
      return result.toString();
   }

   ////////////////////

   public int hashCode() {
      // Only the decoded string is hashed, so the same literal at two places is one symbol.
      return (baseHash + string.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof StringTokenSymbol) {
         return string.equals(((StringTokenSymbol)rhs).string);
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
