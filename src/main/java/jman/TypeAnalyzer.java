package jman;

import java.util.Map;

import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;
import jman.parser.Parser;

/**
 * A type analyzer that builds the classes of the parse tree.
 *
 */
public interface TypeAnalyzer {

    /**
     * Analyzes and returns the map from class names to classes.
     */
    public Map analyze(Log log, Parser.Root root, ContextFreeGrammar cfg, LR1Grammar lrg);

}
