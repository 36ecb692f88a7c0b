package jman.def;

import java.util.Map;

import jman.Log;
import jman.TypeAnalyzer;
import jman.cfg.ContextFreeGrammar;
import jman.lrg.LR1Grammar;
import jman.parser.Parser;

/**
 * デフォルト型解析器クラス。
 */
public class DefaultTypeAnalyzer implements TypeAnalyzer {
    public DefaultTypeAnalyzer() {
    }

    /**
     * 型解析。
     * @param log ログ
     * @param root 入力ASTルート
     * @param cfg CFG
     * @param lrg LR(1)文法
     * @return 解析結果の対応表
     */
    public Map analyze(Log log, Parser.Root root, ContextFreeGrammar cfg, LR1Grammar lrg) {
        // A new processor on each call, so no state carries over between analyses.
        return new DefaultTypeAnalyzerProcessor().analyze(log, root, cfg, lrg);
    }
}
