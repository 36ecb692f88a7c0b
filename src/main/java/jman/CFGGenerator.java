package jman;

import jman.cfg.ContextFreeGrammar;
import jman.parser.Parser;

/**
 * A context-free grammar generator for the given parse tree.
 *
 */
public abstract interface CFGGenerator {

    /**
     * Generates and returns a context-free grammar.
     */
    public ContextFreeGrammar generate(Log log, Parser.Root cfgfile);

}
