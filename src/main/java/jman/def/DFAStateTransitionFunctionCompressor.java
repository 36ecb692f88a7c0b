/*
 * Rebuilds an automaton in which each state's transition ranges, taken in DFAInput sort order, are
 * joined when consecutive ranges touch and lead to the same next state. The state set and the
 * initial state are kept.
 */
package jman.def;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jman.DFAConverter;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;

public class DFAStateTransitionFunctionCompressor implements DFAConverter {
	public DeterministicFiniteAutomaton convert(DeterministicFiniteAutomaton input) {
		DFAState initialState = input.initialState();
		Map/* <DFAState,Map<DFAInput,DFAState>> */result = new HashMap();
		for (Iterator states = input.states().iterator(); states.hasNext();) {
			DFAState state = (DFAState) states.next();
			Map/* <DFAInput,DFAState> */inputToNextState = new HashMap();

			Iterator it;
			{
				Map map = new TreeMap(input.getMapNextInputToNextState(state));
				it = map.entrySet().iterator();
			}

			// A state with no transitions gets an empty map.
			if (it.hasNext()) {
				DFAInput entryInput = null;
				DFAState rangeNextState = null;
				DFAState nextState = null;
				int lower = Integer.MIN_VALUE;
				int upper = Integer.MIN_VALUE;
				// Merges adjacent input ranges sharing the same next state.
				do {
					// After the last entry, entryInput and nextState stay null; this pass flushes
					// the open range and ends the loop.
					entryInput = null;
					nextState = null;
					if (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						entryInput = (DFAInput) entry.getKey();
						nextState = (DFAState) entry.getValue();
					}

					if (rangeNextState == null) {
						assert (entryInput != null);
						rangeNextState = nextState;
						lower = entryInput.lower;
						upper = entryInput.upper;
					} else if (!rangeNextState.equals(nextState) || upper != entryInput.lower - 1) {
						inputToNextState.put(new DFAInput(lower, upper), rangeNextState);
						// On the final pass nothing remains to start, so the flush above only
						// writes the last range.
						if (nextState != null) {
							rangeNextState = nextState;
							lower = entryInput.lower;
							upper = entryInput.upper;
						}
					} else {
						upper = entryInput.upper;
					}
				} while (entryInput != null);
			}

			result.put(state, inputToNextState);
		}
		return new DeterministicFiniteAutomaton(result, initialState);
	}
}
