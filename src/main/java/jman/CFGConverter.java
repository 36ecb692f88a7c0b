package jman;

import jman.cfg.ContextFreeGrammar;

/**
 * A converter of a context-free grammar.
 *
 */
public interface CFGConverter {

    /**
     * Converts and returns the given context-free grammar.
     */
    public ContextFreeGrammar convert(Log log, ContextFreeGrammar cfg);

}
