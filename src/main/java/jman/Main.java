/*
 * Reads command-line flags and grammar file names, then runs one fixed pipeline per file. The
 * pipeline parses the grammar into a tree, builds and compresses a context free grammar, derives
 * an LALR(1) grammar, analyzes types, builds an extended grammar, builds and compresses a lexer
 * DFA, and writes code. Between stages, stopOnError calls log.fatal once any error has been
 * logged, and generate catches Log.FatalErrorException without reporting it again. The exit status
 * is 1 if any file failed or the arguments were bad.
 */
package jman;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jman.cfg.ContextFreeGrammar;
import jman.clc.CommandLineParameter;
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
        CommandLineParameter help = new CommandLineParameter('h', "help", "prints this help");
        CommandLineParameter verbose = new CommandLineParameter('v', "verbose", "shows one level more of messages; may be repeated");
        CommandLineParameter debug = new CommandLineParameter("debug", "writes a parser that prints its stack as it parses", true);
        CommandLineParameter embedAll = new CommandLineParameter('e', "embed-all", "embeds every alias where it is used");
        CommandLineParameter[] parameters = { help, verbose, debug, embedAll };

        // Any argument not starting with "-" is a file name, and so is a lone "-", since the
        // short-option branch needs a length above 1.
        List files = new ArrayList();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.startsWith("--")) {
                // The text after "--" must equal a parameter string exactly; passing character 0
                // turns off character matching in hit.
                if (!hit(parameters, arg.substring(2), (char) 0))
                    return usage(parameters, 1);
            } else if (arg.startsWith("-") && arg.length() > 1) {
                // Short options may be bundled: "-vv" counts verbose twice, and "-ve" counts
                // verbose and embed-all; any unknown letter prints usage and returns 1.
                for (int j = 1; j < arg.length(); j++) {
                    if (!hit(parameters, null, arg.charAt(j)))
                        return usage(parameters, 1);
                }
            } else {
                files.add(arg);
            }
        }
        // Help is checked after every argument is read, so it wins over a missing file list and
        // returns 0.
        if (help.hitCount > 0)
            return usage(parameters, 0);
        if (files.isEmpty())
            return usage(parameters, 1);

        int status = 0;
        for (Iterator it = files.iterator(); it.hasNext();) {
            // Each file gets a fresh Log, so one file's errors do not fail the next. The level
            // rises by one per -v from LEVEL_WARNING, capped at LEVEL_VERBOSEST.
            Log log = new Log(Math.min(Log.LEVEL_WARNING + verbose.hitCount, Log.LEVEL_VERBOSEST));
            // A failed file sets status 1, but the loop still processes the remaining files.
            if (!generate(log, new File((String) it.next()), embedAll.hitCount > 0, debug.hitCount > 0))
                status = 1;
        }
        return status;
    }

    /**
     * Counts the parameter given by its string or its character; returns false when there is none.
     */
    private static boolean hit(CommandLineParameter[] parameters, String string, char character) {
        // The first parameter matching by string or by character is counted; a null string or a
        // zero character never matches.
        for (int i = 0; i < parameters.length; i++) {
            if ((string != null && string.equals(parameters[i].string))
                || (character != 0 && character == parameters[i].character)) {
                parameters[i].hitCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Prints the usage line and the message of each parameter that is not hidden.
     */
    private static int usage(CommandLineParameter[] parameters, int status) {
        System.out.println("usage: java -jar jman.jar [options] grammar.jman ...");
        for (int i = 0; i < parameters.length; i++) {
            CommandLineParameter p = parameters[i];
            if (p.hidden)
                continue;
            // Parameters without a short character get four spaces so the long names line up. For
            // example, "  -v, --verbose" is 15 characters and gets 5 spaces to reach column 20;
            // longer names get none.
            String names = (p.character != 0 ? "-" + p.character + ", " : "    ") + "--" + p.string;
            StringBuffer line = new StringBuffer("  " + names);
            while (line.length() < 20)
                line.append(' ');
            System.out.println(line + p.message);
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
            // The white token is added only when the grammar defines one.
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
            // Parse and read errors are logged against the file and fall through to close like any
            // other failure.
            log.error(file, "{0}", e.getMessage());
        } catch (IOException e) {
            log.error(file, "The file cannot be read: {0}", e.getLocalizedMessage());
        }
        // The log is closed on every path, and success is read from it afterwards.
        log.close();
        return !log.hasError();
    }

    private static void stopOnError(Log log) {
        if (log.hasError())
            log.fatal();
    }
}
