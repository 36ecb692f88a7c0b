package jman;

import java.io.File;
import java.util.Map;

import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.parser.Parser;

/**
 * A code generator for the given DFA.
 *
 */
public interface CodeGenerator {

    /**
     * Generates Java source file and/or RC file.
     */
    public void generate(
            Log log, 
	    File destdir, 
	    Parser.Root jmanfile, 
	    ExtendedLR1Grammar lrgrammar, 
	    DeterministicFiniteAutomaton dfa, 
	    Map nameToClass
    );

}
