package jman.def;

import java.io.File;
import java.util.Map;

import jman.CodeGenerator;
import jman.Log;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.parser.Parser;

/**
 * デフォルト出力文生成器クラス。
 */
public class DefaultCodeGenerator implements CodeGenerator {
    /**
     * Only passed through to the processor.
     */
    private final boolean debug;

    /**
     * コンストラクタ。
     * @param debug デバッグ・モードか
     */
    public DefaultCodeGenerator(boolean debug) {
        this.debug = debug;
    }

    /**
     * 出力文生成。
     * @param log ログ
     * @param sourceFile ファイルパス
     * @param root 入力ASTルート
     * @param grammar 拡張LR(1)オートマトン文法
     * @param dfa 決定性有限オートマトン
     * @param nameToClass 名前からクラスへの対応表
     */
    public void generate(
        Log log, File sourceFile, Parser.Root root, ExtendedLR1Grammar grammar, DeterministicFiniteAutomaton dfa, Map nameToClass) {
        // A new processor on each call, so no state carries over between generations.
        new DefaultCodeGeneratorProcessor().generate(log, debug, sourceFile, root, grammar, dfa, nameToClass);
    }
}
