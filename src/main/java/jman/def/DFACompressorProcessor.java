/*
 * Merges automaton states that share a hitSymbol and whose transitions lead into the same groups.
 * divideGroups first groups states by hitSymbol. It then keeps splitting any group whose members
 * give different getKey values, where a key maps transition ranges to the group IDs of their
 * targets. buildAutomaton keeps the first state of each group as its representative and points the
 * initial state and every transition at representatives. divideGroups must run before
 * buildAutomaton, since both share stateToGroupID and groups.
 */
package jman.def;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import jman.Log;
import jman.cfg.TerminalSymbol;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;

class DFACompressorProcessor {
	public DFACompressorProcessor() {
	}

	private Log log = null;
	private DeterministicFiniteAutomaton input = null;

	public DeterministicFiniteAutomaton convert(DeterministicFiniteAutomaton input) {
		this.input = input;

		divideGroups();
		return buildAutomaton();
	}

	/**
	 * stateToGroupID[DFAState] = groupIDInteger
	 */
	private Map /* <DFAState,Integer> */stateToGroupID = null;

	/**
	 * groups[groupIDInteger] = state_collection
	 */
	private List/* <Collection<DFAState>> */groups = null;

	private void divideGroups() {
		groups = new ArrayList(input.states().size());
		stateToGroupID = new HashMap();

		// There is one starting group per distinct hitSymbol, with IDs given in order of first
		// appearance. For example, hit symbols X, Y, X on states s1, s2, s3 give group 0 {s1,s3}
		// and group 1 {s2}.
		Map/* <TerminalSymbol,Integer> */hitSymbolToGroupID = new HashMap();
		int remainder = input.states().size();
		for (Iterator it = input.states().iterator(); it.hasNext();) {
			DFAState state = (DFAState) it.next();
			--remainder;
			TerminalSymbol hitSymbol = state.hitSymbol();
			Integer groupID = (Integer) hitSymbolToGroupID.get(hitSymbol);
			if (groupID == null) {
				groupID = new Integer(groups.size());
				// The list type follows the same choice as the split below: an ArrayList sized to
				// the unvisited count under 10, otherwise a LinkedList.
				groups.add(remainder < 10 ? (Collection) (new ArrayList(remainder))
						: (Collection) (new LinkedList()));
				hitSymbolToGroupID.put(hitSymbol, groupID);
			}
			Collection group = (Collection) groups.get(groupID.intValue());
			group.add(state);
			stateToGroupID.put(state, groupID);
		}

		// Starts at the last group, so the first pass looks at every initial group before it may
		// stop. Runs until one full wrap of the group list produces no split, the same stopping
		// rule as the grammar compressor.
		int lastModifiedIndex = groups.size() - 1;
		for (int index = 0;; ++index) {
			if (index >= groups.size()) {
				index -= groups.size();
			}
			Collection group = (Collection) groups.get(index);
			if (group.size() == 1) {
				if (lastModifiedIndex == index) {
					return;
				}
				continue;
			}
			int remainder1 = group.size();
			Map keyToGroup = new HashMap();
			for (Iterator it = group.iterator(); it.hasNext();) {
				DFAState state = (DFAState) it.next();

				--remainder1;

				// Keys read the group IDs from before this pass, because IDs change only after
				// every member's key is built.
				Object key = getKey(state);

				Collection newGroup = (Collection) keyToGroup.get(key);
				if (newGroup == null) {
					newGroup = (remainder1 < 10 ? (Collection) (new ArrayList(remainder1))
							: (Collection) (new LinkedList()));
					keyToGroup.put(key, newGroup);
				}
				newGroup.add(state);
			}

			if (keyToGroup.size() == 1) {
				if (lastModifiedIndex == index) {
					return;
				}
				continue;
			}

			lastModifiedIndex = index;

			// Every subgroup except the last gets a new ID equal to its appended index. The last
			// keeps this index, so its members' IDs stay valid.
			for (Iterator it = keyToGroup.values().iterator(); it.hasNext();) {
				Collection newGroup = (Collection) it.next();
				if (it.hasNext()) {
					Integer newID = new Integer(groups.size());
					for (Iterator i = newGroup.iterator(); i.hasNext();) {
						DFAState state = (DFAState) i.next();
						stateToGroupID.put(state, newID);
					}
					groups.add(newGroup);
				} else {
					groups.set(index, newGroup);
				}
			}
		}
	}

	/**
	 * The key maps merged input ranges to target group IDs. Example: 0..9 -> t1 and 10..19 -> t2,
	 * with t1 and t2 both in group 3, give {(0,19) -> 3}. Adding 21..25 -> t1 gives a separate
	 * entry, because 19 + 1 < 21. States with no transitions get an empty key.
	 */
	private Object getKey(DFAState state) {
		SortedMap sorted = new TreeMap(input.getMapNextInputToNextState(state));
		// Adjacent input ranges leading to the same group are merged into one key entry.
		Map result = new HashMap(sorted.size());
		int previousLower = Integer.MIN_VALUE;
		int previousUpper = Integer.MIN_VALUE;
		// Real group IDs are at least 0, so -1 means no range is open yet and the first entry
		// never flushes.
		int previousGroupID = -1;
		for (Iterator it = sorted.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// This local input shadows the automaton field for the rest of the loop.
			DFAInput input = (DFAInput) entry.getKey();
			DFAState nextState = (DFAState) entry.getValue();

			Integer nextGroupIDInteger = (Integer) stateToGroupID.get(nextState);
			int nextGroupID = nextGroupIDInteger.intValue();
			// A new range starts when the target group changes or a gap lies between ranges.
			// Otherwise the open range only grows.
			if (previousGroupID != nextGroupID || previousUpper + 1 < input.lower) {
				if (previousGroupID >= 0) {
					result.put(new DFAInput(previousLower, previousUpper), new Integer(
							previousGroupID));
				}
				previousLower = input.lower;
				previousGroupID = nextGroupID;
			}
			previousUpper = input.upper;
		}
		// Flushes the last open range, which the loop leaves unwritten.
		if (previousGroupID >= 0) {
			result.put(new DFAInput(previousLower, previousUpper), new Integer(previousGroupID));
		}
		return result;
	}

	private DeterministicFiniteAutomaton buildAutomaton() {
		List/* <DFAState> */representers = new ArrayList(groups.size());
		for (int index = 0; index < groups.size(); ++index) {
			Collection group = (Collection) groups.get(index);
			DFAState state = (DFAState) group.iterator().next();
			representers.add(state);
		}
		Set/* <DFAState> */representerSet = new HashSet(representers);

		DFAState initialState = input.initialState();
		// The initial state is replaced by its group's representative.
		initialState = (DFAState) representers.get(((Integer) stateToGroupID.get(initialState))
				.intValue());

		Map/* <DFAState,Map<DFAInput,DFAState>> */result = new HashMap(representers
				.size());
		for (Iterator it = input.states().iterator(); it.hasNext();) {
			DFAState state = (DFAState) it.next();
			// Only representatives keep transitions, so the other states drop out of the result.
			if (!representerSet.contains(state)) {
				continue;
			}

			Map/* <DFAInput,DFAState> */inputToNextState = input
					.getMapNextInputToNextState(state);
			Map newInputToNextState = new HashMap(inputToNextState.size());
			for (Iterator i = inputToNextState.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				DFAInput input = (DFAInput) entry.getKey();
				DFAState nextState = (DFAState) entry.getValue();

				// Targets are redirected to representatives. Input ranges are copied as they are,
				// without merging.
				nextState = (DFAState) representers.get(((Integer) stateToGroupID.get(nextState))
						.intValue());

				newInputToNextState.put(input, nextState);
			}

			result.put(state, newInputToNextState);
		}

		return new DeterministicFiniteAutomaton(result, initialState);
	}
}
