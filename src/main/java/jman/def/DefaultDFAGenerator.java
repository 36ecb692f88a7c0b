package jman.def;

import java.util.Set;

import jman.DFAGenerator;
import jman.Log;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.parser.Parser;

/**
 * デフォルトDFA生成器クラス。
 */
public class DefaultDFAGenerator implements DFAGenerator {
    public DefaultDFAGenerator() {
    }

    /**
     * DFAを生成して返す。
     * @param log ログ
     * @param root 入力ASTルート
     * @param terminals 終端記号の集合
     * @return DFA
     */
    public DeterministicFiniteAutomaton generate(Log log, Parser.Root root, Set terminals) {
        // A new processor on each call, so each generation starts with fresh state.
        return new DefaultDFAGeneratorProcessor().generate(log, root, terminals);
    }
}
