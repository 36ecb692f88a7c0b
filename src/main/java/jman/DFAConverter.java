package jman;

import jman.dfa.DeterministicFiniteAutomaton;

/**
 * A converter of the DFA.
 *
 */
public interface DFAConverter {

    /**
     * Converts and returns the given DFA.
     */
    public DeterministicFiniteAutomaton convert(DeterministicFiniteAutomaton dfa);

}
