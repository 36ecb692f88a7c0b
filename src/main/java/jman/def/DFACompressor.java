/*
 * Implements DFAConverter by running a new DFACompressorProcessor for each conversion.
 */
package jman.def;

import jman.DFAConverter;
import jman.dfa.DeterministicFiniteAutomaton;

public class DFACompressor implements DFAConverter {
	public DeterministicFiniteAutomaton convert(DeterministicFiniteAutomaton input) {
		return new DFACompressorProcessor().convert(input);
	}
}
