/*
 * Holds a deterministic finite automaton as a map from each DFAState to a map from DFAInput ranges
 * to next states, plus an initial state. The accessors expose the key set and the per-state
 * transition maps, which are wrapped read-only only when assertions are enabled. toString dumps
 * every state with its transitions sorted by range and flags targets that have no outgoing
 * transitions. It also asserts that each state's ranges do not overlap.
 */
package jman.dfa;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

////////////////////////////////////////////////////////////////////////////////

public class DeterministicFiniteAutomaton
{
   /**
    * Maps each state to its map from inputs to next states.
    */

   private final Map stateToInputToNextState;

   private final DFAState initialState;

   /**
    * Arguments are stored without copying or validation.
    */

   public DeterministicFiniteAutomaton(Map arg_stateToInputToNextState,
                                       DFAState arg_initialState)
   {
      this.stateToInputToNextState = arg_stateToInputToNextState;
      this.initialState = arg_initialState;
   }

   ////////////////////

   public Set states() {
      Set result = stateToInputToNextState.keySet();
      // The assignment inside assert runs only under -ea, so callers then get an unmodifiable view
      // and otherwise the live key set backed by the map.
      assert (result = Collections.unmodifiableSet(result)) != null;
      return result;
   }

   ////////////////////

   /**
    * Retrieves the map from inputs to next state for state
    * or null if there is none.
    */

   public Map getMapNextInputToNextState(DFAState state) {
      // Null when state is not a key; an empty map means the state has no transitions.
      Map result = (Map)stateToInputToNextState.get(state);
      if (result != null) {
         assert (result = Collections.unmodifiableMap(result)) != null;
      }
      return result;
   }

   ////////////////////

   public DFAState initialState() {
      return initialState;
   }

   ////////////////////

   public String toString() {
      StringWriter buffer = new StringWriter();
      PrintWriter writer = new PrintWriter(buffer);

      writer.println("DeterministicFiniteAutomaton {");
      for (Iterator outer = stateToInputToNextState.entrySet().iterator();
           outer.hasNext();) {
         Map.Entry entry = (Map.Entry)outer.next();
         DFAState state = (DFAState)entry.getKey();
         Map map = (Map)entry.getValue();
         writer.print(state);
         if (state.equals(initialState)) {
            writer.print(" (initial state)");
         }
         writer.println();
         int previousUpper = -1;  // Assume that nonnegative Unicodes exceed this
         // Copying into a TreeMap orders the ranges by DFAInput.compareTo, lower bound first,
         // which the overlap check below relies on.
         for (Iterator inner = new TreeMap(map).entrySet().iterator();
              inner.hasNext();
              ) {
            Map.Entry e = (Map.Entry)inner.next();
            DFAInput input = (DFAInput)e.getKey();
            DFAState nextState = (DFAState)e.getValue();
            writer.print("    " + input + " => " + nextState);
            // A target whose own transition map is empty cannot be left once entered; this lookup
            // expects every target to be a key of the outer map.
            if (stateToInputToNextState.get(nextState).equals(Collections.EMPTY_MAP)) {
               writer.print(" (jailed)");
            }
            writer.println();
            // Sorted ranges must be disjoint: 'a'..'f' then 'g'..'z' passes, but 'a'..'f' then
            // 'f'..'z' fails since 'f' is not above 'f'; starting at -1 lets a first range at 0
            // pass.
            assert previousUpper < input.lower;
            previousUpper = input.upper;
         }
      }
      writer.println("}");
      writer.close();
      return buffer.toString();
   }
}
////////////////////////////////////////////////////////////////////////////////
