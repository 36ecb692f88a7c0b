/*
 * Adapts the CodeGenerator interface by passing each generate call, together with the debug flag
 * fixed at construction, to a new NondeterministicCodeGeneratorProcessor.
 */
package jman.def;

import java.io.File;

import jman.CodeGenerator;
import jman.Log;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.object.ClassSystem;
import jman.parser.Parser;

public class NondeterministicCodeGenerator implements CodeGenerator
{
    private final boolean debug;

    public NondeterministicCodeGenerator(boolean debug)
{
        this.debug = debug;
    }

    public void generate(Log log, String className, File sourceFile, File outputFile, Parser.Root root, ExtendedLR1Grammar grammar, DeterministicFiniteAutomaton dfa, ClassSystem classSystem)
    {
        // A fresh processor per call keeps processor instance state from carrying over between
        // generate calls.
        new NondeterministicCodeGeneratorProcessor().generate(log, debug, className, sourceFile, outputFile, root, grammar, dfa, classSystem);
    }
}
