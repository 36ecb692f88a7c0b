package jman.cfg;

import java.util.Collections;
import java.util.Set;

import jman.parser.Parser;

////////////////////////////////////////////////////////////////////////////////

/**
 * A nonterminal symbol standing for an alias definition. Besides the
 * alias name it carries the names of the aliases being embedded where
 * it occurs (the opened alias names) and a label set. Two alias
 * symbols are equal if and only if all three are equal; the
 * definition takes no part.
 */

public class AliasSymbol extends NonterminalSymbol
{
   /**
    * The per-class base keeps an alias hash apart from a class or token hash with the same name.
    * String.hashCode repeats across runs.
    */
   private static final int baseHash = "AliasSymbol".hashCode();

   private final Set openedAliasNames;
   private final Set labels;
   private final String aliasName;
   private final Parser.AliasDefinition definition;

   /**
    * Both sets take part in equals and hashCode, so callers must not change them after this symbol
    * is put in a set or map.
    */
   public AliasSymbol(Set arg_openedAliasNames, Set arg_labels,
                      String arg_aliasName, Parser.AliasDefinition arg_definition) {
      this.openedAliasNames = arg_openedAliasNames;
      this.labels = arg_labels;
      this.aliasName = arg_aliasName;
      this.definition = arg_definition;
   }

   /**
    * Names of the aliases being embedded where this symbol occurs.
    */
   public Set openedAliasNames() {
      return openedAliasNames;
   }

   public Set labels() {
      return labels;
   }

   public String aliasName() {
      return aliasName;
   }

   public Parser.AliasDefinition getDefinition() {
      return definition;
   }

   /**
    * Returns the same alias with no opened alias names.
    */
   public Symbol toSharp() {
      // Dropping only the opened names lets every occurrence of an alias with the same labels
      // share one sharp form, and so one production set.
      return new AliasSymbol(Collections.EMPTY_SET, labels, aliasName, definition);
   }

   ////////////////////

   public String toString() {
      return aliasName;
   }

   ////////////////////

   public int hashCode() {
      // Mixes exactly the three fields equals compares; the definition is left out to stay
      // consistent with equals.
      return (baseHash + 31 * (31 * aliasName.hashCode() + openedAliasNames.hashCode())
              + labels.hashCode());
   }

   public boolean equals(Object rhs) {
      if (this == rhs) return true;
      if (rhs instanceof AliasSymbol) {
         AliasSymbol as = (AliasSymbol)rhs;
         return (aliasName.equals(as.aliasName)
                 && openedAliasNames.equals(as.openedAliasNames)
                 && labels.equals(as.labels));
      }
      return false;
   }
}
////////////////////////////////////////////////////////////////////////////////
