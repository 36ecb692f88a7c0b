/*
 * Implements CFGConverter by running a new CFGCompressorProcessor for each call, so no processor
 * is shared between conversions.
 */
package jman.def;

import jman.CFGConverter;
import jman.Log;
import jman.cfg.ContextFreeGrammar;

public class CFGCompressor implements CFGConverter {
	public ContextFreeGrammar convert(Log log, ContextFreeGrammar input) {
		return new CFGCompressorProcessor().convert(log, input);
	}
}
