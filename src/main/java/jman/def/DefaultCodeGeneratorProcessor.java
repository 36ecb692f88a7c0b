/*
 * Generates the Java source of a parser from a grammar, its LR(1) states and a lexical DFA, and
 * writes it as one file named after the root's class name, beside the grammar source. The first
 * generate method stores the inputs in fields, opens the output and runs generateCode.
 * generateCode emits the whole class text in a fixed order through println, which indents each
 * line by tracking its leading and trailing braces. Numbers that generateCode assigns to symbols,
 * DFA states, LR states, productions and labels tie the emitted tables to the emitted parse loop,
 * lexer and node constructors. Helper methods pick accessor types, build constant names and escape
 * Java literals.
 */
package jman.def;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jman.Log;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.EOFSymbol;
import jman.cfg.LabeledSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.Symbol;
import jman.cfg.TerminalSymbol;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1State;
import jman.object.ArrayClass;
import jman.object.Class;
import jman.object.Field;
import jman.object.UserDefinedClass;
import jman.parser.BasicParser;
import jman.parser.Parser;

/**
 * One instance holds the state of one generation run: the inputs, the writer and the indent level
 * are fields, so the inputs set by the first generate method must be in place before the second
 * one runs.
 */
class DefaultCodeGeneratorProcessor {

    /**
     * Works out the output path, delegates to generate(String, File), and turns an IOException
     * into log output: the localized message as an error, the full stack trace only at verbose
     * level, then log.fatal().
     */
    public void generate(Log log, boolean debug, File sourceFile, Parser.Root root, ExtendedLR1Grammar grammar, DeterministicFiniteAutomaton dfa, Map nameToClass) {
        this.log = log;
        this.debug = debug;
        this.root = root;
        this.grammar = grammar;
        this.dfa = dfa;
        // Copying into a TreeMap orders the classes by key, so every loop over
        // nameToClass.values() emits the classes in the same sorted order and the output is
        // repeatable.
        this.nameToClass = new TreeMap(nameToClass);

        String className = root.getClassName();
        File parentFile = sourceFile.getParentFile();
        // The file goes beside the grammar source. A source with no parent directory, such as a
        // bare file name, yields a path relative to the working directory, for example Calc.java
        // for class name Calc.
        File outputFile = (parentFile != null)
            ? new File(parentFile, className + ".java")
            : new File(className + ".java");
        try {
            log.verbose(sourceFile, "Writing to the file {0}.", outputFile);
            generate(className, outputFile);
        } catch(IOException e) {
            log.error(sourceFile, "An error occured during writing the file {0}: {1}", outputFile, e.getLocalizedMessage());
            {
                // printStackTrace fills a StringWriter so that the trace reaches the log as one
                // message rather than going to standard error.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                printWriter.close();
                log.verbose(sourceFile, "{0}", stringWriter.toString());
            }
            log.fatal();
        }
    }

    /**
     * Inputs of the current run, set by generate(Log, ...) and read throughout generateCode.
     */
    private Log log;
    private boolean debug;
    private Parser.Root root;
    private ExtendedLR1Grammar grammar;
    private DeterministicFiniteAutomaton dfa;
    private Map nameToClass;

    /**
     * Opens the output through a buffered writer and closes it in finally, so the file is flushed
     * and released even when generateCode throws.
     */
    public void generate(String className, File outputFile) throws IOException {
        writer = new PrintWriter (new BufferedWriter(new FileWriter(outputFile)));
        try {
            generateCode(className);
        } finally {
            writer.close();
        }
    }

    /**
     * Target of every println; it is only open while generate(String, File) runs.
     */
    private PrintWriter writer;
    /**
     * Number of four-space steps placed before the next line.
     */
    private int indent = 0;

    public void println(String line) {
        line = line.trim();

        // Empty or all-space lines are dropped, so each println("") in generateCode writes nothing
        // and the output contains no blank lines.
        if (line.length() == 0)
            return;

        // Dedenting before printing puts a closing brace at the level of its opening line.
        if (line.startsWith("}"))
            indent--;

        for (int i = 0; i < indent; i++)
            writer.print("    ");

        writer.println(line);

        if (line.endsWith("{"))
            indent++;
    }

    /**
     * Feature switches for the emitted Node API. The visitor switch adds Visitor and accept, the
     * replacement switch adds replaceChildNode, and the reduction-hook switch adds reduced() and
     * its call in createNode.
     */
    private boolean visitorSupport = true;

    private boolean replacementSupport = true;

    private boolean reductionHookSupport = true;

    /**
     * While false, getImplementationType returns the type declared by the farthest ancestor that
     * has the field; when true, each field keeps its own type.
     */
    private boolean resultTypeRefiningEnable = false;

    /**
     * Emits the parser class in one pass, and the order matters. Symbol numbers must exist before
     * any constant or table. DFA numbering must come before the lexer table, and LR numbering
     * before the shift and reduction tables. Writing the reduction table fills the production
     * numbering, which the label scan and reductionIDToReduction then read.
     */
    public void generateCode(String className) throws IOException {
        // Symbol ids run consecutively: white token (if any), EOF, terminals, class symbols, then
        // other nonterminals. With a white token and terminals a and b: white is -1, EOF 0, a 1
        // and b 2, so terminalSymbolMaximum is 2. Two class symbols then take 3 and 4, making
        // classSymbolMaximum 4, and the other nonterminals start at 5.
        int symbolCounter = -1;
        Map symbolToNumber = new HashMap();
        // Holds EOF and the terminals by id, but not the white token; it supplies the names for
        // tokenStrings in the emitted error().
        SortedMap numberToTerminalSymbol = new TreeMap();

        Symbol symbol;
        if (root.whiteTokenSymbol() != null)
            symbolToNumber.put(root.whiteTokenSymbol(), new Integer(symbolCounter++));
        // Without a white token, EOF takes -1 and every later id is one lower than it would be
        // with one.
        symbolToNumber.put(new EOFSymbol(), new Integer(symbolCounter));
        numberToTerminalSymbol.put(new Integer(symbolCounter++), new EOFSymbol());
        for (Iterator i = grammar.terminalSymbols().iterator(); i.hasNext();) {
            TerminalSymbol ts = (TerminalSymbol)i.next();
            symbolToNumber.put(ts, new Integer(symbolCounter));
            numberToTerminalSymbol.put(new Integer(symbolCounter++), ts);
        }
        int terminalSymbolMaximum = symbolCounter - 1;
        for (Iterator i = grammar.nonterminalSymbols().iterator(); i.hasNext();) {
            NonterminalSymbol ns = (NonterminalSymbol)i.next();
            // Class symbols are numbered in a block right after the terminals, so the emitted
            // parser can recognize a class lhs with the single test id <= classSymbolMaximum.
            if (ns instanceof ClassSymbol)
                symbolToNumber.put(ns, new Integer(symbolCounter++));
        }
        int classSymbolMaximum = symbolCounter - 1;
        for (Iterator i = grammar.nonterminalSymbols().iterator(); i.hasNext();) {
            NonterminalSymbol ns = (NonterminalSymbol)i.next();
            if (!(ns instanceof ClassSymbol))
                symbolToNumber.put(ns, new Integer(symbolCounter++));
        }
        int symbolMaximum = symbolCounter - 1;

        println("");

        String packageName = root.getPackageName();
        // packagePrefix builds the fully qualified names used in DefaultInplementations and
        // Delegators; without a package it is empty.
        String packagePrefix = (packageName == null) ? "" : packageName + ".";
        if (packageName != null)
            println("package " + packageName + ";");
        println("");
        println("public class " + className + " {");

        // for syntax node creation
        checkReservedIdentifierUsing("createNode");
        // Maps a symbol id to its default node implementation. The case labels are the constants
        // emitted later in the node class loop, and their values are the class symbol ids. An id
        // with no case falls out of the switch and reaches the exception.
        println("protected Node createNode(int symbolID, NodeInitializationParameters parameters) {");
        println("switch(symbolID) {");
        for (Iterator i = nameToClass.values().iterator(); i.hasNext();) {
            Class c = (Class)i.next();
            // Abstract classes get no DefaultInplementations subclass, so they get no case.
            if (c.isAbstract())
                continue;
            println("case " + toJavaConstantNameStyle(c.getName()) + ":");
            println("return new DefaultInplementations." + c.getName() + "(parameters);");
        }
        println("}");
        println("throw new RuntimeException(\"A node creation was failed.\");");
        println("}");
        println("");

        // for the exception at parsing
        checkReservedIdentifierUsing("ParseException");
        // Checked exception thrown by the generated lexer and by the generated error() on bad
        // input.
        println("public static class ParseException extends Exception {");
        println("public ParseException(String msg) {");
        println("super(msg);");
        println("}");
        println("}");
        println("");

        if (visitorSupport) {
            // for visitor pattern support
            checkReservedIdentifierUsing("Visitor");
            println("public static class Visitor {");
            println("public void visit(Node node) {");
            println("}");
            println("}");
        }
        println("");

        checkReservedIdentifierUsing("NodeInitializationParameters");
        // Carries the flattened children and their label sets from the parser's createNode(int,
        // List) into the DefaultInplementations constructors.
        println("protected static class NodeInitializationParameters {");
        println("private Node[] childNodes;");
        println("private java.util.List labelsIDList;");
        println("}");
        println("");

        // the node class for the parse tree
        checkReservedIdentifierUsing("Node");
        // Base of every parse tree node. Its children are fixed at construction, and each child
        // receives parent and sibling links.
        println("public static abstract class Node {");
        println("private void assertValidation(boolean flag) {");
        println("if (!flag) {");
        println("throw new java.lang.Error(\"bug\");");
        println("}");
        println("}");
        println("");
        println("private static final Node[] EMPTY_NODE_ARRAY = new Node[0];");
        println("private final Node[] childNodes;");
        println("private Node parent;");
        println("private Node next;");
        println("private Node previous;");
        // Builds a node over another node's child array, as Delegators do; the children's parent
        // links then point to the new node.
        println("protected Node(Node node) {");
        println("this(node.childNodes);");
        println("}");
        // A null array becomes the shared empty array, which is what tokens pass. The loop gives
        // each child its parent and previous sibling and, for all but the last child, its next
        // sibling.
        println("protected Node(Node[] childNodes) {");
        println("this.childNodes = (childNodes == null) ? EMPTY_NODE_ARRAY : childNodes;");
        println("int length = this.childNodes.length;");
        println("Node prev = null;");
        println("for (int i = 0; i < length; i++) {");
        println("Node node = this.childNodes[i];");
        println("node.parent = this;");
        println("node.previous = prev;");
        println("if (i + 1 < length) {");
        println("node.next = this.childNodes[i + 1];");
        println("}");
        println("prev = node;");
        println("}");
        println("}");
        println("");
        println("public final java.util.List childNodes() {");
        println("return java.util.Arrays.asList(childNodes);");
        println("}");
        println("public final Node parentNode() {");
        println("return parent;");
        println("}");
        println("public final Node nextNode() {");
        println("return next;");
        println("}");
        println("public final Node previousNode() {");
        println("return previous;");
        println("}");
        println("");

        if (replacementSupport) {
            // Puts newValue in oldValue's place. The new node takes over the old one's parent and
            // sibling links, the old node is detached, and the neighbours are re-pointed to the
            // new node. assertValidation throws an Error when oldValue is not a child of this
            // node.
            println("public final void replaceChildNode(Node oldValue, Node newValue) {");
            println("assertValidation(oldValue.parent == this);");
            println("newValue.parent = oldValue.parent;");
            println("oldValue.parent = null;");
            println("newValue.next = oldValue.next;");
            println("oldValue.next = null;");
            println("newValue.previous = oldValue.previous;");
            println("oldValue.previous = null;");
            println("");
            println("if (newValue.previous != null) {");
            println("newValue.previous.next = newValue;");
            println("}");
            println("if (newValue.next != null) {");
            println("newValue.next.previous = newValue;");
            println("}");
            println("");
            // childNodes() wraps the backing array with Arrays.asList, so replaceAll writes into
            // the node's own child array.
            println("java.util.Collections.replaceAll(childNodes(), oldValue, newValue);");
            println("}");
        }
        println("");
        if (reductionHookSupport) {
            // Empty hook that the generated createNode calls once a node has been built from a
            // reduction.
            println("public void reduced() {");
            println("}");
        }

        println("");
        if (visitorSupport) {
            // Pre-order walk: the visitor sees each node before any of its children.
            println("public final void accept(Visitor visitor) {");
            println("visitor.visit(this);");
            println("for (int i = 0; i < childNodes.length; i++) {");
            println("childNodes[i].accept(visitor);");
            println("}");
            println("}");
        }

        println("");
        // Renders the subtree as an outline with one node per line, indented two spaces per level
        // of depth.
        println("public String toString() {");
        println("java.io.StringWriter buffer = new java.io.StringWriter();");
        println("java.io.PrintWriter writer = new java.io.PrintWriter(buffer);");
        println("toString(0, writer);");
        println("writer.close();");
        println("return buffer.toString();");
        println("}");

        println("private void toString(int indent, java.io.PrintWriter writer) {");
        println("for (int i = 0; i < indent; i++) {");
        println("writer.print(\"  \");");
        println("}");
        println("if (this instanceof Token) {");
        println("Token token = (Token) this;");
        println("writer.println(token.toString());");
        println("} else {");
        // Cuts the simple class name out of the binary name by dropping everything up to the last
        // dot and then up to the last dollar; pkg.Calc$DefaultInplementations$Expr prints as Expr.
        println("String binaryName = getClass().getName();");
        println("binaryName = binaryName.substring(binaryName.lastIndexOf(\".\") + 1);");
        println("binaryName = binaryName.substring(binaryName.lastIndexOf(\"$\") + 1);");
        println("writer.println(binaryName);");
        println("indent++;");
        println("for (int i = 0; i < childNodes.length; i++)");
        println("childNodes[i].toString(indent, writer);");
        println("}");
        println("}");

        println("}");
        println("");

        // the token class for the parse tree
        checkReservedIdentifierUsing("Token");
        // Leaf node for one scanned lexeme, with 1-based start and end positions.
        println("public static final class Token extends Node {");
        println("private final String image;");
        println("private final String sourceName;");
        println("private final int beginLine;");
        println("private final int beginColumn;");
        println("private final int endLine;");
        println("private final int endColumn;");
        println("private final Token previousToken;");
        println("private Token nextToken = null;");
        // Each token links itself after previousToken, so every token the lexer builds for one
        // input, white ones included, joins a doubly linked chain in source order.
        println("protected Token(String image, String sourceName, int beginLine, int beginColumn, int endLine, int endColumn, Token previousToken) {");
        println("super((Node[]) null);");
        println("this.image = image;");
        println("this.sourceName = sourceName;");
        println("this.beginLine = beginLine;");
        println("this.beginColumn = beginColumn;");
        println("this.endLine = endLine;");
        println("this.endColumn = endColumn;");
        println("this.previousToken = previousToken;");
        println("if (previousToken != null)");
        println("previousToken.nextToken = this;");
        println("}");
        println("public String image() {");
        println("return image;");
        println("}");
        println("public String sourceName() {");
        println("return sourceName;");
        println("}");
        println("public int beginLine() {");
        println("return beginLine;");
        println("}");
        println("public int beginColumn() {");
        println("return beginColumn;");
        println("}");
        println("public int endLine() {");
        println("return endLine;");
        println("}");
        println("public int endColumn() {");
        println("return endColumn;");
        println("}");
        println("public String getLineColumnMessage() {");
        println("return \"line \" + beginLine + \", column \" + beginColumn;");
        println("}");
        println("public String toString() {");
        println("return image + \" (\" + getLineColumnMessage() + \")\";");
        println("}");
        println("}");
        println("");

        // the syntax node classes for the parse tree
        for (Iterator i = nameToClass.values().iterator(); i.hasNext();) {
            Class c = (Class)i.next();
            Class superClass = c.getSuperclass();
            if (!c.isAbstract()) {
                // The cast requires every concrete grammar class to be a UserDefinedClass, whose
                // class symbol supplies the constant's value.
                UserDefinedClass uc = (UserDefinedClass)c;
                println("public static final int " + toJavaConstantNameStyle(c.getName()) + " = " + symbolToNumber.get(uc.toClassSymbol()) + ";");
            }
            // Each grammar class becomes an abstract class with one abstract accessor per declared
            // field, emitted in key order.
            println("public static abstract class " + c.getName() + " " + ((superClass == null) ? "" : "extends " + superClass.getName()) + " {");
            println("public " + c.getName() + "(Node[] childNodes) {");
            println("super(childNodes);");
            println("}");

            for (Iterator j = c.getDeclaredFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                // The return type comes from getImplementationType, so an overriding accessor
                // repeats its ancestor's type.
                println("public abstract " + getImplementationType(c, field).getName() + " " + field.getName() + "();");
            }
            println("}");
        }

        // methods and data for the lexical analysis.
        println("");
        // The initial DFA state gets 0, and the others get 1, 2 and so on in the order
        // dfa.states() yields them. numberToDFAState then lists the states by number, which makes
        // each state's number its row index in the emitted table.
        int dfaStateCounter = 1;
        Map dfaStateToNumber = new HashMap();
        Map numberToDFAState = new TreeMap();
        DFAState dfaInitialState = dfa.initialState();
        for (Iterator i = dfa.states().iterator(); i.hasNext();) {
            DFAState state = (DFAState)i.next();
            if (state.equals(dfaInitialState)) {
                dfaStateToNumber.put(state, new Integer(0));
                numberToDFAState.put(new Integer(0), state);
            } else {
                dfaStateToNumber.put(state, new Integer(dfaStateCounter));
                numberToDFAState.put(new Integer(dfaStateCounter), state);
                dfaStateCounter++;
            }
        }
        println("");
        checkReservedIdentifierUsing("LexicalAnalizer");
        // Scans the whole input in its constructor into parallel lists of token ids and Token
        // objects, then serves them one at a time through next(), tokenID() and token().
        println("private static final class LexicalAnalizer {");
        println("private java.util.Iterator tokenIDIterator;");
        println("private java.util.Iterator tokenIterator;");
        println("private int tokenID;");
        println("private Token token;");
        println("public int tokenID() {");
        println("return tokenID;");
        println("}");
        println("public Token token() {");
        println("return token;");
        println("}");
        println("");
        // Moves to the next token. Once the lists are used up it reports the EOF id with a null
        // token, and later calls keep doing so because the iterators are set to null.
        println("public void next() {");
        println("if (tokenIDIterator != null && tokenIDIterator.hasNext()) {");
        println("Integer tokenIDInteger = (Integer) tokenIDIterator.next();");
        println("tokenID = tokenIDInteger.intValue();");
        println("token = (Token) tokenIterator.next();");
        println("} else {");
        println("tokenID = " + symbolToNumber.get(new EOFSymbol()) + ";");
        println("token = null;");
        println("tokenIDIterator = null;");
        println("tokenIterator = null;");
        println("}");
        println("}");
        println("");
        // Scan position: an index into the text, a 0-based line and column, and the position
        // before the last character read.
        println("private static class Cursor implements Cloneable {");
        // All fields are primitives, so the shallow copy from Object.clone is an independent
        // snapshot.
        println("public final Object clone() {");
        println("try {");
        println("Cursor result = (Cursor)super.clone();");
        println("return result;");
        println("} catch(CloneNotSupportedException e) {");
        println("throw new InternalError(e.getMessage());");
        println("}");
        println("}");
        println("");
        println("public int index = 0;");
        println("public int line = 0;");
        println("public int column = 0;");
        println("public int previousLine = -1;");
        println("public int previousColumn = -1;");
        println("public boolean followingCR = false;");
        println("");
        // Reads one character, saves the old position in previousLine and previousColumn, and then
        // advances line and column.
        println("public char next(java.lang.CharSequence charSequence, int tabStop) {");
        println("previousLine = line;");
        println("previousColumn = column;");
        println("char result = charSequence.charAt(index++);");
        println("switch (result) {");
        // A line feed right after a carriage return hits the break, so CR LF counts as one line
        // break. Otherwise it falls through to the carriage-return case and starts a new line.
        println("case '\\n':");
        println("if (followingCR) {");
        println("break;");
        println("}");
        println("case '\\r':");
        println("line++;");
        println("column = 0;");
        println("break;");
        println("case '\\t':");
        // Moves to the next tab stop: column 5 with tab stop 8 gives 5 - 5 + 8 = 8, and column 8
        // gives 16.
        println("column = column - (column % tabStop) + tabStop;");
        println("break;");
        println("default:");
        println("column++;");
        println("break;");
        println("}");
        println("followingCR = (result == '\\r');");
        println("return result;");
        println("}");
        println("}");
        println("");
        // Longest-match scan. From each start, the DFA runs until it finds no transition or the
        // input ends, and the token ends at the last accepting position seen.
        println("public LexicalAnalizer(String sourceName, java.lang.CharSequence charSequence, int tabStop) throws ParseException {");
        println("java.util.List tokenIDs = new java.util.LinkedList();");
        println("java.util.List tokens = new java.util.LinkedList();");
        println("Token lastToken = null;");
        println("");
        println("Cursor begin = new Cursor();");
        println("while (begin.index < charSequence.length()) {");
        println("int state = " + dfaStateToNumber.get(dfaInitialState) + ";    // the initial state of DFA.");
        // current advances while begin stays at the token start.
        println("Cursor current = (Cursor) begin.clone();");
        // lastHit stays null until an accepting state is reached after at least one character, so
        // every token is non-empty and begin always moves forward.
        println("Cursor lastHit = null;");
        println("int lastHitID = -1;");
        println("dfa:");
        println("while (current.index < charSequence.length()) {");
        println("char ch = current.next(charSequence, tabStop);");
        // Row layout: [acceptedSymbolId or -2, lo1, hi1, next1, lo2, hi2, next2, ...]. The ranges
        // start at index 1 in triples.
        println("int[] map = table[state];");
        // Starting at 1 skips the accepted-symbol slot; leaving the row without a matching range
        // means there is no transition on ch.
        println("int i = 1;");
        println("for (;;) {");
        println("if (i >= map.length) {");
        println("break dfa;");
        println("}");
        // The non-short-circuit & makes both increments run even when the lower-bound test fails,
        // which keeps i on triple boundaries. After a match, i points at the next-state slot.
        println("if (map[i++] <= ch & ch <= map[i++]) {");
        println("state = map[i];");
        println("break;");
        println("}");
        // Skips the next-state slot of a range that did not match.
        println("i++;");
        println("}");
        // An accepting state is recorded but scanning continues, so a longer match can replace the
        // hit.
        println("int hitID = table[state][0];");
        println("if (hitID != -2) {");
        println("lastHit = (Cursor) current.clone();");
        println("lastHitID = hitID;");
        println("}");
        println("}");
        // No accepting state was reached from this start; the message quotes the text read up to
        // the point where scanning stopped.
        println("if (lastHit == null) {");
        println("throw new ParseException(\"parse error: at line \" + (begin.line + 1) + \" column \" + (begin.column + 1) + \", invalid character sequence \" + quoted(charSequence.subSequence(begin.index, current.index), false) + \"...\");");
        println("}");
        // Positions become 1-based. The end uses lastHit's previous position, which is the token's
        // last character: "abc" read from column 0 gives beginColumn 1 and endColumn 3. The image
        // is interned.
        println("lastToken = new Token(charSequence.subSequence(begin.index, lastHit.index).toString().intern(), sourceName, begin.line + 1, begin.column + 1, lastHit.previousLine + 1, lastHit.previousColumn + 1, lastToken);");
        // When a white token exists, its matches are still chained as Token objects but are not
        // handed to the parser. Without a white token every token is handed on.
        if (root.whiteTokenSymbol() != null) {
            println("if (lastHitID != " + symbolToNumber.get(root.whiteTokenSymbol()) + ") {");
        } else {
            println("{");
        }
        println("tokenIDs.add(new Integer(lastHitID));");
        println("tokens.add(lastToken);");
        println("}");
        // Scanning resumes right after the match, so characters read past lastHit are scanned
        // again as part of the next token.
        println("begin = lastHit;");
        println("}");
        println("");
        println("tokenIDIterator = tokenIDs.iterator();");
        println("tokenIterator = tokens.iterator();");
        // Loads tokenID and token with the first token, or with EOF for empty or all-white input.
        println("next();");
        println("}");
        println("");
        // One row per DFA state, indexed by state number, using the row layout described above.
        println("private static final int[][] table = {");
        for (Iterator i = numberToDFAState.values().iterator(); i.hasNext();) {
            DFAState state = (DFAState)i.next();

            // comment line
            println("/* DFAState" + dfaStateToNumber.get(state) + " */");
            println("{");

            // token symbol ID
            TerminalSymbol hitSymbol = state.hitSymbol();
            // A state with no accepted symbol writes -2, which the scanner reads as "not
            // accepting"; -1 is the white token's id, or EOF's when there is no white token.
            Integer symbolNumber = (Integer)symbolToNumber.get(hitSymbol);
            if (hitSymbol == null)
                println("-2,");
            else
                println(symbolNumber + "," + "\t\t// " + hitSymbol.toString() + "");

            // state transition
            for (Iterator j = (new TreeMap(dfa.getMapNextInputToNextState(state))).entrySet().iterator(); j.hasNext();) {
                // Because the transitions were copied into a TreeMap, they are emitted in DFAInput
                // order, which keeps the output repeatable.
                Map.Entry entry = (Map.Entry)j.next();
                DFAInput input = (DFAInput)entry.getKey();
                DFAState nextState = (DFAState)entry.getValue();
                // Range bounds are written as char literals by quoted(char); they widen to int in
                // the int[] initializer.
                println(quoted(input.lower) + ", " + quoted(input.upper) + ", " + dfaStateToNumber.get(nextState) + "," + "\t\t" + "/* DFAState" + dfaStateToNumber.get(nextState) + " */");
            }
            println("},");
        }
        println("};");
        println("}   // class LexicalAnalizer");

        // simple parse function reading from a file.
        println("");
        checkReservedIdentifierUsing("parse");
        // The start class symbol's name is the return type of both generated parse methods.
        String startName = root.startClassSymbol().name();
        // Reads a whole file and passes the text to parse(String, CharSequence, int), with the
        // file name as the source name and a tab stop of 8.
        println("public " + startName + " parse(java.io.File file) throws java.io.IOException, ParseException {");
        println("java.io.FileInputStream fis = null;");
        println("java.io.InputStreamReader isr = null;");
        println("java.nio.channels.FileChannel fc = null;");
        println("try {");
        println("fis = new java.io.FileInputStream(file);");
        println("isr = new java.io.InputStreamReader(fis);");
        println("java.nio.charset.Charset charset;");
        println("try {");
        // The reader's encoding name chooses the decoder. If no Charset exists for that name, the
        // file is read through the reader instead.
        println("charset = java.nio.charset.Charset.forName(isr.getEncoding());");
        println("} catch(java.nio.charset.UnsupportedCharsetException x) {");
        println("charset = null;");
        println("}");
        println("if (charset != null) {");
        println("java.nio.charset.CharsetDecoder decoder = charset.newDecoder();");
        println("fc = fis.getChannel();");
        // The file is memory-mapped read-only and decoded in one step.
        println("int size = (int)fc.size();");
        println("java.nio.MappedByteBuffer bb = fc.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, size);");
        println("java.nio.CharBuffer cb = decoder.decode(bb);");
        println("return parse(file.getName(), cb, 8);");
        println("} else {");
        println("StringBuffer cb = new StringBuffer();");
        println("char[] buffer = new char[1024];");
        println("for(;;) {");
        println("int size = isr.read(buffer);");
        println("if (size < 0)");
        println("break;");
        println("cb.append(buffer, 0, size);");
        println("}");
        println("return parse(file.getName(), cb, 8);");
        println("}");
        // Closes the channel and then the reader, which also closes the stream; the stream is
        // closed on its own only when the reader was never created.
        println("} finally {");
        println("if (fc != null) {");
        println("fc.close();");
        println("}");
        println("if (isr != null) {");
        println("isr.close();");
        println("} else if (fis != null) {");
        println("fis.close();");
        println("}");
        println("}");
        println("}");

        // methods and data for the syntactical analysis.
        int stateCounter = -1;
        // LR states are numbered with the final state at -1, the initial state at 0 and the rest
        // from 1 in grammar.states() order; the containsKey check keeps the final and initial
        // states from being numbered twice.
        Map stateToNumber = new HashMap();
        SortedMap numberToState = new TreeMap();
        stateToNumber.put(grammar.finalState(), new Integer(stateCounter));
        numberToState.put(new Integer(stateCounter++), grammar.finalState());
        stateToNumber.put(grammar.initialState(), new Integer(stateCounter));
        numberToState.put(new Integer(stateCounter++), grammar.initialState());
        for (Iterator i = grammar.states().iterator(); i.hasNext();) {
            LR1State state = (LR1State)i.next();
            if (!stateToNumber.containsKey(state)) {
                stateToNumber.put(state, new Integer(stateCounter));
                numberToState.put(new Integer(stateCounter++), state);
            }
        }

        // Productions are numbered lazily while the reduction table is written, so only
        // productions that some state reduces get a number, in order of first use.
        int productionCounter = 0;
        Map productionToNumber = new HashMap();
        Map numberToProduction = new TreeMap();
        int labelCounter = 0;
        Map labelToNumber = new HashMap();
        // The pseudo label $label always takes bit 0. In the emitted flatNodes, a child whose set
        // has bit 0 takes the labels of the list it is spliced into.
        labelToNumber.put("$label", new Integer(labelCounter++));

        checkReservedIdentifierUsing("error");
        // Builds a ParseException listing every terminal that has a shift or a reduction in the
        // failing state. tokenStrings holds the terminal names in id order starting with EOF, so
        // an id indexes it as is when EOF is 0 (with a white token) and plus one when EOF is -1.
        String tokenIndex = (root.whiteTokenSymbol() != null) ? "id" : "id + 1";
        println("private static void error(int state, Token nextToken) throws ParseException {");
        println("java.io.StringWriter buffer = new java.io.StringWriter();");
        println("java.io.PrintWriter writer = new java.io.PrintWriter(buffer);");
        println("");
        if (debug)
            println("writer.println(\"Error at the state \" + state + \".\");");
        println("writer.println(\"The token \" + nextToken + \" should be one of the followings.\");");
        println("");
        println("final String[] tokenStrings = {");
        for (Iterator i = numberToTerminalSymbol.values().iterator(); i.hasNext();) {
            symbol = (Symbol)i.next();
            println(quoted(symbol.toString()) + ",");
        }
        println("};");
        println("");
        println("int[] tokenIDToNextState = shiftTable[state];");
        println("int length = tokenIDToNextState.length;");
        println("for (int i = 0; i < length; i += 2) {");
        println("int id = tokenIDToNextState[i];");
        // Shift rows also hold goto entries for nonterminals, whose ids exceed
        // terminalSymbolMaximum; this test keeps only terminals in the message.
        println("if (id <= " + terminalSymbolMaximum + ") {");
        println("writer.println(\"                \");");
        println("writer.println(tokenStrings[" + tokenIndex + "]);");
        println("}");
        println("}");
        println("int[] tokenIDToReductionID = reductionTable[state];");
        println("length = tokenIDToReductionID.length;");
        println("for (int i = 0; i < length; i += 2) {");
        println("int id = tokenIDToReductionID[i];");
        println("if (id <= " + terminalSymbolMaximum + ") {");
        println("writer.println(\"                \");");
        println("writer.print(tokenStrings[" + tokenIndex + "]);");
        println("}");
        println("}");
        println("");
        println("writer.close();");
        println("throw new ParseException(buffer.toString());");
        println("}");
        println("");

        checkReservedIdentifierUsing("shiftTable");
        println("private static final int[][] shiftTable = {");
        // tailMap(0) leaves out the final state (-1), so row k of the table is state k; the parse
        // loop returns before it would index a table with -1.
        for (Iterator i = numberToState.tailMap(new Integer(0)).values().iterator(); i.hasNext();) {
            LR1State state = (LR1State)i.next();
            println("/* State" + stateToNumber.get(state) + " */ {");
            Map nextSymbolToReducedProduction = grammar.getMapNextSymbolToReducedProduction(state);
            for (Iterator j = grammar.getMapNextSymbolToNextState(state).entrySet().iterator(); j.hasNext();) {
                Map.Entry entry = (Map.Entry)j.next();
                symbol = (Symbol)entry.getKey();
                // When a symbol both shifts and reduces in this state, only the reduction is
                // emitted. The parse loop tries shifts first, so emitting both would make the
                // shift win.
                if (!nextSymbolToReducedProduction.containsKey(symbol)) {
                    LR1State nextState = (LR1State)entry.getValue();
                    // Only "S' -> S . EOF" shifts EOF. Where that item shares its state with others
                    // (a left-recursive start symbol), the state is not the final state, so the
                    // shift of EOF goes to the final state, where the parser accepts.
                    if (symbol instanceof EOFSymbol)
                        nextState = grammar.finalState();
                    // Symbols are numbered in their sharp form: an alias referenced from an embedded
                    // body carries the embedded names, and its productions reduce to the sharp alias.
                    println(symbolToNumber.get(symbol.toSharp()) + ", " + stateToNumber.get(nextState) + ",       // " + symbol + " to State" + stateToNumber.get(nextState) + "");
                }
            }
            println("},");
        }
        println("};");

        checkReservedIdentifierUsing("reductionTable");
        println("private static final int[][] reductionTable = {");
        for (Iterator i = numberToState.tailMap(new Integer(0)).values().iterator(); i.hasNext();) {
            LR1State state = (LR1State)i.next();
            println("/* State" + stateToNumber.get(state) + " */ {");
            for (Iterator j = grammar.getMapNextSymbolToReducedProduction(state).entrySet().iterator(); j.hasNext();) {
                Map.Entry entry = (Map.Entry)j.next();
                symbol = (Symbol)entry.getKey();
                CFGProduction production = (CFGProduction)entry.getValue();
                // The first use of a production fixes its number, and numberToProduction keeps the
                // rows of reductionIDToReduction in that order.
                Integer productionNo = (Integer)productionToNumber.get(production);
                if (productionNo == null) {
                    productionNo = new Integer(productionCounter++);
                    productionToNumber.put(production, productionNo);
                    numberToProduction.put(productionNo, production);
                }
                println(symbolToNumber.get(symbol) + ", " + productionNo + ",   // " + symbol + " to " + production + "");
            }
            println("},");
        }
        println("};");

        checkReservedIdentifierUsing("reductionIDToReduction");
        // Gives each label a bit number in order of first appearance in the numbered productions,
        // after $label. This must run after the reduction table, because that loop fills
        // numberToProduction.
        for (Iterator i = numberToProduction.values().iterator(); i.hasNext();) {
            CFGProduction production = (CFGProduction)i.next();
            for (Iterator j = production.rhs().iterator(); j.hasNext();) {
                LabeledSymbol ls = (LabeledSymbol)j.next();
                for (Iterator k = ls.labels().iterator(); k.hasNext();) {
                    String label = (String)k.next();
                    Integer labelNo = (Integer)labelToNumber.get(label);
                    if (labelNo == null) {
                        labelNo = new Integer(labelCounter++);
                        labelToNumber.put(label, labelNo);
                    }
                }
            }
        }

        // Number of 32-bit words per label mask, rounded up: 33 labels need (33 + 31) / 32 = 2
        // words. $label is always present, so this is at least 1.
        final int labelWordCount = (labelToNumber.size() + 31) / 32;

        println("");
        println("private static final int[][] reductionIDToReduction = {");
        for (Iterator i = numberToProduction.values().iterator(); i.hasNext();) {
            CFGProduction production = (CFGProduction)i.next();
            println("// " + production + "");

            // Each row is {lhs id, mask of rhs symbol 1, mask of rhs symbol 2, ...}, and each mask
            // takes labelWordCount ints.
            StringBuffer result = new StringBuffer();
            for (Iterator j = production.rhs().iterator(); j.hasNext();) {
                LabeledSymbol ls = (LabeledSymbol)j.next();
                BigInteger labelMask = BigInteger.ZERO;
                for (Iterator k = ls.labels().iterator(); k.hasNext();) {
                    String label = (String)k.next();
                    Integer index = (Integer)labelToNumber.get(label);
                    labelMask = labelMask.setBit(index.intValue());
                }
                // The mask is padded to 8 hex digits per word and cut most significant word first.
                // With two words and bits 0 and 33 set, the hex 200000001 pads to 0000000200000001
                // and is written as 0x00000002,0x00000001,.
                String hex = labelMask.toString(16).toUpperCase();
                while (hex.length() < labelWordCount * 8)
                    hex = '0' + hex;
                for (int word = 0; word < labelWordCount; word++)
                    result.append("0x").append(hex.substring(word * 8, word * 8 + 8)).append(","); 
                result.append(" ");
            }

            println("{ " + symbolToNumber.get(production.lhs()) + ",  " + result + "},");
        }
        println("};");

        // main parse method.
        println("");
        // Table-driven LR parse whose stack alternates states and values, beginning and ending
        // with a state. A reduction leaves the lexer alone: it puts the lhs id and its value into
        // nextTokenID and nextToken, so the shift loop takes the goto like a shift. After that,
        // the lexer's current token is read back as the lookahead.
        println("public " + startName + " parse(String sourceName, java.lang.CharSequence cs, int tabStop) throws ParseException {");
        println("LexicalAnalizer la = new LexicalAnalizer(sourceName, cs, tabStop);");
        println("java.util.LinkedList stack = new java.util.LinkedList();");
        println("int state = " + stateToNumber.get(grammar.initialState()) + ";");
        println("stack.addLast(new Integer(state));");
        println("int nextTokenID = la.tokenID();");
        println("Object nextToken = la.token();");
        println("mainLoop:");
        println("for (;;) {");
        if (debug) {
            // The debug trace prints only the states on the stack and skips the value between each
            // pair.
            println("java.lang.System.out.print(\"stack = \");");
            println("java.util.Iterator it = stack.iterator();");
            println("while (it.hasNext()) {");
            println("java.lang.System.out.print(it.next());");
            println("if (it.hasNext()) {");
            println("java.lang.System.out.print(\" \");");
            println("it.next();");
            println("} else {");
            println("break;");
            println("}");
            println("}");
            println("java.lang.System.out.println(\" ; nextTokenID = \" + nextTokenID);");
        }
        // The final state (-1) is checked before any table is indexed with the state.
        println("if (state == " + stateToNumber.get(grammar.finalState()) + ") {");
        // Index 1 holds the value shifted just above the initial state, which is the start
        // symbol's node.
        println("return (" + startName + ") stack.get(1);");
        println("}");
        println("int[] tokenIDToNextState = shiftTable[state];");
        println("int length = tokenIDToNextState.length;");
        println("for (int i = 0; i < length; i += 2) {");
        println("if (nextTokenID == tokenIDToNextState[i]) {");
        println("stack.addLast(nextToken);");
        println("state = tokenIDToNextState[i + 1];");
        println("stack.addLast(new Integer(state));");
        // Only a real token is consumed from the lexer. After a goto, reading tokenID() again
        // restores the lookahead that was pending before the reduction.
        println("if (nextTokenID <= " + terminalSymbolMaximum + ") {");
        println("la.next();");
        println("}");
        println("nextTokenID = la.tokenID();");
        println("nextToken = la.token();");
        println("continue mainLoop;");
        println("}");
        println("}");
        println("int[] tokenIDToReductionID = reductionTable[state];");
        println("length = tokenIDToReductionID.length;");
        println("for (int i = 0; i < length; i += 2) {");
        println("if (nextTokenID == tokenIDToReductionID[i]) {");
        println("int reductionID = tokenIDToReductionID[i + 1];");
        println("int[] reduction = reductionIDToReduction[reductionID];");
        // list collects value and label-mask pairs in rhs order; calling addFirst while popping
        // from the top restores that order.
        println("java.util.LinkedList list = new java.util.LinkedList();");
        if (labelWordCount == 1) {
            // One int per rhs symbol, and each step pops a state and its value. An empty
            // production pops nothing and yields an empty list.
            println("for (int j = reduction.length - 1; j >= 1; j--) {");
            println("stack.removeLast();    // state");
            println("Object node = stack.removeLast();");
            println("list.addFirst(new Integer(reduction[j]));");
            println("list.addFirst(node);");
            println("}");
        } else {
            println("for (int j = reduction.length - 1; j >= 1; j -= " + labelWordCount + ") {");
            println("stack.removeLast();    // state");
            println("Object node = stack.removeLast();");
            println("java.math.BigInteger no = java.math.BigInteger.ZERO;");
            println("for (int k = 0; k < " + labelWordCount + "; k++) {");
            // reduction[j] is the least significant word and reduction[j - 1] the next one.
            // Masking with 0xFFFFFFFFL reads each word as unsigned, so 0x80000000 contributes bit
            // 31 rather than a negative value.
            println("no = no.or(java.math.BigInteger.valueOf(reduction[j - k] & 0xFFFFFFFFL).shiftLeft(k * 32));");
            println("}");
            println("list.addFirst(no);");
            println("list.addFirst(node);");
            println("}");
        }
        // The lhs becomes the next symbol to shift, which performs the goto.
        println("nextTokenID = reduction[0];");
        // A class lhs yields a node. Any other nonterminal passes its raw list on, and flatNodes
        // later splices it into the enclosing node.
        println("if (nextTokenID <= " + classSymbolMaximum + ") {");
        println("nextToken = createNode(nextTokenID, list);");
        println("} else {");
        println("nextToken = list;");
        println("}");
        // After the pops, the state on top is the one the goto starts from.
        println("state = ((Integer) stack.getLast()).intValue();");
        println("continue mainLoop;");
        println("}");
        println("}");
        // When the lookahead has neither a shift nor a reduction, error throws a ParseException
        // listing the expected tokens.
        println("error(state, (Token) nextToken);");
        println("}");
        println("}");
        println("");
        checkReservedIdentifierUsing("parameters");
        // A single instance is reused for every node creation; each DefaultInplementations
        // constructor reads it before createNode returns.
        println("private NodeInitializationParameters parameters = new NodeInitializationParameters();");
        checkReservedIdentifierUsing("createNode");
        // Flattens a reduction's pairs into a child array and a parallel list of label sets,
        // splicing in nested lists from non-class nonterminals, then builds the node through the
        // id switch.
        println("private Node createNode(int symbolID, java.util.List data) {");
        println("java.util.List nodeList = new java.util.LinkedList();");
        println("java.util.List labelsIDList = new java.util.LinkedList();");
        // The top level starts with an empty set of inherited labels.
        if (labelWordCount == 1)
            println("flatNodes(0, nodeList, labelsIDList, data);");
        else
            println("flatNodes(java.math.BigInteger.ZERO, nodeList, labelsIDList, data);");
        println("Node[] childNodes = (Node[]) nodeList.toArray(new Node[nodeList.size()]);");
        println("parameters.childNodes = childNodes;");
        println("parameters.labelsIDList = labelsIDList;");
        println("Node result = createNode(symbolID, parameters);");
        if (reductionHookSupport)
            println("result.reduced();");
        println("return result;");
        println("}");
        checkReservedIdentifierUsing("flatNodes");
        if (labelWordCount == 1) {
            // Walks the value and label pairs. For each entry with bit 0 set, bit 0 is replaced by
            // the inherited labels. A nested list is recursed into with the merged set as its
            // inherited labels; any other value becomes a child. Example: a list labelled with
            // bits 1 and 2 whose element has bits 0 and 3 gives the element bits 1, 2 and 3.
            println("private static void flatNodes(int labels, java.util.List nodeList, java.util.List labelsIDList, java.util.List data) {");
            println("java.util.Iterator it = data.iterator();");
            println("while (it.hasNext()) {");
            println("Object node = it.next();");
            println("Integer labelsID = (Integer) it.next();");
            println("int mergedLabelsID = labelsID.intValue();");
            println("if ((mergedLabelsID & 1) != 0) {");
            println("mergedLabelsID &= ~1;");
            println("mergedLabelsID |= labels;");
            println("}");
            println("if (node instanceof java.util.List) {");
            println("flatNodes(mergedLabelsID, nodeList, labelsIDList, (java.util.List) node);");
            println("} else {");
            println("nodeList.add(node);");
            println("labelsIDList.add(new Integer(mergedLabelsID));");
            println("}");
            println("}");
            println("}");
        } else {
            // The same walk as the int version, for masks wider than 32 bits.
            println("private static void flatNodes(java.math.BigInteger labels, java.util.List nodeList, java.util.List labelsIDList, java.util.List data) {");
            println("java.util.Iterator it = data.iterator();");
            println("while (it.hasNext()) {");
            println("Object node = it.next();");
            println("java.math.BigInteger labelsID = (java.math.BigInteger) it.next();");
            println("java.math.BigInteger mergedLabelsID = labelsID;");
            println("if (mergedLabelsID.testBit(0)) {");
            println("mergedLabelsID = mergedLabelsID.clearBit(0);");
            println("mergedLabelsID = mergedLabelsID.or(labels);");
            println("}");
            println("if (node instanceof java.util.List) {");
            println("flatNodes(mergedLabelsID, nodeList, labelsIDList, (java.util.List) node);");
            println("} else {");
            println("nodeList.add(node);");
            println("labelsIDList.add(mergedLabelsID);");
            println("}");
            println("}");
            println("}");
        }
        println("");

        checkReservedIdentifierUsing("_SharingList_");
        // List used for array-typed fields. Its entries are either Index markers, resolved against
        // the shared nodes array when read, or objects returned exactly as stored.
        println("private static final class _SharingList_ extends java.util.AbstractSequentialList {");
        println("public static final class Index {");
        println("public final int index;");
        println("public Index(int index) {");
        println("this.index = index;");
        println("}");
        println("}");
        println("");
        println("private final Node[] nodes;");
        println("private final java.util.List list;");
        println("public _SharingList_(Node[] nodes) {");
        println("this.nodes = nodes;");
        println("this.list = new java.util.LinkedList();");
        println("}");
        // Copies the entry list but shares the nodes array with the master.
        println("public _SharingList_(_SharingList_ master) {");
        println("this.nodes = master.nodes;");
        println("this.list = new java.util.LinkedList(master.list);");
        println("}");
        println("public int size() {");
        println("return list.size();");
        println("}");
        println("public java.util.ListIterator listIterator(final int index) {");
        println("return new java.util.ListIterator() {");
        // Wraps an iterator over the entry list, turning Index entries into the nodes they point
        // to on next() and previous(); set and add store their argument unchanged.
        println("private java.util.ListIterator master = _SharingList_.this.list.listIterator(index);");
        println("public boolean hasNext() {");
        println("return master.hasNext();");
        println("}");
        println("public Object next() {");
        println("Object result = master.next();");
        println("if (result instanceof Index) {");
        println("Index index = (Index) result;");
        println("result = _SharingList_.this.nodes[index.index];");
        println("}");
        println("return result;");
        println("}");
        println("public boolean hasPrevious() {");
        println("return master.hasPrevious();");
        println("}");
        println("public Object previous() {");
        println("Object result = master.previous();");
        println("if (result instanceof Index) {");
        println("Index index = (Index) result;");
        println("result = _SharingList_.this.nodes[index.index];");
        println("}");
        println("return result;");
        println("}");
        println("public int nextIndex() {");
        println("return master.nextIndex();");
        println("}");
        println("public int previousIndex() {");
        println("return master.previousIndex();");
        println("}");
        println("public void remove() {");
        println("master.remove();");
        println("}");
        println("public void set(Object o) {");
        println("master.set(o);");
        println("}");
        println("public void add(Object o) {");
        println("master.add(o);");
        println("}");
        println("};");
        println("}");
        println("}");
        println("");

        checkReservedIdentifierUsing("DefaultInplementations");
        // Concrete node classes built by createNode. Each constructor binds every declared field
        // to the children whose label set contains that field's label.
        println("public static class DefaultInplementations {");
        String prefix = packagePrefix + className + ".";
        for (Iterator i = nameToClass.values().iterator(); i.hasNext();) {
            Class c = (Class)i.next();
            if (c.isAbstract())
                continue;
            // Extends the abstract class of the same name by its fully qualified name, since the
            // simple name inside this class would refer to the class itself.
            println("public static class " + c.getName() + " extends " + prefix + c.getName() + " {");

            println("public " + c.getName() + "(NodeInitializationParameters parameters) {");
            println("super(parameters.childNodes);");
            println("Node[] nodes = parameters.childNodes;");
            println("java.util.List labelsIDs = parameters.labelsIDList;");
            println("");
            for (Iterator j = c.getDeclaredFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                Class resultType = getImplementationType(c, field);
                String fieldName = field.getName();
                // Array fields collect child positions in a _SharingList_; other fields hold one
                // position, with -1 meaning no child.
                if (resultType instanceof ArrayClass)
                    println("_SharingList_ local" + fieldName + " = new _SharingList_(nodes);");
                else
                    println("int local" + fieldName + " = -1;");
            }
            println("");
            println("java.util.Iterator it = labelsIDs.iterator();");
            println("int size = labelsIDs.size();");
            println("for (int i = 0; i < size; i++) {");
            if (labelWordCount == 1) {
                println("Integer number = (Integer) it.next();");
                println("int no = number.intValue();");
            } else {
                println("java.math.BigInteger number = (java.math.BigInteger) it.next();");
            }
            for (Iterator j = c.getDeclaredFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                String fieldName = field.getName();
                // Field labels share the numbering built from the productions, so each declared
                // field name must already have a label number at this point.
                Integer labelNo = (Integer)labelToNumber.get(fieldName);
                String cond;
                // With one word the test shifts a bit, so label number 3 gives (no & (1 << 3)) !=
                // 0; with more words BigInteger.testBit is used.
                if (labelWordCount == 1)
                    cond = "(no & (1 << " + labelNo.intValue() + ")) != 0";
                else
                    cond = "number.testBit(" + labelNo.intValue() + ")";
                println("if (" + cond + ") {");
                Class resultType = getImplementationType(c, field);
                if (resultType instanceof ArrayClass)
                    println("local" + fieldName + ".add(new _SharingList_.Index(i));");
                else
                    println("local" + fieldName + " = i;");
                println("}");
            }
            println("}");
            println("");
            for (Iterator j = c.getDeclaredFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                String fieldName = field.getName();
                // The final fields are assigned once, after the scan.
                println("this." + fieldName + " = local" + fieldName + ";");
            }
            println("}   // constructor");

            println("");
            // Accessors cover all fields, inherited ones included, and return the implementation
            // type.
            for (Iterator j = c.getFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                Class resultType = getImplementationType(c, field);
                // This class's constructor never binds a field it does not declare, so that
                // field's accessor returns an empty list or null.
                if (c.getDeclaredField(field.getName()) == null) {
                    if (resultType instanceof ArrayClass) {
                        println("public " + resultType.getName() + " " + field.getName() + "() {");
                        println("return java.util.Collections.EMPTY_LIST;");
                        println("}");
                    } else {
                        println("public " + prefix + resultType.getName() + " " + field.getName() + "() {");
                        println("return null;");
                        println("}");
                    }
                } else {
                    String fieldName = field.getName();
                    if (resultType instanceof ArrayClass) {
                        println("private final _SharingList_ " + fieldName + ";");
                        println("public " + resultType.getName() + " " + fieldName + "() {");
                        println("return " + fieldName + ";");
                        println("}");
                    } else {
                        String resultTypeName = prefix + resultType.getName();
                        println("private final int " + fieldName + ";");
                        println("public " + resultTypeName + " " + fieldName + "() {");
                        // Position -1 means no child carried the label and reads as null;
                        // otherwise the child at that position is cast to the field's type.
                        println("if (" + fieldName + " < 0) {");
                        println("return null;");
                        println("}");
                        println("return (" + resultTypeName + ") ((Node) this).childNodes[" + fieldName + "];");
                        println("}");
                    }
                }
            }

            println("}");
        }
        println("}   // class DefaultInplementations");

        println("");
        println("");
        checkReservedIdentifierUsing("Delegators");
        // Wrappers, one per grammar class including abstract ones, that forward every accessor to
        // a master node. Their constructor shares the master's child array and becomes those
        // children's parent.
        println("public static class Delegators {");
        for (Iterator i = nameToClass.values().iterator(); i.hasNext();) {
            Class c = (Class)i.next();
            println("public static class " + c.getName() + " extends " + prefix + c.getName() + " {");

            println("private " + prefix + c.getName() + " master;");
            println("public " + c.getName() + "(" + prefix + c.getName() + " master) {");
            println("super(((Node) master).childNodes);");
            println("this.master = master;");
            println("}");
            println("");

            for (Iterator j = c.getFields().iterator(); j.hasNext();) {
                Field field = (Field)j.next();
                Class resultType = getImplementationType(c, field);
                if (resultType instanceof ArrayClass) {
                    println("public " + resultType.getName() + " " + field.getName() + "() {");
                    println("return master." + field.getName() + "();");
                    println("}");
                } else {
                    println("public " + prefix + resultType.getName() + " " + field.getName() + "() {");
                    println("return master." + field.getName() + "();");
                    println("}");
                }
            }

            println("}");
        }
        println("}   // class Delegators");

        println("");
        println("");
        checkReservedIdentifierUsing("quoted");
        // Helpers for the lexer's error message, emitted as copies of the quoted methods below,
        // with an optional surrounding double quote.
        println("private static String quoted(char ch) {");
        println("StringBuffer quoted = new StringBuffer(\"\\'\");");
        println("quoted(quoted, ch);");
        println("quoted.append(\"\\'\");");
        println("return quoted.toString();");
        println("}");
        println("private static String quoted(java.lang.CharSequence str, boolean mark) {");
        println("StringBuffer quoted = new StringBuffer();");
        println("if (mark) {");
        println("quoted.append(\"\\\"\");");
        println("}");
        println("for (int i = 0; i < str.length(); i++) {");
        println("char ch = str.charAt(i);");
        println("quoted(quoted, ch);");
        println("}");
        println("if (mark) {");
        println("quoted.append(\"\\\"\");");
        println("}");
        println("return quoted.toString();");
        println("}");
        println("private static void quoted(StringBuffer result, char ch) {");
        println("switch (ch) {");
        println("default:");
        // Printable ASCII is kept as is; every other character becomes a four-digit unicode
        // escape.
        println("if (0x0020 <= ch && ch <= 0x007E) {");
        println("result.append(ch);");
        println("} else {");
        println("String hex = \"000\" + Integer.toString(ch, 16);");
        println("hex = hex.toUpperCase().substring(hex.length() - 4);");
        println("result.append(\"\\\\u\" + hex);");
        println("}");
        println("break;");
        println("case '\\n':   result.append(\"\\\\n\");      break;");
        println("case '\\t':   result.append(\"\\\\t\");      break;");
        println("case '\\b':   result.append(\"\\\\b\");      break;");
        println("case '\\r':   result.append(\"\\\\r\");      break;");
        println("case '\\f':   result.append(\"\\\\f\");      break;");
        println("case '\\\\':   result.append(\"\\\\\\\\\");     break;");
        println("case '\\'':   result.append(\"\\\\\\'\");     break;");
        println("case '\\\"':   result.append(\"\\\\\\\"\");     break;");
        println("}");
        println("}");

        println("");
        // Command-line entry point: parses the file named by the first argument and prints its
        // tree, or prints the stack trace of any exception.
        println("public static void main(String[] args) {");
        println("try {");
        println("Node node = new " + className + "().parse(new java.io.File(args[0]));");
        println("System.out.println(node);");
        println("} catch(Exception x) {");
        println("x.printStackTrace();");
        println("}");
        println("};");
        println("}   // top level class");
    }

    /**
     * Logs an error at the definition of any grammar class whose name matches a name the generated
     * class uses for its own members.
     */
    private void checkReservedIdentifierUsing(String reserved) {
        if (nameToClass.containsKey(reserved)) {
            BasicParser.Definition def = root.getDefinition(reserved);
            log.error(def.identifier(), "{0} is reserved identifier.", def.identifier());
        }
    }

    /**
     * Chooses an accessor's return type. With refining off, the loop walks every superclass and
     * keeps the type from the farthest one that declares a field of the same name. If A declares
     * expr as Expr and its subclass B redeclares expr as Literal, B's accessor is typed Expr,
     * matching A's abstract method. With no such ancestor, the field's own type is kept.
     */
    private Class getImplementationType(Class c, Field field) {
        Class result = field.getType();

        if (resultTypeRefiningEnable)
            return result;

        String fieldName = field.getName();
        for (;;) {
            c = c.getSuperclass();
            if (c == null)
                return result;
            field = c.getDeclaredField(fieldName);
            if (field != null)
                result = field.getType();
        }
    }

    /**
     * Turns a camel-case class name into an upper-case constant name. An underscore goes before a
     * capital that follows a lower-case letter, and before the last capital of a run when a
     * lower-case letter follows it. IfStatement gives IF_STATEMENT and HTTPServer gives
     * HTTP_SERVER; starting prev at '_' prevents a leading underscore.
     */
    private static String toJavaConstantNameStyle(String name) {
        char prev = '_';
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (Character.isLowerCase(prev))
                    result.append('_');
                else if (Character.isUpperCase(prev) && i + 1 < name.length()) {
                    char nextChar = name.charAt(i + 1);
                    if (Character.isLowerCase(nextChar))
                        result.append('_');
                }
            }
            result.append(Character.toUpperCase(ch));
            prev = ch;
        }
        return result.toString();
    }

    /**
     * Java char literal for one character, as used for the DFA range bounds.
     */
    private static String quoted(char ch) {
        StringBuffer quoted = new StringBuffer("'");
        quoted(quoted, ch);
        quoted.append("'");
        return quoted.toString();
    }

    /**
     * Java string literal, as used for the tokenStrings entries.
     */
    private static String quoted(CharSequence str) {
        StringBuffer quoted = new StringBuffer("\"");
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            quoted(quoted, ch);
        }
        quoted.append("\"");
        return quoted.toString();
    }

    /**
     * Appends one character escaped for use inside a Java literal.
     */
    private static void quoted(StringBuffer result, char ch) {
        switch (ch) {
            case '\b':   result.append("\\b");      break;
            case '\t':   result.append("\\t");      break;
            // Line breaks need named escapes, because a unicode escape of a line terminator is
            // translated before lexing and would end the literal in the generated source.
            case '\n':   result.append("\\n");      break;
            case '\f':   result.append("\\f");      break;
            case '\r':   result.append("\\r");      break;
            case '\"':   result.append("\\\"");     break;
            case '\'':   result.append("\\\'");     break;
            case '\\':   result.append("\\\\");     break;
            default:
                if (0x0020 <= ch && ch <= 0x007E) {
                    result.append(ch);
                } else  {
                    // Other non-printable characters become four hex digits: 0x7F gives "0007f",
                    // which is uppercased and cut to its last four digits, 007F.
                    String hex = "000" + Integer.toString(ch, 16);
                    hex = hex.toUpperCase().substring(hex.length() - 4);
                    result.append("\\u" + hex);
                }
                break;
        }
    }
}
