package jman.cfg;

import jman.parser.BasicParser;

////////////////////////////////////////////////////////////////////////////////

/**
 * A nonterminal symbol standing for a class definition.
 * Two class symbols are equal if and only if their names are equal;
 * the definition and the hint take no part.
 */

public class ClassSymbol extends NonterminalSymbol
{
   /**
    * The per-class base keeps this hash apart from alias and token symbols with the same name.
    */
   private static final int baseHash = "ClassSymbol".hashCode();

   private final String name;
   private final BasicParser.ClassDefinition definition;
   private final BasicParser.Token hint;

   public ClassSymbol(String arg_name, BasicParser.ClassDefinition arg_definition,
                      BasicParser.Token arg_hint) {
      this.name = arg_name;
      this.definition = arg_definition;
      this.hint = arg_hint;
   }

   public String name() {
      return name;
   }

   public BasicParser.ClassDefinition getDefinition() {
      return definition;
   }

   /**
    * The token this symbol was made from, used as an error position.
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
      return name;
   }

   ////////////////////

   public int hashCode() {
      // Only the name is hashed, matching equals.
      return (baseHash + name.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof ClassSymbol) {
         // Two class symbols with one name but different definitions are equal, so a set keeps
         // only the first one added.
         return name.equals(((ClassSymbol)rhs).name);
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
