package jman;

import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Grammar;
import jman.parser.Parser;

/**
 * A generator of an extended LR(1) grammar for the given LR(1) grammar and
 * the given parse tree.
 *
 */
public interface ExtendedLR1GrammarGenerator {

    /**
     * Generates and returns an extended LR(1) grammar.
     */
    public ExtendedLR1Grammar generate(
            Log log,
            LR1Grammar lrgrammar,
            Parser.Root jmanfile
    );

}
