package jman;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jman.cfg.ContextFreeGrammar;
import jman.def.CFGCompressor;
import jman.def.DFACompressor;
import jman.def.DFAStateTransitionFunctionCompressor;
import jman.def.DefaultCFGGenerator;
import jman.def.DefaultCodeGenerator;
import jman.def.DefaultDFAGenerator;
import jman.def.DefaultExtendedLR1GrammarGenerator;
import jman.def.DefaultTypeAnalyzer;
import jman.def.LALR1GrammarGenerator;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1Grammar;
import jman.parser.BasicParser;
import jman.parser.Parser;

/**
 * The start: writes a parser for each grammar file named on the command line.
 */
public class Main {

    public static void main(String[] args) {
        System.exit(run(args));
    }

    /**
     * Runs jman and returns the exit status: 0 when every file was written without error.
     */
    public static int run(String[] args) {
        int status = 0;
        for (int i = 0; i < args.length; i++) {
            if (!generate(new Log(Log.LEVEL_WARNING), new File(args[i]), false, false))
                status = 1;
        }
        return status;
    }

    /**
     * Runs the whole pipeline on one grammar file and writes the parser beside it. Returns false
     * when an error was reported.
     */
    public static boolean generate(Log log, File file, boolean embedAll, boolean debug) {
        try {
            Parser.Root root = (Parser.Root)new Parser(log).parse(file);
            ContextFreeGrammar cfg = new DefaultCFGGenerator(embedAll).generate(log, root);
            cfg = new CFGCompressor().convert(log, cfg);
            stopOnError(log);
            LR1Grammar lrg = new LALR1GrammarGenerator().convert(log, cfg);
            stopOnError(log);
            Map nameToClass = new DefaultTypeAnalyzer().analyze(log, root, cfg, lrg);
            stopOnError(log);
            ExtendedLR1Grammar grammar = new DefaultExtendedLR1GrammarGenerator().generate(log, lrg, root);
            stopOnError(log);
            // The lexer knows the terminals of the grammar and the white token, which the parser
            // never sees.
            Set terminals = new HashSet(lrg.terminalSymbols());
            if (root.whiteTokenSymbol() != null)
                terminals.add(root.whiteTokenSymbol());
            DeterministicFiniteAutomaton dfa = new DefaultDFAGenerator().generate(log, root, terminals);
            stopOnError(log);
            dfa = new DFACompressor().convert(dfa);
            dfa = new DFAStateTransitionFunctionCompressor().convert(dfa);
            new DefaultCodeGenerator(debug).generate(log, file, root, grammar, dfa, nameToClass);
        } catch (Log.FatalErrorException e) {
            // already reported
        } catch (BasicParser.ParseException e) {
            log.error(file, "{0}", e.getMessage());
        } catch (IOException e) {
            log.error(file, "The file cannot be read: {0}", e.getLocalizedMessage());
        }
        log.close();
        return !log.hasError();
    }

    private static void stopOnError(Log log) {
        if (log.hasError())
            log.fatal();
    }
}
