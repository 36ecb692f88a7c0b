package jman;

import java.util.Set;

import jman.dfa.DeterministicFiniteAutomaton;
import jman.parser.Parser;

/**
 * A DFA generator for the given parse tree.
 *
 */
public interface DFAGenerator {

    /**
     * Generates and returns a DFA.
     */
    public DeterministicFiniteAutomaton generate(Log log, Parser.Root jmanfile, Set terminals);

}
