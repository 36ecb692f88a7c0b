/*
 * Extends an LR(1) automaton with a second per-state map, from the next symbol to the production
 * to reduce by, and appends that map to the inherited dump.
 */
package jman.lrg;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import jman.cfg.CFGProduction;

public class ExtendedLR1Grammar
extends LR1Grammar
{
   private Map stateToSymbolToReducedProduction;


   /**
    * Shares the given grammar's transition map and states rather than copying them, so both
    * objects see the same data.
    */
   public ExtendedLR1Grammar(LR1Grammar arg_lr1g, Map arg_s2s2p) {
      this(arg_lr1g.extendedProduction(), arg_lr1g.getMapStateToSymbolToNextState(),
           arg_lr1g.initialState(), arg_lr1g.finalState(), arg_s2s2p);
   }

   public ExtendedLR1Grammar(CFGProduction arg_e, Map arg_fa, LR1State arg_initialState,
                             LR1State arg_finalState, Map arg_s2s2p) {
      super(arg_e, arg_fa, arg_initialState, arg_finalState);
      stateToSymbolToReducedProduction = arg_s2s2p;
   }

   public Map getMapNextSymbolToReducedProduction(LR1State state) {
      Map result = (Map)stateToSymbolToReducedProduction.get(state);
      // The null test short-circuits, so a missing state yields null, while a present map is
      // wrapped read-only only under -ea.
      assert result == null || (result = Collections.unmodifiableMap(result)) != null;
      return result;
   }

   public String toString() {
      StringWriter buffer = new StringWriter();
      PrintWriter writer = new PrintWriter(buffer);

      writer.println("ExtendedLR1Grammar {");
      writer.print(super.toString());
      writer.println("{");
      for (Iterator iter = stateToSymbolToReducedProduction.entrySet().iterator();
           iter.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iter.next();
         writer.print(entry.getKey());
         writer.print(" ==> ");
         writer.println(entry.getValue());
      }
      writer.println("}}");
      writer.close();
      return buffer.toString();
   }
}
