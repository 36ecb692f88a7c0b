package jman.def;

import jman.ExtendedLR1GrammarGenerator;
import jman.Log;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Grammar;
import jman.parser.Parser;

/**
 * デフォルト拡張LR(1)オートマトン文法生成器クラス。
 */
public class DefaultExtendedLR1GrammarGenerator implements ExtendedLR1GrammarGenerator {
    public DefaultExtendedLR1GrammarGenerator() {
    }

    /**
     * 拡張LR(1)オートマトン文法を生成して返す。
     * @param log ログ
     * @param input LR(1)文法
     * @param root 入力ASTルート
     * @return 拡張LR(1)オートマトン文法
     */
    public ExtendedLR1Grammar generate(Log log, LR1Grammar input, Parser.Root root) {
        // A new processor on each call; the processor keeps state and is meant to be used once.
        return new DefaultExtendedLR1GrammarGeneratorProcessor().generate(log, input, root);
    }
}
