package jman;

import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;

/**
 * A converter of a LR(1) grammar.
 *
 */
public interface LR1GrammarGenerator {

    /**
     * Converts and returns the given context-free grammar.
     */
    public LR1Grammar convert(Log log, ContextFreeGrammar cfg);

}
