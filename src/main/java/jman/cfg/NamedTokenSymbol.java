package jman.cfg;

import jman.parser.BasicParser;

////////////////////////////////////////////////////////////////////////////////

/**
 * A terminal symbol standing for a token definition.
 * Two named token symbols are equal if and only if their names are
 * equal; the definition and the hint take no part.
 */

public class NamedTokenSymbol extends TerminalSymbol
{
   private static final int baseHash = "NamedTokenSymbol".hashCode();

   private final String name;
   private final BasicParser.TokenDefinition definition;

   /**
    * The hint token is accepted for symmetry with the other symbols but
    * is not kept: nothing reads it.
    */
   public NamedTokenSymbol(String arg_name, BasicParser.TokenDefinition arg_definition,
                           BasicParser.Token arg_hint) {
      this.name = arg_name;
      this.definition = arg_definition;
   }

   public String name() {
      return name;
   }

   public BasicParser.TokenDefinition getDefinition() {
      return definition;
   }

   /**
    * There is no per-occurrence data, so the sharp form is the symbol itself.
    */
   public Symbol toSharp() {
      return this;
   }

   ////////////////////

   public String toString() {
      return name;
   }

   ////////////////////

   public int hashCode() {
      // Only the name is hashed. Two definitions with one name collapse into one symbol in a set.
      return (baseHash + name.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof NamedTokenSymbol) {
         return name.equals(((NamedTokenSymbol)rhs).name);
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
