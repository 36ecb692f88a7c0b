/*
 * Delegates LR(1) grammar construction to a new LALR1GrammarGeneratorProcessor on every convert
 * call.
 */
package jman.def;

import jman.LR1GrammarGenerator;
import jman.Log;
import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;

public class LALR1GrammarGenerator implements LR1GrammarGenerator {
    public LR1Grammar convert(Log log, ContextFreeGrammar input) {
        return new LALR1GrammarGeneratorProcessor().convert(log, input);
    }
}
