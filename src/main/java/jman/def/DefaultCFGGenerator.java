/*
 * Builds a context-free grammar from a parser root by passing the root, with the embedAll flag
 * fixed at construction, to a new processor for each call.
 */
package jman.def;

import jman.CFGGenerator;
import jman.Log;
import jman.cfg.ContextFreeGrammar;
import jman.parser.Parser;

public class DefaultCFGGenerator implements CFGGenerator {
	private boolean embedAll = false;

	public DefaultCFGGenerator(boolean embedAll) {
		this.embedAll = embedAll;
	}

	public ContextFreeGrammar generate(Log log, Parser.Root root) {
		return new DefaultCFGGeneratorProcessor().process(log, embedAll, root);
	}
}
