/*
 * Implements LR1GrammarGenerator by handing each conversion to a new
 * BonsaiLR1GrammarGeneratorProcessor, so every call gets its own processor instance.
 */
package jman.def;

import jman.LR1GrammarGenerator;
import jman.Log;
import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;

/**
 * Bonsai LR(1) grammar generator.
 */
public class BonsaiLR1GrammarGenerator implements LR1GrammarGenerator {
	public LR1Grammar convert(Log log, ContextFreeGrammar input) {
		return new BonsaiLR1GrammarGeneratorProcessor().convert(log, input);
	}
}
