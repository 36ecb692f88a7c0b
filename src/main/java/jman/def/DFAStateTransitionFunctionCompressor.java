package jman.def;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jman.DFAConverter;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;

/**
 * Rewrites each state's transitions, joining neighbouring input ranges that lead to the same next
 * state into one range.
 */
public class DFAStateTransitionFunctionCompressor implements DFAConverter {
	public DeterministicFiniteAutomaton convert(DeterministicFiniteAutomaton input) {
		DFAState initialState = input.initialState();
		Map/* <DFAState,Map<DFAInput,DFAState>> */result = new HashMap();
		for (Iterator states = input.states().iterator(); states.hasNext();) {
			DFAState state = (DFAState) states.next();
			Map/* <DFAInput,DFAState> */inputToNextState = new HashMap();

			Iterator j, k;
			{
				// Sorting by input gives adjacent ranges in ascending order, which merging relies
				// on.
				Map map = new TreeMap(input.getMapNextInputToNextState(state));
				j = map.entrySet().iterator();
				k = j;
			}

			if (k.hasNext()) {
				DFAInput i = null;
				DFAState s = null;
				DFAState nextState = null;
				int lower = Integer.MIN_VALUE;
				int upper = Integer.MIN_VALUE;
				// Merges adjacent input ranges sharing the same next state.
				do {
					// After the last entry, i and nextState stay null; this pass flushes the open
					// range and ends the loop.
					i = null;
					nextState = null;
					if (j.hasNext()) {
						Map.Entry entry = (Map.Entry) j.next();
						i = (DFAInput) entry.getKey();
						nextState = (DFAState) entry.getValue();
					}

					if (s == null) {
						assert (i != null);
						s = nextState;
						lower = i.lower;
						upper = i.upper;
					} else if (!s.equals(nextState) || upper != i.lower - 1) {
						inputToNextState.put(new DFAInput(lower, upper), s);
						if (nextState != null) {
							s = nextState;
							lower = i.lower;
							upper = i.upper;
						}
					} else {
						upper = i.upper;
					}
				} while (i != null);
			}

			result.put(state, inputToNextState);
		}
		return new DeterministicFiniteAutomaton(result, initialState);
	}
}
