/*
 * Generates the Java source of a parser from a parsed grammar definition, its LR(1) automaton, a
 * lexer DFA and a class system. The entry generate method stores these inputs in fields.
 * generateCode then emits every line through println into an in-memory buffer, and flush
 * afterwards rewrites $-prefixed whole words through the replacement map and writes each line with
 * computed indentation. The inner Tables class lazily numbers symbols, labels, classes, DFA and LR
 * states and productions, and every emitted constant and table uses that numbering. The emitted
 * parser runs a longest-match DFA lexer, follows all shift/reduce alternatives in parallel, then
 * replays the one surviving shift/reduce record to build typed nodes whose labeled children are
 * routed by label bit sets.
 */
package jman.def;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jman.Log;
import jman.cfg.AliasSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.EOFSymbol;
import jman.cfg.LabeledSymbol;
import jman.cfg.NamedTokenSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.StringTokenSymbol;
import jman.cfg.Symbol;
import jman.cfg.TerminalSymbol;
import jman.dfa.DFAInput;
import jman.dfa.DFAState;
import jman.dfa.DeterministicFiniteAutomaton;
import jman.lrg.ExtendedLR1Grammar;
import jman.lrg.LR1State;
import jman.object.ArrayClass;
import jman.object.ClassSystem;
import jman.object.Field;
import jman.object.NodeClass;
import jman.object.TokenClass;
import jman.object.UserDefinedClass;
import jman.parser.Parser;

/**
 *  A processor of source generation.
 */
class NondeterministicCodeGeneratorProcessor {
    /**
     * Receives the errors raised while generating, such as conflicting inherited field types and
     * clashing constant names, as well as write failures reported by the entry method.
     */
    private Log log;

    private boolean debug;

    /**
     * The parsed definition; generateCode and Tables read the package name, the start class symbol
     * and the white-space token symbol from it.
     */
    private Parser.Root root;

    /**
     * Supplies the LR(1) states, their shift and reduction maps, the initial and final states, and
     * the CFG whose productions carry the labels.
     */
    private ExtendedLR1Grammar grammar;

    /**
     * The lexer automaton: its states, hit symbols and character-range transitions become the
     * emitted dfaTable, and its hit symbols decide which terminal symbols get IDs.
     */
    private DeterministicFiniteAutomaton dfa;

    /**
     * Resolves class symbols to classes and lists the user-defined classes for which node
     * interfaces and implementations are emitted.
     */
    private ClassSystem classSystem;

    /**
     * Becomes the replacement for the word $Parser, so it names the emitted top-level class and
     * appears wherever that word was printed.
     */
    private String topLevelClassName;

    /**
     * Stores every input in fields before writing, because generateCode and Tables read them from
     * fields rather than from parameters. An IOException is logged as an error, its stack trace is
     * logged at verbose level, and log.fatal() is called; other exceptions propagate to the caller
     * unchanged.
     */
    public void generate(Log log, boolean debug, String className, File sourceFile, File outputFile, Parser.Root root, ExtendedLR1Grammar grammar, DeterministicFiniteAutomaton dfa, ClassSystem classSystem) {
        this.log = log;
        this.debug = debug;
        this.root = root;
        this.grammar = grammar;
        this.dfa = dfa;
        this.classSystem = classSystem;
        this.topLevelClassName = className;
        try {
            log.verbose(sourceFile, "Writing to the file {0}.", outputFile);
            generate(outputFile);
        } catch (IOException e) {
            log.error(sourceFile, "An error occured during writing the file {0}: {1}", outputFile, e.getLocalizedMessage());
            // The stack trace is rendered into a string so it can travel through the log like any
            // other message.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.close();
            log.verbose(sourceFile, "{0}", stringWriter.toString());
            log.fatal();
        }
    }

    /**
     * Opens the output file, fills the line buffer through generateCode and only then writes it
     * out in flush. Nothing reaches the writer before flush, so if generateCode throws, the file
     * that FileWriter created or truncated is left empty; the finally block still closes the
     * writer. The fields must already be set, as the other generate overload does before calling
     * this.
     */
    public void generate(File outputFile) throws IOException {
        this.writer = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
        try {
            generateCode();
            flush();
        } finally {
            this.writer.close();
        }
    }

    private Locale locale = Locale.ENGLISH;

    /**
     * Caches getImplementationType results keyed by a two-element list of class and field name;
     * list equality compares elements, so a freshly built key finds an earlier entry.
     */
    private Map implementationTypes = new HashMap();

    /**
     * Finds the type of a field as seen from a class that may have several superclasses. For each
     * path from the class to the root, the type is taken from the last class on that path that
     * declares the field. Each path's type is compared with the previous path's non-null result
     * and any difference is logged as an error, yet the loop goes on and the last path's type is
     * what gets cached and returned.
     */
    private jman.object.Class getImplementationType(UserDefinedClass clazz, String fieldName) {
        List key = Arrays.asList(new Object[] { clazz, fieldName });
        jman.object.Class result = (jman.object.Class) this.implementationTypes.get(key);
        if (result == null) {
            boolean error = false;
            for (Iterator pathIt = clazz.getPathsToRootOfClassTree().iterator(); pathIt.hasNext();) {
                List path = (List) pathIt.next();
                // Reset for every path so each path contributes only the declaration it sees
                // itself; null means no class on this path declares the field.
                jman.object.Class type = null;
                for (Iterator nodeIt = path.iterator(); nodeIt.hasNext();) {
                    jman.object.Class c = (jman.object.Class) nodeIt.next();
                    Field field = c.getDeclaredField(fieldName);
                    if (field != null)
                        type = field.getType();
                }
                // A conflict only sets the flag, so the error is logged once after all paths have
                // been walked rather than once per differing path.
                if (result != null && !result.equals(type)) {
                    error = true;
                }
                result = type;
            }
            if (error)
                this.log.error(clazz.toClassSymbol().getHint(), "The class {0} has the parent classes that have different types for the label {1}.", clazz.getName(), fieldName);
            // With a non-null result, later calls return the cached type without walking the paths
            // again, so a conflict is logged only on the first lookup for that class and field.
            this.implementationTypes.put(key, result);
        }
        return result;
    }

    /**
     * Converts a camel-case name to upper case with underscores at word boundaries. An underscore
     * goes before a capital that follows a lowercase letter, or before the last capital of an
     * uppercase run when a lowercase letter follows it. Thus fooBar becomes FOO_BAR and XMLParser
     * becomes XML_PARSER: X, M and L form the run, P is followed by a, so the underscore lands
     * before P. Other characters are only uppercased, so existing underscores and digits stay.
     */
    private static String toJavaConstantNameStyle(CharSequence name) {
        // Starting prev at an underscore keeps a leading capital from getting an underscore in
        // front of it.
        char prev = '_';
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (Character.isLowerCase(prev)) {
                    result.append('_');
                } else if (Character.isUpperCase(prev) && (i + 1 < name.length())) {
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
     * Writes every character, printable or not, as a decimal numeric character reference, so
     * symbol text such as <a becomes &#60;&#97; and cannot break the emitted Javadoc table markup
     * or end the surrounding comment early.
     */
    private static String encodeForHTML(String image) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < image.length(); i++) {
            char ch = image.charAt(i);
            result.append("&#" + ((int) ch) + ";");
        }
        return result.toString();
    }

    /**
     * Formats a char as exactly four uppercase hex digits: three zeros are prepended and the last
     * four characters kept, so 0xE9 gives 000E9 and then 00E9. A char never exceeds 0xFFFF, so no
     * digit is ever cut off.
     */
    private static String toHexCode(char ch) {
        String hex = "000" + Integer.toString(ch, 16).toUpperCase(Locale.ENGLISH);
        hex = hex.substring(hex.length() - 4);
        return hex;
    }

    /**
     * Wraps one character as a Java char literal; the DFA rows use these for range bounds, which
     * the emitted int array initializers widen to int.
     */
    private static CharSequence quoted(char ch) {
        StringBuffer quoted = new StringBuffer("'");
        quoted(quoted, ch);
        quoted.append("'");
        return quoted;
    }

    private static CharSequence quoted(CharSequence str) {
        return quoted(str, true);
    }

    /**
     * Escapes a string for use in Java source, adding surrounding double quotes only when quote is
     * true; error() uses the quoted form to emit its token-name array.
     */
    private static CharSequence quoted(CharSequence str, boolean quote) {
        StringBuffer quoted = new StringBuffer();
        if (quote)
            quoted.append("\"");
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            quoted(quoted, ch);
        }
        if (quote)
            quoted.append("\"");
        return quoted;
    }

    /**
     * Appends one character in Java escape form. The explicit cases are matched before default
     * whatever their order in the switch, so backslash and both quote characters are escaped even
     * though they lie in the printable range. Other printable ASCII from space to tilde is copied,
     * and anything else, including non-ASCII text, becomes a backslash-u escape with the four
     * digits from toHexCode.
     */
    private static void quoted(StringBuffer result, char ch) {
        switch (ch) {
        default:
            if (0x0020 <= ch && ch <= 0x007e) {
                result.append(ch);
            } else {
                result.append("\\u" + toHexCode(ch));
            }
            break;
        case '\n':
            result.append("\\n"); // line feed / new line character
            break;
        case '\t':
            result.append("\\t"); // tab character
            break;
        case '\b':
            result.append("\\b"); // backspace character
            break;
        case '\r':
            result.append("\\r"); // carriage return
            break;
        case '\f':
            result.append("\\f"); // form feed character
            break;
        case '\\':
            result.append("\\\\");
            break;
        case '\'':
            result.append("\\'");
            break;
        case '\"':
            result.append("\\\"");
            break;
        }
    }

    /**
     * Maps whole identifier-like words to their substitutes. replace consults it only when flush
     * runs, so an entry added at any point before flush applies to every buffered line, including
     * lines printed before the entry existed.
     */
    private Map replacements = new HashMap();

    /**
     * A later call with the same word overwrites the earlier substitute for all buffered lines,
     * not only for the lines printed after it.
     */
    public void addReplacement(String word, CharSequence replacement) {
        this.replacements.put(word, replacement);
    }

    /**
     * Splits the string into maximal runs of Java identifier characters and runs of other
     * characters, and swaps an identifier run only when the whole run is a key. Since $ counts as
     * an identifier character, $Parser.Types.$Start splits into $Parser, dot, Types, dot and
     * $Start, while $NodeX stays as it is when only $Node is mapped. Words inside emitted string
     * literals and comments are rewritten too. An empty string yields an empty result.
     */
    public String replace(String str) {
        StringBuffer result = new StringBuffer();
        int index = 0;
        // mode is -1 before the first character, 0 within an identifier run and 1 within any other
        // run; a change of mode ends the current run.
        int mode = -1;
        for (int i = 0; true; i++) {
            // The loop runs one step past the end with a (char) 0 sentinel, and the ch == 0 test
            // below makes that extra step flush the last run.
            char ch = i < str.length() ? str.charAt(i) : (char) 0;
            int nextMode = Character.isJavaIdentifierPart(ch) ? 0 : 1;
            if (mode != -1 && (ch == 0 || nextMode != mode)) {
                CharSequence sub = str.subSequence(index, i);
                if (mode == 0) {
                    // Identifier
                    CharSequence newSequence = (CharSequence) this.replacements.get(sub.toString());
                    if (newSequence != null) {
                        sub = newSequence;
                    }
                }
                result.append(sub);
                // The next run starts at the character that ended this one, so no character is
                // dropped or repeated between runs.
                index = i;
            }
            mode = nextMode;
            if (i >= str.length()) {
                break;
            }
        }
        return result.toString();
    }

    /**
     * Lines printed by generateCode, held back until flush so that every replacement is known
     * before any line is written.
     */
    private List storePrinted = new LinkedList();

    public void println(String str) {
        this.storePrinted.add(str);
    }

    /**
     * Each line is removed as it is written, so a second flush writes nothing; replacement happens
     * here, after generateCode has registered all of its words.
     */
    public void flush() {
        for (Iterator it = this.storePrinted.iterator(); it.hasNext();) {
            String str = (String) it.next();
            it.remove();
            str = replace(str);
            outputLine(str);
        }
    }

    /**
     * Indents emitted code from its own braces, four spaces per level. A line starting with } is
     * dedented before printing and a line ending with { raises the level after it, so } else {
     * stays one level out. case and default labels print one level out from their body. A
     * brace-less if, while, do, for or else indents only the next line through temporalIndent: if
     * (x) at level 2 sets it to 3, the next line prints at 3, and the override is cleared.
     */
    private void outputLine(String str) {
        // Trimming discards whatever indentation the caller wrote, so only the brace and keyword
        // rules below decide a line's depth.
        str = str.trim();
        if (str.startsWith("}"))
            this.indent--;
        // -1 means there is no pending override from a brace-less statement on the previous line,
        // so the line takes the plain brace depth.
        if (this.temporalIndent == -1)
            this.temporalIndent = this.indent;
        if (str.startsWith("case ") || str.startsWith("default:") || str.startsWith("default ")) {
            this.temporalIndent--;
        }
        for (int i = 0; i < this.temporalIndent; i++)
            this.writer.print("    ");
        this.writer.println(str);
        this.temporalIndent = -1;
        // A line such as if (a) { that ends with a brace takes this branch and never the
        // brace-less one below, so it indents every following line until its closing brace.
        if (str.endsWith("{")) {
            this.indent++;
        } else if (str.startsWith("if ") || str.startsWith("while ") || str.startsWith("do ") || str.startsWith("for ")
                || str.startsWith("if(") || str.startsWith("while(") || str.startsWith("do(") || str.startsWith("for(")
                || str.equals("else") || str.startsWith("else ")) {
            this.temporalIndent = this.indent + 1;
        }
    }

    /**
     * Set by generate(File) and closed there; outputLine writes through it, so flush has to run
     * before that close.
     */
    private PrintWriter writer;

    /**
     * Current brace depth of the emitted code; only lines that start with } or end with { change
     * it.
     */
    private int indent = 0;

    /**
     * One-line indentation override set after a brace-less control statement; -1 when no override
     * is pending.
     */
    private int temporalIndent = -1;

    /**
     * Created afresh by each generateCode call, so its lazily filled caches reflect the grammar,
     * automaton and class system of that run.
     */
    private Tables tables;

    private static final boolean visitorSupport = true;

    private static final boolean replacementSupport = true;

    private static final boolean resultTypeRefiningEnable = false;

    /**
     *  Generates Java source file.
     * @throws IOException
     */
    public void generateCode() throws IOException {
        this.tables = new Tables();
        String packageName = this.root.getPackageName();
        addReplacement("$packageName", packageName);
        addReplacement("$packagePrefix", packageName == null ? "" : packageName + ".");
        addReplacement("$Parser", this.topLevelClassName);
        // The start class names the static return type of the emitted parse methods through the
        // $Start word.
        jman.object.Class startClass = this.classSystem.getClass(this.root.startClassSymbol().name());
        addReplacement("$Start", this.tables.getTypeIdentifier(startClass));
        // A null package name puts the emitted class in the default package, so no package line is
        // printed.
        if (packageName != null) {
            println("package $packageName;");
        }
        println("");
        println("/**");
        println("* A parser, generated by notavaCC 0.46.");
        println("* <p>");
        println("* {@link $Parser#parse(java.lang.String, java.lang.CharSequence, int) parse()} parses a text and generates an abstruct syntax tree.");
        println("* The nodes of the tree is sub-types of {@link $Node}.");
        println("* The root node of the tree is {@link $Parser.Types.$Start}, which is a sub-type of <code>$Node</code>.");
        println("* <p>");
        println("* The class and any nested classes in the class are <strong>not synchronized</strong>.");
        println("*");
        println("*/");
        println("public class $Parser {");
        // The constants come out sorted by identifier because the table is a TreeMap; class
        // symbols are absent, since their IDs live as ID constants in each Types interface.
        for (Iterator it = this.tables.symbolConstantTable().entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String id = (String) entry.getKey();
            Integer value = (Integer) entry.getValue();
            println("public static final int " + id + " = " + value + ";");
        }
        println("");
        println("");
        println("/**");
        println("* Creates a node.  This is a <a href='http://www.google.com/search&#63;q=factory+method'>factory method</a>.");
        println("* <p>");
        println("* The type of the node to create is described by <code>symbolID</code> as follows.");
        println("* <table border=1>");
        println("* <tr><th><code>symbolID</code></th><th>type to create</th></tr>");
        // The same cached HashSet drives the createNode switch below, so this Javadoc table lists
        // the same classes that createNode can build.
        for (Iterator classIt = this.tables.nonabstractUserDefinedClasses().iterator(); classIt.hasNext();) {
            jman.object.Class clazz = (jman.object.Class) classIt.next();
            println("* <tr>");
            println("*   <td><code>" + this.tables.getIDIdentifier(clazz) + "</code></td>");
            println("*   <td>{@link " + this.tables.getTypeName(clazz) + "}</td>");
            println("* </tr>");
        }
        println("* </table>");
        println("* <p>");
        println("* The implementation by the <code>$Parser</code> guarantee that");
        println("* {@link $Node#$getChildNodes} of created nodes is modifiable and ordered by the position in the source text.");
        println("*");
        println("* @param   symbolID");
        println("*            the kind of the node to create.");
        println("* @param   parameters");
        println("*            the parameters to initialize the node.");
        println("* @return  a created node.");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Each case label is a Types.X.ID constant, a static final int initialized with a literal
        // and therefore a compile-time constant, which a switch label requires.
        println("protected $Node createNode(int symbolID, NodeInitializationParameters parameters) {");
        println("switch(symbolID) {");
        for (Iterator creatorIt = this.tables.nonabstractUserDefinedClasses().iterator(); creatorIt.hasNext();) {
            jman.object.Class clazz = (jman.object.Class) creatorIt.next();
            println("case " + this.tables.getIDIdentifier(clazz) + ":");
            // Each nonabstract class is built with its implementation from the Default namespace,
            // through the constructor that takes NodeInitializationParameters.
            println("return new " + this.tables.getImplementationName(clazz) + "(parameters);");
        }
        println("}");
        println("throw new RuntimeException(\"A node creation was failed.\");");
        println("}");
        println("");
        println("");
        println("/**");
        println("* Contains non-public fields to create a node.");
        println("* <p>");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        // The parser fills one shared instance of this holder and passes it to the node
        // constructors, which read childNodes and labelsIDList during construction.
        println("protected static class NodeInitializationParameters {");
        println("private $Node[] childNodes;");
        println("private java.util.List labelsIDList;");
        println("}");
        println("");
        println("");
        println("/**");
        println("* A visitor of " + "<a href='http://www.google.com/search&#63;q=visitor+design+pattern'>the visitor design pattern</a>.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static class Visitor {");
        println("/**");
        println("* The visit method.");
        println("*");
        println("* @param   node");
        println("*            the node that the visitor visits.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public void visit($Node node) {");
        println("}");
        println("}");
        println("");
        println("");
        println("/**");
        println("* A node of the abstract syntax tree that is the result of {@linkplain $Parser#parse(java.lang.String, java.lang.CharSequence, int) parsing}.");
        println("* <p>");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        assert("$Node".equals("$Node"));
        // Registered here, yet it also rewrites $Node in the lines printed above, because
        // replacement only happens during flush.
        addReplacement("$Node", "Node");
        println("public static interface $Node {");
        println("/**");
        println("* Returns the list of the child nodes of <code>this</code>.");
        println("* <p>");
        println("* The list may or may not be modifiable (It is specified by the subclasses).");
        println("* The order of nodes is specified by the subclasses.");
        println("*");
        println("* @return  the list of the child nodes of <code>this</code>.");
        println("* @since   notavaCC 1.0");
        println("*/");
        addReplacement("$getChildNodes", "getChildNodes");
        println("public java.util.List $getChildNodes();");
        println("");
        println("/**");
        println("* The accept method of " + "<a href='http://www.google.com/search&#63;q=visitor+design+pattern'>the visitor design pattern</a>.");
        println("* <p>");
        println("* The <code>visitor</code> visits <code>this</code> node and the children using the preorder traversal method.");
        println("*");
        println("* @param   visitor");
        println("*            the visitor.");
        println("* @since   notavaCC 1.0");
        println("*/");
        addReplacement("$accept", "accept");
        println("public void $accept(Visitor visitor);");
        println("");
        println("/**");
        println("* Returns the parent node of <code>this</code>, or null if and only if <code>this</code> node is the root of the tree.");
        println("* <p>");
        println("* This method simply returns the value the method {@link $Parser.$Node#$setParentNode} set, so the above specification should be maintained by the users of <code>this</code> object.");
        println("*");
        println("* @return  the parent node of <code>this</code>, or null if <code>this</code> node is the root of the tree.");
        println("* @since   notavaCC 1.0");
        println("*/");
        addReplacement("$getParentNode", "getParentNode");
        println("public $Node $getParentNode();");
        println("/**");
        println("* Sets the result of {@link #$getParentNode}.");
        println("* <p>");
        println("*");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        addReplacement("$setParentNode", "setParentNode");
        println("public void $setParentNode($Node parentNode);");
        println("} // interface $Node");
        println("");
        println("/**");
        println("* Provides a simple implementation of {@link $Parser.$Node}.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static abstract class DefaultNode implements $Node {");
        println("private java.util.List childNodes;");
        println("/**");
        println("* Constucts an instance.");
        println("* <p>");
        println("* The parent node of <code>childNodes</code> is set to <code>this</code>.");
        println("*");
        println("* @param   childNodes");
        println("*            a list of child nodes.");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Every child's parent pointer is set to the new node, so parent links are in place as
        // soon as the tree is built bottom-up by the replay.
        println("public DefaultNode(java.util.List childNodes) {");
        println("this.childNodes = childNodes;");
        println("");
        println("java.util.Iterator it = childNodes.iterator();");
        println("while (it.hasNext()) {");
        println("$Node node = ($Node) it.next();");
        println("node.$setParentNode(this);");
        println("}");
        println("}");
        println("/**");
        println("* Returns the list given by the constructor.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public java.util.List $getChildNodes() {");
        println("return childNodes;");
        println("}");
        println("");
        // Preorder traversal: the visitor sees this node before any of its children, and children
        // in list order.
        println("public void $accept(Visitor visitor) {");
        println("visitor.visit(this);");
        println("java.util.Iterator it = $getChildNodes().iterator();");
        println("while (it.hasNext()) {");
        println("$Node node = ($Node) it.next();");
        println("node.$accept(visitor);");
        println("}");
        println("}");
        println("");
        println("private $Node parentNode;");
        println("public $Node $getParentNode() {");
        println("return parentNode;");
        println("}");
        println("public void $setParentNode($Node parentNode) {");
        println("this.parentNode = parentNode;");
        println("}");
        println("");
        println("/**");
        println("* Replaces the child node <code>oldChild</code> with <code>newChild</code>.");
        println("* Correctly, the method replaces the sub-tree whose root is <code>oldChild</code>");
        println("* with the sub-tree whose root is <code>newChild</code>.");
        println("* <p>");
        println("* The method dose not replace only the element of {@link $Parser.$Node#$getChildNodes},");
        println("* but also the values returned by methods,");
        println("* which are defined by the classes in {@link $Parser.Types}");
        println("* and return the child node(s) labeled in the notavaCC source.");
        println("* <p>");
        println("* The method call <code>newChild.$setParentNode(this)</code>");
        println("*");
        println("* @param   oldChild");
        println("*            a replaced child node.");
        println("* @param   newChild");
        println("*            a child node to replace <code>oldChild</code>.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("protected abstract void replaceChild($Node oldChild, $Node newChild);");
        println("");
        println("/**");
        println("* Replaces the sub-tree whose root is <code>this</code> with the sub-tree whose root is <code>node</code>.");
        println("* <p>");
        println("* Precondition: <code>(this.$getParentNode() instanceof DefaultNode)</code> sould be <code>true</code>.");
        println("*");
        println("* @param   node");
        println("*            a node to replace.");
        println("* @throws  IllegalStateException");
        println("*            <code>parent == null || !(parent instanceof DefaultNode)</code>");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Delegates to the parent's replaceChild; a root node, or one whose parent is not a
        // DefaultNode, gets an IllegalStateException instead.
        println("public void replaceSubtree($Node node) throws IllegalStateException {");
        println("$Node parent = this.$getParentNode();");
        println("if (parent == null || !(parent instanceof DefaultNode))");
        println("throw new IllegalStateException(\"this.$getParentNode() should be a DefaultNode.\");");
        println("");
        println("DefaultNode p = (DefaultNode) parent;");
        println("p.replaceChild(this, node);");
        println("}");
        println("");
        println("public String toString() {");
        println("java.io.StringWriter buffer = new java.io.StringWriter();");
        println("java.io.PrintWriter writer = new java.io.PrintWriter(buffer);");
        println("toString(this, 0, writer);");
        println("writer.close();");
        println("return buffer.toString();");
        println("}");
        // Prints one line per node, two spaces per depth level: tokens as their image, other nodes
        // by their simple class name. Cutting after the last dot and then after the last $ turns a
        // binary name such as p.P$Default$Expr into Expr.
        println("private static void toString($Node node, int indent, java.io.PrintWriter writer) {");
        println("for (int i = 0; i < indent; i++)");
        println("writer.print(\"  \");");
        println("");
        println("if (node instanceof $Token) {");
        println("$Token token = ($Token) node;");
        println("writer.println(\"token: \" + token.getImage());");
        println("} else {");
        println("String binaryName = node.getClass().getName();");
        println("binaryName = binaryName.substring(binaryName.lastIndexOf(\".\") + 1);");
        println("binaryName = binaryName.substring(binaryName.lastIndexOf(\"$\") + 1);");
        println("writer.println(binaryName);");
        println("indent++;");
        println("java.util.Iterator it = node.$getChildNodes().iterator();");
        println("while (it.hasNext()) {");
        println("$Node n = ($Node) it.next();");
        println("toString(n, indent, writer);");
        println("}");
        println("}");
        println("}");
        println("} // class DefaultNode");
        println("");
        println("");
        println("/**");
        println("* A token, which is a part of a parsed text.");
        println("* <p>");
        println("* A token is a leaf of an abstract syntax tree.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        assert("$Token".equals("$Token"));
        addReplacement("$Token", "Token");
        println("public static interface $Token extends $Node {");
        println("/**");
        println("* Returns the kind of <code>this</code> token.");
        println("* <p>");
        println("* The result value should be one of the followings:</p>");
        println("* <table border=1>");
        println("* <tr><th>value</th><th>described token</th></tr>");
        // The loop bound is the first class-symbol index, so this table lists EOF, the white-space
        // token if present, and every terminal, each with its constant.
        Symbol[] tokenSymbols = this.tables.symbols();
        for (int i = 0; i < this.tables.superiorIndexOfTerminalSymbols(); i++) {
            Symbol symbol = tokenSymbols[i];
            println("* <tr>");
            println("*   <td><code>" + this.tables.getIDIdentifier(symbol) + "</code></td>");
            println("*   <td><tt>" + encodeForHTML(symbol.toString()) + "</tt></td>");
            println("* </tr>");
        }
        println("* </table>");
        println("*");
        println("* @return  the kind of <code>this</code> token.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public int getSymbolID();");
        println("");
        println("/**");
        println("* Returns the string <code>this</code> token corresponds to.");
        println("*");
        println("* @return  the string <code>this</code> token corresponds to.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public String getImage();");
        println("} // interface $Token");
        println("");
        println("/**");
        println("* Provides a simple implementation of {@link $Parser.$Token}.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Tokens are leaves, so the empty list is passed to DefaultNode as their child list.
        println("public static class DefaultToken extends DefaultNode implements $Token {");
        println("private int symbolID;");
        println("private String image;");
        println("public DefaultToken(int symbolID, String image) {");
        println("super(java.util.Collections.EMPTY_LIST);");
        println("this.symbolID = symbolID;");
        println("this.image = image;");
        println("}");
        println("public int getSymbolID() {");
        println("return symbolID;");
        println("}");
        println("public String getImage() {");
        println("return image;");
        println("}");
        println("protected void replaceChild($Node oldChild, $Node newChild) {");
        println("java.util.Collections.replaceAll($getChildNodes(), oldChild, newChild);");
        println("newChild.$setParentNode(this);");
        println("}");
        println("public String toString() {");
        println("return getImage();");
        println("}");
        println("} // class DefaultToken");
        println("");
        println("/**");
        println("* A token with the information about the origin of the token: the name of the source text, the index in the source text, and the line and the column in the source text.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static interface TokenWithOrigin extends $Token {");
        println("/**");
        println("* Returns the source name <code>this</code> token coressponds to.");
        println("* <p>");
        println("* This method is");
        println("*");
        println("* @return  the source name <code>this</code> token coressponds to.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public String getSourceName();");
        println("");
        println("/**");
        println("* Returns the zero-based index number in the source where <code>this</code> token begins.");
        println("*");
        println("* @return  the index number in the source where <code>this</code> token begins.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public int getIndex();");
        println("/**");
        println("* Returns the one-based line number in the source where <code>this</code> token begins.");
        println("*");
        println("* @return  the line number in the source where <code>this</code> token begins.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public int getLine();");
        println("/**");
        println("* Returns the one-based column number in the source where <code>this</code> token begins.");
        println("*");
        println("* @return  the column number in the source where <code>this</code> token begins.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public int getColumn();");
        println("");
        println("/**");
        println("* Returns the {@linkplain #getImage image} and the parenthesized position of <code>this</code> token.");
        println("* E.g. <code>\"identifier (line 2, column 3)\"</code>.");
        println("*");
        println("* @return  the {@linkplain #getImage image} and the parenthesized position of <code>this</code> token.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public String toString();");
        println("} // interface TokenWithOrigin");
        println("");
        println("/**");
        println("* Provides a simple implementation of {@link $Parser.TokenWithOrigin}.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static class DefaultTokenWithOrigin extends DefaultToken implements TokenWithOrigin {");
        println("private String sourceName;");
        println("private int index;");
        println("private int line;");
        println("private int column;");
        println("");
        println("public DefaultTokenWithOrigin(int symbolID, String image, String sourceName, int index, int line, int column) {");
        println("super(symbolID, image);");
        println("this.sourceName = sourceName;");
        println("this.index = index;");
        println("this.line = line;");
        println("this.column = column;");
        println("}");
        println("public String getSourceName() {");
        println("return sourceName;");
        println("}");
        println("public int getIndex() {");
        println("return index;");
        println("}");
        println("public int getLine() {");
        println("return line;");
        println("}");
        println("public int getColumn() {");
        println("return column;");
        println("}");
        println("");
        println("public String toString() {");
        println("return getImage() + \" (line \" + getLine() + \", column \" + getColumn() + \")\";");
        println("}");
        println("} // class DefaultTokenWithOrigin");
        println("");
        println("");
        println("/**");
        println("* A namespace for the user-defined types.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static interface Types {");
        addReplacement("$ID", "ID");
        // One interface per user-defined class, extending the interfaces of all its superclasses,
        // so the emitted types keep the multiple inheritance of the class system.
        for (Iterator userClassIt = this.tables.userDefinedClasses().iterator(); userClassIt.hasNext();) {
            UserDefinedClass clazz = (UserDefinedClass) userClassIt.next();
            println("");
            StringBuffer extendedClasses = new StringBuffer();
            boolean first = true;
            for (Iterator superIt = clazz.getSuperclasses().iterator(); superIt.hasNext();) {
                jman.object.Class superClass = (jman.object.Class) superIt.next();
                if (first) {
                    first = false;
                } else {
                    extendedClasses.append(", ");
                }
                extendedClasses.append(this.tables.getTypeName(superClass));
            }
            println("");
            println("/**");
            println("* <code>" + clazz.getName() + "</code> node.");
            println("*/");
            println("public static interface " + this.tables.getTypeIdentifier(clazz) + " extends " + extendedClasses + " {");
            // Only nonabstract classes get an ID, matching the classes that createNode can
            // instantiate.
            if (!clazz.isAbstract()) {
                println("/** The ID value of the type. */");
                println("public static final int $ID = " + this.tables.getIndexOfClass(clazz) + ";");
            }
            for (Iterator fieldIt = clazz.getDeclaredFields().iterator(); fieldIt.hasNext();) {
                Field field = (Field) fieldIt.next();
                // The declared return type comes from getImplementationType, so a label declared
                // along several inheritance paths uses the type resolved across those paths rather
                // than only this declaration's own type.
                String typeName = this.tables.getTypeName(getImplementationType(clazz, field.getName()));
                String labelIdentifier = this.tables.getLabelIdentifier(field.getName());
                // A list-valued label gets a Javadoc naming its element type and promising an
                // empty list; a single label's Javadoc promises null when no child carries the
                // label.
                if (field.getType() instanceof ArrayClass) {
                    ArrayClass ac = (ArrayClass) field.getType();
                    println("/**");
                    println("* Returns the child nodes labeled by <code>" + labelIdentifier + "</code> in the notavaCC source.");
                    println("* If there is not such a one, the resut <code>isEmpty</code>.");
                    println("* The element of the result list is {@link " + this.tables.getTypeName(ac.getComponentType()) + "}.");
                    println("*/");
                } else {
                    println("/**");
                    println("* Returns the child node labeled by <code>" + labelIdentifier + "</code> in the notavaCC source.");
                    println("* If there is not such a one, the resut is <code>null</code>.");
                    println("*/");
                }
                println("public " + typeName + " " + labelIdentifier + "();");
            }
            println("}");
        }
        println("}");
        println("");
        println("");
        println("/**");
        println("* Describes a error of a parsing.");
        println("* <p>");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static class ParseException extends Exception {");
        println("private final java.lang.String sourceName;");
        println("private final int index;");
        println("private final int line;");
        println("private final int column;");
        println("");
        println("/**");
        println("* Constructs an exception.");
        println("*");
        println("* @param   sourceName");
        println("*            the source name where the exception occured.");
        println("* @param   index");
        println("*            the index number where the exception occured.");
        println("* @param   line");
        println("*            the line number where the exception occured.");
        println("* @param   column");
        println("*            the column number where the exception occured.");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Lexer and parser errors both pass one-based line and column numbers here, taken from the
        // token or lexer position, while the index stays zero-based.
        println("public ParseException(java.lang.String msg, java.lang.String sourceName, int index, int line, int column) {");
        println("super(msg);");
        println("this.sourceName = sourceName;");
        println("this.index = index;");
        println("this.line = line;");
        println("this.column = column;");
        println("}");
        println("");
        println("/**");
        println("* Returns the source name where the exception occured.");
        println("*");
        println("* @return  the source name where the exception occured.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public final String getSourceName() {");
        println("return sourceName;");
        println("}");
        println("");
        println("/**");
        println("* Returns the index number where the exception occured.");
        println("*");
        println("* @return  the index number where the exception occured.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public final int getIndex() {");
        println("return index;");
        println("}");
        println("");
        println("/**");
        println("* Returns the line number where the exception occured.");
        println("*");
        println("* @return  the line number where the exception occured.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public final int getLine() {");
        println("return line;");
        println("}");
        println("");
        println("/**");
        println("* Returns the column number where the exception occured.");
        println("*");
        println("* @return  the column number where the exception occured.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public final int getColumn() {");
        println("return column;");
        println("}");
        println("} // class ParseException");
        println("");
        println("");
        println("/**");
        println("* Generates a sequence of {@linkplain $Parser.$Token tokens}.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("private static abstract class LexicalAnalizer {");
        println("/**");
        println("* Returns the next token in the sequence.");
        println("* The sequence ends with the infinite EOF tokens,");
        println("* whose {@linkplain $Parser.$Token#getSymbolID symbol IDs} are <code>" + this.tables.getIDIdentifier(new EOFSymbol()) + "</code>.");
        println("*");
        println("* @return  the next token in the sequence.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public abstract TokenWithOrigin next() throws ParseException;");
        println("");
        println("private static final class DefaultLexicalAnalizer extends LexicalAnalizer {");
        println("private final CharSequence text;");
        println("private final int length;");
        println("private final int tabStop;");
        println("private final String sourceName;");
        println("private final int[][] table;");
        println("private final int initialState;");
        println("private int index = 0;");
        println("private int line = 0;       // zero based");
        println("private int column = 0;     // zero based");
        println("public DefaultLexicalAnalizer(CharSequence text, int tabStop, String sourceName, int[][] table, int initialState) {");
        println("this.text = text;");
        println("this.length = text.length();");
        println("this.tabStop = tabStop;");
        println("this.sourceName = sourceName;");
        println("this.table = table;");
        println("this.initialState = initialState;");
        println("}");
        // The emitted next() does longest-match scanning: it steps the DFA from the initial state
        // one character at a time, remembers the last position where the state had a hit ID, and
        // stops when no transition matches or the text ends. The token spans from the start to
        // that last hit and scanning resumes there, so characters read past it are scanned again
        // by the next call. Positions are kept zero-based and reported one-based; at the end of
        // text every call returns an EOF token with an empty image.
        println("public TokenWithOrigin next() throws ParseException {");
        println("if (index >= text.length())");
        println("return new DefaultTokenWithOrigin(EOF_TOKEN, \"\", sourceName, index, line + 1, column + 1);");
        println("");
        println("int state = initialState;");
        println("");
        println("boolean followingCR = false;");
        println("int cursorIndex = index;");
        println("int cursorLine = line;");
        println("int cursorColumn = column;");
        println("int lastHitID = -1;");
        println("int lastHitIndex = -1;");
        println("int lastHitLine = -1;");
        println("int lastHitColumn = -1;");
        println("");
        println("dfa:");
        println("while (cursorIndex < length) {");
        println("char ch = text.charAt(cursorIndex++);");
        println("{");
        println("switch (ch) {");
        // A line feed right after a carriage return adds no line, so CR LF counts once; any other
        // line feed falls through into the carriage-return case, which starts a new line at column
        // 0.
        println("case '\\n':");
        println("if (followingCR)");
        println("break;");
        println("case '\\r':");
        println("cursorLine++;");
        println("cursorColumn = 0;");
        println("break;");
        println("case '\\t':");
        // A tab moves to the next multiple of tabStop: column 5 with tabStop 8 becomes 5 - 5 + 8 =
        // 8, and column 8 becomes 16.
        println("cursorColumn = cursorColumn - (cursorColumn % tabStop) + tabStop;");
        println("break;");
        println("default:");
        println("cursorColumn++;");
        println("break;");
        println("}");
        println("followingCR = (ch == '\\r');");
        println("}");
        println("");
        // Each row holds the state's hit ID at index 0, then triples of lower bound, upper bound
        // and next state. The non-short-circuit & makes both increments always run, so after a
        // match i lands on the next-state slot; after a miss the extra i++ skips that slot to the
        // next triple. Running off the end of the row means no transition and ends the scan.
        println("int[] map = table[state];");
        println("int i = 1;");
        println("for (;;) {");
        println("if (i >= map.length)");
        println("break dfa;");
        println("if (map[i++] <= ch & ch <= map[i++]) {");
        println("state = map[i];");
        println("break;");
        println("}");
        println("i++;");
        println("}");
        // A hit ID of -1 marks a state that ends no token; any other ID records a longer candidate
        // match with its position.
        println("int hitID = table[state][0];");
        println("if (hitID != -1) {");
        println("lastHitID = hitID;");
        println("lastHitIndex = cursorIndex;");
        println("lastHitLine = cursorLine;");
        println("lastHitColumn = cursorColumn;");
        println("}");
        println("}");
        println("");
        // No prefix reached a hit state, so the error quotes the text read so far, through the
        // runtime copy of quoted emitted near the end of the class.
        println("if (lastHitID == -1) {");
        println("throw new ParseException(\"An invalid character sequence \" + quoted(text.subSequence(index, cursorIndex), false) + \"...\", sourceName, index, line + 1, column + 1);");
        println("}");
        println("");
        // The image runs from the token start to the last hit, not to the cursor, which may
        // already be past it.
        println("TokenWithOrigin result = new DefaultTokenWithOrigin(lastHitID, text.subSequence(index, lastHitIndex).toString(), sourceName, index, line + 1, column + 1);");
        println("");
        // Position rewinds to the last hit, dropping the lookahead characters read past it for the
        // next call to scan again.
        println("index = lastHitIndex;");
        println("line = lastHitLine;");
        println("column = lastHitColumn;");
        println("");
        println("return result;");
        println("} // next()");
        println("} // class DefaultLexicalAnalizer");
        println("} // LexicalAnalizer");
        println("");
        println("");
        println("/**");
        println("* Parses a text (with every-8-spaces tab stops) and generates an abstract syntax tree.");
        println("* <p>");
        println("* The nodes of the tree should be created by {@link $Parser#createNode(int, $Parser.NodeInitializationParameters) createNode()}.");
        println("*");
        println("* @param   file");
        println("*            a text file to parse.");
        println("* @since   notavaCC 1.0");
        println("*/");
        // This form fixes tab stops at 8 and delegates to the two-argument form.
        println("public $Parser.Types.$Start parse(java.io.File file) throws java.io.IOException, ParseException {");
        println("return parse(file, 8);");
        println("}");
        println("");
        println("/**");
        println("* Parses a text and generates an abstract syntax tree.");
        println("* <p>");
        println("* The nodes of the tree should be created by {@link $Parser#createNode(int, $Parser.NodeInitializationParameters) createNode()}.");
        println("*");
        println("* @param   file");
        println("*            a text file to parse.");
        println("* @param   tabStop");
        println("*            the tab stops of the text are at multiples of <code>tabStop</code>.");
        println("* @since   notavaCC 1.0");
        println("*/");
        // Decodes the file with the reader's default encoding. When that encoding names a Charset,
        // the file is memory-mapped and decoded in one step; otherwise it is read through the
        // reader in 1024-character chunks. Closing the reader also closes the stream under it, so
        // the stream is closed directly only when the reader was never created.
        println("public $Parser.Types.$Start parse(java.io.File file, int tabStop) throws java.io.IOException, ParseException {");
        println("java.io.FileInputStream fis = null;");
        println("java.io.InputStreamReader isr = null;");
        println("java.nio.channels.FileChannel fc = null;");
        println("try {");
        println("fis = new java.io.FileInputStream(file);");
        println("isr = new java.io.InputStreamReader(fis);");
        println("java.nio.charset.Charset charset;");
        println("try {");
        println("charset = java.nio.charset.Charset.forName(isr.getEncoding());");
        println("} catch(java.nio.charset.UnsupportedCharsetException x) {");
        println("charset = null;");
        println("}");
        println("if (charset != null) {");
        println("java.nio.charset.CharsetDecoder decoder = charset.newDecoder();");
        println("fc = fis.getChannel();");
        println("int size = (int)fc.size();");
        println("java.nio.MappedByteBuffer bb = fc.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, size);");
        println("java.nio.CharBuffer cb = decoder.decode(bb);");
        println("return parse(file.getName(), cb, tabStop);");
        println("} else {");
        println("StringBuffer cb = new StringBuffer();");
        println("char[] buffer = new char[1024];");
        println("for(;;) {");
        println("int size = isr.read(buffer);");
        println("if (size < 0)");
        println("break;");
        println("cb.append(buffer, 0, size);");
        println("}");
        println("return parse(file.getName(), cb, tabStop);");
        println("}");
        println("} finally {");
        println("if (fc != null)");
        println("fc.close();");
        println("if (isr != null)");
        println("isr.close();");
        println("else if (fis != null)");
        println("fis.close();");
        println("}");
        println("}");
        println("");
        println("/**");
        println("* Parses a text and generates an abstract syntax tree.");
        println("* <p>");
        println("* The nodes of the tree should be created by {@link $Parser#createNode(int, $Parser.NodeInitializationParameters) createNode()}.");
        println("*");
        println("* @param   sourceName");
        println("*            a name of text.");
        println("* @param   text");
        println("*            a text to parse.");
        println("* @param   tabStop");
        println("*            the tab stops of the text are the multiples of <code>tabStop</code>.");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public $Parser.Types.$Start parse(java.lang.String sourceName, java.lang.CharSequence text, int tabStop) throws ParseException {");
        // The lexer starts from the DFA initial state, which Tables places at index 0.
        println("LexicalAnalizer analizer = new LexicalAnalizer.DefaultLexicalAnalizer(text, tabStop, sourceName, dfaTable, " + this.tables.getIndexOfState(this.dfa.initialState()) + ");");
        // The final LR state is passed as -1, the index Tables gives it; the two maxima are the
        // last terminal ID and the last class-symbol ID, one below the first class and first alias
        // indices.
        println("return ($Parser.Types.$Start) parse(shiftTable, reductionTable, reductionIDToReduction, " + this.tables.getIndexOfState(this.grammar.initialState()) + ", "
                + this.tables.getIndexOfState(this.grammar.finalState()) + ", " + (this.tables.superiorIndexOfTerminalSymbols() - 1) + ", " + (this.tables.superiorIndexOfClassSymbols() - 1) + ", analizer);");
        println("}");
        println("");
        println("");
        // The emitted Stack is an immutable linked list: push returns a new cell sharing the old
        // one, so many parser alternatives share their common history without copying. EMPTY_STACK
        // is the only cell whose previous is null, which is what isEmpty tests.
        println("private static class Stack {");
        println("public static Stack EMPTY_STACK = new Stack(null, null);");
        println("");
        println("private Stack previous;");
        println("private Object value;");
        println("private Stack(Stack previous, Object value) {");
        println("this.previous = previous;");
        println("this.value = value;");
        println("}");
        println("public boolean isEmpty() {");
        println("return previous == null;");
        println("}");
        println("public Stack push(Object o) {");
        println("return new Stack(this, o);");
        println("}");
        println("public Object top() {");
        println("return value;");
        println("}");
        println("public Stack pop() {");
        println("return previous;");
        println("}");
        println("}");
        // One parser alternative: its stack of LR state numbers and its record of shifts and
        // reductions, newest entry on top of each.
        println("private static class State {");
        println("public Stack state;");
        println("public Stack shiftReduce;");
        println("public State(Stack state, Stack shiftReduce) {");
        println("this.state = state;");
        println("this.shiftReduce = shiftReduce;");
        println("}");
        println("}");
        // Fixed at generation time; it decides whether label sets are emitted as int bit masks or
        // as BigInteger values in the replay and flatNodes code below.
        int labelWordCount = this.tables.labelWordCount();
        // The emitted parser keeps a list of alternatives instead of one stack. For each token it
        // applies every possible reduction, then keeps only the alternatives that can shift the
        // token, and after EOF requires exactly one alternative to remain; that alternative's
        // shift/reduce record is then replayed to build the tree. Tokens are stored as read so the
        // replay can take them again in order.
        println("private $Node parse(int[][] shiftTable, int[][] reductionTable, int[][] reductionIDToReduction, int initialState, int finalState, int terminalSymbolMaximum, int classSymbolMaximum, LexicalAnalizer analizer) throws ParseException {");
        println("final int labelWordCount = " + labelWordCount + ";");
        println("//Stack shiftReduce = Stack.EMPTY_STACK;");
        println("java.util.LinkedList tokens = new java.util.LinkedList();");
        // A private marker object compared by identity; reduction entries in the record are int
        // arrays, so the two kinds of entry cannot be confused.
        println("Object SHIFT = new Object();");
        println("java.util.ArrayList states = new java.util.ArrayList();");
        println("{");
        println("java.util.ArrayList nextStates = new java.util.ArrayList();");
        // Parsing starts with one alternative whose state stack holds only the initial state and
        // whose record is empty.
        println("states.add(new State(Stack.EMPTY_STACK.push(new Integer(initialState)), Stack.EMPTY_STACK));");
        println("tokenLoop:");
        println("for (;;) {");
        println("TokenWithOrigin token;");
        println("do {");
        println("token = analizer.next();");
        // White-space tokens are skipped here, so they never reach the parser tables or the stored
        // token list.
        println("} while (token.getSymbolID() == WHITE_TOKEN);");
        println("tokens.addLast(token);");
        println("");
        println("reduceLoop:");
        // states.size() is re-read on each pass, so alternatives appended by a reduction are
        // reduced further against the same token before shifting. The reducing alternative stays
        // in the list as well, so both reducing and not reducing are pursued.
        println("for (int i = 0; i < states.size(); i++) {");
        println("State stateObject = (State) states.get(i);");
        println("int state = ((Integer) stateObject.state.top()).intValue();");
        println("//System.out.print(state + \" \");");
        // The final state is stored as -1, so it has to be skipped before it is used as a table
        // index.
        println("if (state == finalState)");
        println("continue reduceLoop;");
        println("");
        println("int[] tokenIDToReductionID = reductionTable[state];");
        // The loop does not stop at the first match; a lookahead listed with several productions
        // yields one new alternative per production.
        println("for (int j = 0; j < tokenIDToReductionID.length; j += 2) {");
        println("if (token.getSymbolID() == tokenIDToReductionID[j]) {");
        println("Stack stack = stateObject.state;");
        println("int reductionID = tokenIDToReductionID[j + 1];");
        println("int[] reduction = reductionIDToReduction[reductionID];");
        // A reduction row holds the left-hand symbol ID and then labelWordCount words per
        // right-hand symbol, so this loop pops one state per right-hand symbol: a row of length 7
        // with labelWordCount 2 pops three states (k = 6, 4, 2).
        println("for (int k = reduction.length - 1; k >= 1; k -= labelWordCount)");
        println("stack = stack.pop();    // state");
        println("int symbolID = reduction[0];");
        println("Stack shiftReduce = stateObject.shiftReduce.push(reduction);");
        println("state = ((Integer) stack.top()).intValue();");
        println("");
        // The goto on the left-hand symbol is looked up in the state exposed after popping; if no
        // entry matches, the new alternative is dropped.
        println("int[] symbolIDToNextState = shiftTable[state];");
        println("for (int k = 0; k < symbolIDToNextState.length; k += 2) {");
        println("if (symbolID == symbolIDToNextState[k]) {");
        println("state = symbolIDToNextState[k + 1];");
        println("stack = stack.push(new Integer(state));");
        println("states.add(new State(stack, shiftReduce));");
        println("break;");
        println("}");
        println("}");
        println("}");
        println("}");
        println("}");
        println("//System.out.println(\"*\");");
        println("");
        println("// shift");
        println("shiftLoop:");
        println("for (int i = 0; i < states.size(); i++) {");
        println("State stateObject = (State) states.get(i);");
        println("int state = ((Integer) stateObject.state.top()).intValue();");
        // An alternative in the final state survives only when the token is EOF, and it is carried
        // forward without a shift.
        println("if (state == finalState) {");
        println("if (token.getSymbolID() == EOF_TOKEN)");
        println("nextStates.add(stateObject);");
        println("} else {");
        println("int[] tokenIDToNextState = shiftTable[state];");
        println("for (int j = 0; j < tokenIDToNextState.length; j += 2) {");
        println("if (token.getSymbolID() == tokenIDToNextState[j]) {");
        println("state = tokenIDToNextState[j + 1];");
        println("Stack stack = stateObject.state.push(new Integer(state));");
        // A shift records only the SHIFT marker; the replay takes the matching token from the
        // stored token list, in reading order.
        println("Stack shiftReduce = stateObject.shiftReduce.push(SHIFT);");
        println("nextStates.add(new State(stack, shiftReduce));");
        println("continue shiftLoop;");
        println("}");
        println("}");
        println("}");
        println("}");
        println("");
        // No alternative could take the token, so error() throws a ParseException listing the
        // tokens that the current alternatives could have shifted.
        println("if (nextStates.isEmpty()) {");
        println("//throw new RuntimeException(\"illegal text. \" + token);");
        println("error(shiftTable, reductionTable, terminalSymbolMaximum, states, (TokenWithOrigin) token);");
        println("}");
        println("");
        // Swapping the two lists reuses their storage; the cleared one collects the alternatives
        // of the next round.
        println("java.util.ArrayList tmp = states;");
        println("states = nextStates;");
        println("nextStates = tmp;");
        println("nextStates.clear();");
        println("");
        // EOF ends the loop only after it has gone through the reduce and shift phases, so
        // reductions triggered by EOF still happen.
        println("if (token.getSymbolID() == EOF_TOKEN)");
        println("break tokenLoop;");
        println("}");
        println("}");
        println("Stack shiftReduce;");
        // More than one surviving alternative means the text had several parses, which is reported
        // as an ambiguous grammar.
        println("if (states.size() != 1) {");
        println("throw new RuntimeException(\"ambiguous grammar.\");");
        println("} else {");
        println("State state = (State) states.get(0);");
        println("shiftReduce = state.shiftReduce;");
        println("}");
        println("{");
        println("Stack stack = Stack.EMPTY_STACK;");
        println("java.util.LinkedList shiftReduceList = new java.util.LinkedList();");
        // The record is a stack with the newest entry on top, so adding each popped entry at the
        // front restores chronological order.
        println("while (!shiftReduce.isEmpty()) {");
        println("Object o = shiftReduce.top();");
        println("shiftReduceList.addFirst(o);");
        println("shiftReduce = shiftReduce.pop();");
        println("}");
        println("java.util.Iterator it = shiftReduceList.iterator();");
        println("java.util.Iterator itToken = tokens.iterator();");
        println("mainLoop:");
        println("while (it.hasNext()) {");
        println("Object o = it.next();");
        // Shifts consume the stored tokens in the order they were read, pushing each token itself
        // onto the value stack.
        println("if (o == SHIFT) {");
        println("stack = stack.push(itToken.next());");
        println("} else {");
        // Pops one value per right-hand symbol and builds a list alternating value and label set
        // in source order, since each pair is added at the front.
        println("int[] reduction = (int[]) o;");
        println("java.util.LinkedList list = new java.util.LinkedList();");
        // With one label word each label set stays an Integer; with more words the words are
        // joined into a BigInteger.
        if (labelWordCount == 1) {
            println("for (int j = reduction.length - 1; j >= 1; j--) {");
            println("Object node = stack.top();");
            println("stack = stack.pop();");
            println("list.addFirst(new Integer(reduction[j]));");
            println("list.addFirst(node);");
            println("}");
        } else { // labelWordCount >= 2
            println("for (int j = reduction.length - 1; j >= 1; j -= labelWordCount) {");
            println("Object node = stack.top();");
            println("stack = stack.pop();");
            println("java.math.BigInteger no = java.math.BigInteger.ZERO;");
            println("for (int k = 0; k < labelWordCount; k++)");
            // The word at j is least significant and each earlier word sits 32 bits higher,
            // matching how the tables split the hex string. The 0xFFFFFFFFL mask stops a word
            // whose top bit is set, negative as an int, from sign-extending. With words 0x00000002
            // and 0x00000001 the value is 2^33 + 1, bits 33 and 0.
            println("no = no.or(java.math.BigInteger.valueOf(reduction[j - k] & 0xFFFFFFFFL).shiftLeft(k * 32));");
            println("list.addFirst(no);");
            println("list.addFirst(node);");
            println("}");
        }
        println("int nextTokenID = reduction[0];");
        println("Object nextToken;");
        // Left-hand IDs up to classSymbolMaximum belong to class symbols and become nodes; alias
        // and anonymous symbols leave their raw list on the stack for flatNodes to merge into the
        // enclosing node.
        println("if (nextTokenID <= classSymbolMaximum) {");
        println("nextToken = createNode(nextTokenID, list);");
        println("} else {");
        println("nextToken = list;");
        println("}");
        println("stack = stack.push(nextToken);");
        println("}");
        println("}");
        println("");
        // The emitted method returns the value the replay left on top of the stack; the public
        // parse casts it to the start type.
        println("return ($Node) stack.top();");
        println("}");
        println("} // parse");
        println("");
        // One instance is reused for every node; each node constructor reads it before the next
        // createNode call overwrites its fields.
        println("private NodeInitializationParameters parameters = new NodeInitializationParameters();");
        // Flattens the nested value and label-set lists into parallel lists of child nodes and
        // label sets, then dispatches on the class ID to build the node.
        println("private $Node createNode(int symbolID, java.util.List data) {");
        println("java.util.List nodeList = new java.util.LinkedList();");
        println("java.util.List labelsIDList = new java.util.LinkedList();");
        if (labelWordCount == 1) {
            println("flatNodes(0, nodeList, labelsIDList, data);");
        } else {
            println("flatNodes(java.math.BigInteger.ZERO, nodeList, labelsIDList, data);");
        }
        // The child array and labelsIDList stay in step, index for index, which the node
        // constructors rely on when they walk both together.
        println("$Node[] childNodes = ($Node[]) nodeList.toArray(new $Node[nodeList.size()]);");
        println("parameters.childNodes = childNodes;");
        println("parameters.labelsIDList = labelsIDList;");
        println("$Node result = createNode(symbolID, parameters);");
        println("return result;");
        println("}");
        println("");
        // Label bit 0 is the $label placeholder: when a child carries it, the bit is cleared and
        // the labels of the enclosing occurrence are merged in. Nested lists from alias or
        // anonymous symbols are flattened recursively with their merged labels as the new
        // enclosing labels, so a child marked $label inside a group labeled items ends up with the
        // items bit. The top-level call passes no labels.
        if (labelWordCount == 1) {
            println("private static void flatNodes(int labels, java.util.List nodeList, java.util.List labelsIDList, java.util.List data) {");
            println("java.util.Iterator it = data.iterator();");
            println("while (it.hasNext()) {");
            println("java.lang.Object node = it.next();");
            println("java.lang.Integer labelsID = (java.lang.Integer) it.next();");
            println("int mergedLabelsID = labelsID.intValue();");
            println("if ((mergedLabelsID & 1) != 0) {");
            println("mergedLabelsID &= ~1;");
            println("mergedLabelsID |= labels;");
            println("}");
            println("if (node instanceof java.util.List) {");
            println("flatNodes(mergedLabelsID, nodeList, labelsIDList, (java.util.List) node);");
            println("} else {");
            println("nodeList.add(node);");
            println("labelsIDList.add(new java.lang.Integer(mergedLabelsID));");
            println("}");
            println("}");
            println("}");
        } else {
            // Same flattening as the int form, using BigInteger bit operations so that label
            // indices of 32 and above keep working.
            println("private static void flatNodes(java.math.BigInteger labels, java.util.List nodeList, java.util.List labelsIDList, java.util.List data) {");
            println("java.util.Iterator it = data.iterator();");
            println("while (it.hasNext()) {");
            println("java.lang.Object node = it.next();");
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
        // Collects the terminal names that any current alternative could shift, in a TreeSet so
        // each name appears once and in sorted order, and throws them as the message of a
        // ParseException placed at the offending token. The id filter skips nonterminal gotos,
        // which share the shift rows with terminal shifts.
        println("private static void error(int[][] shiftTable, int[][] reductionTable, int terminalSymbolMaximum, java.util.List states, TokenWithOrigin nextToken) throws ParseException {");
        println("java.io.StringWriter buffer = new java.io.StringWriter();");
        println("java.io.PrintWriter writer = new java.io.PrintWriter(buffer);");
        println("");
        println("writer.println(\"The token \" + nextToken + \" should be one of the followings.\");");
        println("");
        println("final String[] tokenStrings = {");
        // The name array is indexed by symbol ID, so it covers exactly the IDs below the first
        // class-symbol index, EOF and white-space included.
        Symbol[] errorSymbols = this.tables.symbols();
        for (int i = 0; i < this.tables.superiorIndexOfTerminalSymbols(); i++) {
            Symbol symbol = errorSymbols[i];
            println(quoted(symbol.toString()) + ",");
        }
        println("};");
        println("");
        println("java.util.Set nextTokens = new java.util.TreeSet();");
        println("java.util.Iterator it = states.iterator();");
        println("while (it.hasNext()) {");
        println("State stateObject = (State) it.next();");
        println("int state = ((Integer) stateObject.state.top()).intValue();");
        println("");
        println("int[] tokenIDToNextState = shiftTable[state];");
        println("for (int i = 0; i < tokenIDToNextState.length; i += 2) {");
        println("int id = tokenIDToNextState[i];");
        println("if (id <= terminalSymbolMaximum)");
        println("nextTokens.add(tokenStrings[id]);");
        println("}");
        println("}");
        println("");
        println("it = nextTokens.iterator();");
        println("while (it.hasNext()) {");
        println("String tokenString = (String) it.next();");
        println("writer.print(\"                \");");
        println("writer.println(tokenString);");
        println("}");
        println("");
        println("writer.close();");
        println("throw new ParseException(buffer.toString(), nextToken.getSourceName(), nextToken.getIndex(), nextToken.getLine(), nextToken.getColumn());");
        println("}");
        println("");
        println("/**");
        println("* A namespace for the default implementations of the user-defined types.");
        println("*");
        println("* @since   notavaCC 1.0");
        println("*/");
        println("public static interface Default {");
        // One implementation class per nonabstract user class. Each gets a field and accessor per
        // label, a copying constructor, the constructor createNode uses, and a replaceChild that
        // keeps the label fields in step.
        for (Iterator nonabstractIt = this.tables.nonabstractUserDefinedClasses().iterator(); nonabstractIt.hasNext();) {
            UserDefinedClass clazz = (UserDefinedClass) nonabstractIt.next();
            String identifier = this.tables.getTypeIdentifier(clazz);
            println("/**");
            println("* An implementation of <code>" + clazz.getName() + "</code> node.");
            println("*/");
            println("public static class " + identifier + " extends $Parser.DefaultNode implements " + this.tables.getTypeName(clazz) + " {");
            // declare fields
            Collection fieldNames = clazz.getFieldNames();
            // The same collection is walked for the field declarations, the copying constructor,
            // the label dispatch and replaceChild, so each label is handled in all four places.
            for (Iterator nameIt = fieldNames.iterator(); nameIt.hasNext();) {
                String fieldName = (String) nameIt.next();
                jman.object.Class type = getImplementationType(clazz, fieldName);
                String typeName = this.tables.getTypeName(type);
                String labelIdentifier = this.tables.getLabelIdentifier(fieldName);
                // A list-valued label starts as an empty LinkedList so matches can be added; a
                // single label starts null and stays null when no child carries it.
                if (type instanceof ArrayClass) {
                    println("private " + typeName + " " + labelIdentifier + " = new java.util.LinkedList();");
                } else {
                    println("private " + typeName + " " + labelIdentifier + " = null;");
                }
                println("public " + typeName + " " + labelIdentifier + "() {");
                println("return " + labelIdentifier + ";");
                println("}");
            }
            println("");
            println("/**");
            println("* Constructs a instance with the child nodes given by <code>source.$getChildNodes()</code> etc.");
            println("*");
            println("* @param   source");
            println("*            the source.");
            println("*/");
            // The copying constructor passes the list that source returns straight to super, which
            // sets every child's parent to the new node, and then copies each label accessor's
            // value.
            println("public " + identifier + "(" + tables.getTypeName(clazz) + " source) {");
            println("super(source.$getChildNodes());");
            println("");
            for (Iterator nameIt = fieldNames.iterator(); nameIt.hasNext();) {
                String fieldName = (String) nameIt.next();
                jman.object.Class type = getImplementationType(clazz, fieldName);
                this.tables.getTypeName(type);
                String labelIdentifier = this.tables.getLabelIdentifier(fieldName);
                println("this." + labelIdentifier + " = source." + labelIdentifier + "();");
            }
            println("}");
            println("");
            println("/**");
            println("* Constructs a instance with the child nodes given by <code>parameters</code>.");
            println("*");
            println("* @param   parameters");
            println("*            the parameters for initialization.");
            println("*/");
            println("public " + identifier + "($Parser.NodeInitializationParameters parameters) {");
            // The child array is copied into a fresh LinkedList so getChildNodes is modifiable, as
            // createNode's javadoc promises.
            println("super(new java.util.LinkedList(java.util.Arrays.asList(parameters.childNodes)));");
            println("");
            println("$Parser.$Node[] childNodes = parameters.childNodes;");
            println("java.util.List labelsIDList = parameters.labelsIDList;");
            println("");
            println("java.util.Iterator it = labelsIDList.iterator();");
            println("int size = labelsIDList.size();");
            // Each child goes to every field whose label bit it carries. List fields
            // collect matches in source order, while a single-valued field keeps the last match.
            println("for (int i = 0; i < size; i++) {");
            // Label sets arrive as Integer or BigInteger to match labelWordCount, and the test
            // emitted per field below reads the matching form.
            if (labelWordCount == 1) {
                println("Integer number = (Integer) it.next();");
                println("int no = number.intValue();");
            } else {
                println("java.math.BigInteger number = (java.math.BigInteger) it.next();");
            }
            for (Iterator nameIt = fieldNames.iterator(); nameIt.hasNext();) {
                String fieldName = (String) nameIt.next();
                String typeName = this.tables.getTypeName(getImplementationType(clazz, fieldName));
                String labelIdentifier = this.tables.getLabelIdentifier(fieldName);
                println("");
                // The bit index of the label: with one word, label 3 yields (no & (1 << 3)) != 0,
                // and with more words number.testBit(3).
                int labelNo = this.tables.getIndexOfLabel(fieldName);
                String match;
                if (labelWordCount == 1) {
                    match = "(no & (1 << " + labelNo + ")) != 0";
                } else {
                    match = "number.testBit(" + labelNo + ")";
                }
                println("if (" + match + ") {");
                jman.object.Class resultType = getImplementationType(clazz, fieldName);
                if (resultType instanceof ArrayClass) {
                    println("this." + labelIdentifier + ".add(childNodes[i]);");
                } else {
                    println("this." + labelIdentifier + " = (" + typeName + ") childNodes[i];");
                }
                println("}");
            }
            println("}");
            println("}");
            println("");
            // A list label has every occurrence of oldChild replaced; a single label is compared
            // with equals, guarded for a null oldChild. The new child is re-parented whether or
            // not any field matched.
            println("protected void replaceChild($Node oldChild, $Node newChild) {");
            for (Iterator nameIt = fieldNames.iterator(); nameIt.hasNext();) {
                String fieldName = (String) nameIt.next();
                jman.object.Class type = getImplementationType(clazz, fieldName);
                String typeName = this.tables.getTypeName(type);
                String labelIdentifier = this.tables.getLabelIdentifier(fieldName);
                if (type instanceof ArrayClass) {
                    println("java.util.Collections.replaceAll(this." + labelIdentifier + ", oldChild, newChild);");
                } else {
                    println("if (oldChild == null ? this." + labelIdentifier + " == null : oldChild.equals(this." + labelIdentifier + "))");
                    println("this." + labelIdentifier + " = (" + typeName + ") newChild;");
                }
            }
            println("newChild.$setParentNode(this);");
            println("}");
            println("}");
        }
        println("} // interface Default");
        println("");
        println("");
        // Table initialization is split into helper methods of 50 DFA rows each, so a large table
        // does not have to fit in one static initializer, whose bytecode the JVM limits to 64 KB
        // per method. Each helper is named after its first row, so initializeDFATable50 fills rows
        // 50 to 99.
        int dfaChunk = 50;
        DFAState[] dfaStateArray = this.tables.dfaStates();
        println("private static final int[][] dfaTable;");
        println("static {");
        println("dfaTable = new int[" + dfaStateArray.length + "][];");
        // The static block calls the helpers in row order; with 120 states it calls
        // initializeDFATable0, initializeDFATable50 and initializeDFATable100.
        for (int i = 0; i < dfaStateArray.length; i = i + dfaChunk) {
            println("initializeDFATable" + i + "();");
        }
        println("}");
        for (int i = 0; i < dfaStateArray.length; i = i + dfaChunk) {
            println("private static void initializeDFATable" + i + "() {");
            for (int j = i; j < i + dfaChunk && j < dfaStateArray.length; j++) {
                DFAState state = dfaStateArray[j];
                // The row layout matches the lexer's reading: the hit ID or -1 first, then lower
                // bound, upper bound and next-state index per transition.
                println("dfaTable[" + j + "] = new int[] {");
                TerminalSymbol symbol = state.hitSymbol();
                if (symbol == null) {
                    println("-1,");
                } else {
                    // The hit ID is written as its constant name, which resolves because those
                    // constants are declared at the top of the same class.
                    println(this.tables.getIDIdentifier(state.hitSymbol()) + ",");
                }
                Map map = this.dfa.getMapNextInputToNextState(state);
                for (Iterator entryIt = map.entrySet().iterator(); entryIt.hasNext();) {
                    Map.Entry entry = (Map.Entry) entryIt.next();
                    DFAInput input = (DFAInput) entry.getKey();
                    DFAState nextState = (DFAState) entry.getValue();
                    println(quoted(input.lower) + ", " + quoted(input.upper) + ", " + this.tables.getIndexOfState(nextState) + ",");
                }
                println("};");
            }
            println("}");
        }
        println("");
        // LR rows are split 20 to a helper, each helper filling both the shift row and the
        // reduction row of its states.
        int lrChunk = 20;
        LR1State[] lr1StateArray = this.tables.lr1States();
        println("private static final int[][] shiftTable;");
        println("private static final int[][] reductionTable;");
        println("static {");
        println("shiftTable = new int[" + lr1StateArray.length + "][];");
        println("reductionTable = new int[" + lr1StateArray.length + "][];");
        println("");
        for (int i = 0; i < lr1StateArray.length; i = i + lrChunk) {
            println("initializeLRTable" + i + "();");
        }
        println("}");
        for (int i = 0; i < lr1StateArray.length; i = i + lrChunk) {
            println("private static void initializeLRTable" + i + "() {");
            for (int j = i; j < i + lrChunk && j < lr1StateArray.length; j++) {
                LR1State state = lr1StateArray[j];
                // shift
                println("shiftTable[" + j + "] = new int[] {");
                // A shift row lists pairs of symbol ID and next state for terminals and
                // nonterminals alike, so the same row serves shifts and gotos; a target that is
                // the final state is written as -1.
                Map map = this.grammar.getMapNextSymbolToNextState(state);
                for (Iterator entryIt = map.entrySet().iterator(); entryIt.hasNext();) {
                    Map.Entry entry = (Map.Entry) entryIt.next();
                    Symbol symbol = (Symbol) entry.getKey();
                    LR1State nextState = (LR1State) entry.getValue();
                    println(this.tables.getIDIdentifier(symbol) + ", " + this.tables.getIndexOfState(nextState) + ",");
                }
                println("};");
                println("reductionTable[" + j + "] = new int[] {");
                // A reduction row lists pairs of lookahead ID and production index, one pair per
                // production, so a conflict shows up as a repeated lookahead that the parser
                // pursues in parallel; each pair is annotated with the symbol text.
                map = this.grammar.getMapNextSymbolToReducedProduction(state);
                for (Iterator entryIt = map.entrySet().iterator(); entryIt.hasNext();) {
                    Map.Entry entry = (Map.Entry) entryIt.next();
                    Symbol symbol = (Symbol) entry.getKey();
                    Set set = (Set) entry.getValue();
                    for (Iterator productionIt = set.iterator(); productionIt.hasNext();) {
                        CFGProduction production = (CFGProduction) productionIt.next();
                        println(this.tables.getIDIdentifier(symbol) + ", " + this.tables.getIndexOfProduction(production) + ",    // " + symbol + "");
                    }
                }
                println("};");
            }
            println("}");
        }
        println("");
        CFGProduction[] productions = this.tables.productions();
        println("private static final int[][] reductionIDToReduction;");
        println("static {");
        println("reductionIDToReduction = new int[][] {");
        // Each row is the left-hand symbol ID followed by labelWordCount hex words per right-hand
        // symbol, holding that symbol's label set; the position in this array is the production
        // index used in the reduction rows.
        for (int i = 0; i < productions.length; i++) {
            CFGProduction production = productions[i];
            println("// " + production + "");
            StringBuffer result = new StringBuffer();
            for (Iterator rhsIt = production.rhs().iterator(); rhsIt.hasNext();) {
                LabeledSymbol ls = (LabeledSymbol) rhsIt.next();
                BigInteger no = BigInteger.ZERO;
                for (Iterator labelIt = ls.labels().iterator(); labelIt.hasNext();) {
                    String label = (String) labelIt.next();
                    // Each label sets the bit of its index, so $label always sets bit 0.
                    no = no.setBit(this.tables.getIndexOfLabel(label));
                }
                // Left-padding to labelWordCount * 8 digits lets the string be cut into 32-bit
                // words, most significant first: bits 0 and 33 with two words give
                // 0000000200000001, emitted as 0x00000002, 0x00000001. The highest label index is
                // below labelWordCount * 32, so the padded string never grows past that length.
                String hex = no.toString(16).toUpperCase(Locale.ENGLISH);
                while (hex.length() < labelWordCount * 8)
                    hex = '0' + hex;
                for (int j = 0; j < labelWordCount; j++)
                    result.append("0x").append(hex.substring(j * 8, j * 8 + 8)).append(",");
                result.append(" ");
            }
            println("{ " + this.tables.getIDIdentifier(production.lhs()) + ",  " + result + "},");
        }
        println("};");
        println("}");
        println("");
        // Runtime copies of toHexCode and the quoting helpers, used by the emitted lexer to show
        // an unrecognized character sequence in its error message.
        println("private static String toHexCode(char ch) {");
        println("String hex = \"000\" + Integer.toString(ch, 16).toUpperCase(java.util.Locale.ENGLISH);");
        println("hex = hex.substring(hex.length() - 4);");
        println("return hex;");
        println("}");
        println("private static CharSequence quoted(CharSequence str, boolean quote) {");
        println("StringBuffer quoted = new StringBuffer();");
        println("if (quote)");
        println("quoted.append(\"\\\"\");");
        println("for (int i = 0; i < str.length(); i++) {");
        println("char ch = str.charAt(i);");
        println("quoted(quoted, ch);");
        println("}");
        println("if (quote)");
        println("quoted.append(\"\\\"\");");
        println("return quoted;");
        println("}");
        println("private static void quoted(StringBuffer result, char ch) {");
        println("switch (ch) {");
        println("default:");
        println("if (0x0020 <= ch && ch <= 0x007E) {");
        println("result.append(ch);");
        println("} else {");
        println("result.append(\"\\\\u\" + toHexCode(ch));");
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
        // The emitted main parses each argument as a file and prints its name and the tree; any
        // exception is printed and ends the loop.
        println("public static void main(String[] args) {");
        println("try {");
        println("$Parser p = new $Parser();");
        println("for (int i = 0; i < args.length; i++) {");
        println("System.out.println(args[i]);");
        println("System.out.println(p.parse(new java.io.File(args[i])));");
        println("}");
        println("} catch(Exception x) {");
        println("x.printStackTrace();");
        println("}");
        println("}");
        println("} // class $Parser");
    }

    /**
     * Lazily computes and caches the numbering shared by the emitted constants and tables. Symbol
     * IDs are assigned in groups: EOF at 0, the white-space token at 1 when present, then
     * terminals, class symbols, alias symbols and anonymous nonterminals. Each group's first index
     * is recorded, and a superiorIndexOf method returns the next group's first index as an
     * exclusive bound. Symbol and production lookups go through their sharp forms, and order
     * within a group follows HashSet iteration.
     */
    public class Tables {
        private Set terminalSymbols;

        /**
         * Terminals are the DFA hit symbols other than the white-space token, which symbols()
         * numbers separately at index 1.
         */
        public Set terminalSymbols() {
            if (this.terminalSymbols == null) {
                this.terminalSymbols = new HashSet();
                for (Iterator it = NondeterministicCodeGeneratorProcessor.this.dfa.states().iterator(); it.hasNext();) {
                    DFAState state = (DFAState) it.next();
                    TerminalSymbol hitSymbol = state.hitSymbol();
                    if (hitSymbol != null && (!hitSymbol.equals(NondeterministicCodeGeneratorProcessor.this.root.whiteTokenSymbol()))) {
                        this.terminalSymbols.add(hitSymbol);
                    }
                }
            }
            return this.terminalSymbols;
        }

        private Set classSymbols;

        public Set classSymbols() {
            if (this.classSymbols == null) {
                this.classSymbols = new HashSet();
                for (Iterator it = NondeterministicCodeGeneratorProcessor.this.grammar.cfg().nonterminalSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    if (symbol instanceof ClassSymbol) {
                        this.classSymbols.add(symbol);
                    }
                }
            }
            return this.classSymbols;
        }

        private Set aliasSymbols;

        public Set aliasSymbols() {
            if (this.aliasSymbols == null) {
                this.aliasSymbols = new HashSet();
                for (Iterator it = NondeterministicCodeGeneratorProcessor.this.grammar.cfg().nonterminalSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    if (symbol instanceof AliasSymbol) {
                        this.aliasSymbols.add(symbol);
                    }
                }
            }
            return this.aliasSymbols;
        }

        private Set anonymousSymbols;

        public Set anonymousSymbols() {
            if (this.anonymousSymbols == null) {
                this.anonymousSymbols = new HashSet();
                for (Iterator it = NondeterministicCodeGeneratorProcessor.this.grammar.cfg().nonterminalSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    // Everything that is neither a class nor an alias symbol falls into the
                    // anonymous group.
                    if (symbol instanceof ClassSymbol || symbol instanceof AliasSymbol) {
                    } else {
                        this.anonymousSymbols.add(symbol);
                    }
                }
            }
            return this.anonymousSymbols;
        }

        private Symbol[] symbols;

        /**
         * Filling the list also sets the four firstIndexOf fields, and their getters call this
         * first, so they are valid after any call. With a white-space token, three terminals and
         * two classes, terminals take IDs 2 to 4 and classes 5 and 6.
         */
        public Symbol[] symbols() {
            if (this.symbols == null) {
                List result = new LinkedList();
                result.add(new EOFSymbol());
                NamedTokenSymbol whiteTokenSymbol = NondeterministicCodeGeneratorProcessor.this.root.whiteTokenSymbol();
                if (whiteTokenSymbol != null)
                    result.add(whiteTokenSymbol.toSharp());
                this.firstIndexOfTerminalSymbols = result.size();
                for (Iterator it = terminalSymbols().iterator(); it.hasNext();) {
                    TerminalSymbol symbol = (TerminalSymbol) it.next();
                    result.add(symbol.toSharp());
                }
                this.firstIndexOfClassSymbols = result.size();
                for (Iterator it = classSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    result.add(symbol.toSharp());
                }
                this.firstIndexOfAliasSymbols = result.size();
                for (Iterator it = aliasSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    result.add(symbol.toSharp());
                }
                this.firstIndexOfAnonymousSymbols = result.size();
                for (Iterator it = anonymousSymbols().iterator(); it.hasNext();) {
                    NonterminalSymbol symbol = (NonterminalSymbol) it.next();
                    result.add(symbol.toSharp());
                }
                this.symbols = (Symbol[]) result.toArray(new Symbol[result.size()]);
            }
            return this.symbols;
        }

        private Map symbolToIndexInteger;

        /**
         * Maps each entry of symbols() to its position; the argument is converted with toSharp
         * before lookup because the array holds sharp forms. An unknown symbol yields null.
         */
        public Integer getIndexInteger(Symbol symbol) {
            if (this.symbolToIndexInteger == null) {
                this.symbolToIndexInteger = new HashMap();
                Symbol[] symbols = symbols();
                for (int i = 0; i < symbols.length; i++) {
                    this.symbolToIndexInteger.put(symbols[i], new Integer(i));
                }
            }
            return (Integer) this.symbolToIndexInteger.get(symbol.toSharp());
        }

        /**
         * Unboxing makes an unknown symbol fail with a NullPointerException.
         */
        public int getIndexOfSymbol(Symbol symbol) {
            Integer result = getIndexInteger(symbol);
            return result.intValue();
        }

        private int firstIndexOfTerminalSymbols = -1;

        public int firstIndexOfTerminalSymbols() {
            symbols();
            assert (this.firstIndexOfTerminalSymbols != -1);
            return this.firstIndexOfTerminalSymbols;
        }

        /**
         * Exclusive upper bound of terminal IDs; the emitted terminal maximum is one less.
         */
        public int superiorIndexOfTerminalSymbols() {
            return firstIndexOfClassSymbols();
        }

        private int firstIndexOfClassSymbols = -1;

        public int firstIndexOfClassSymbols() {
            symbols();
            assert (this.firstIndexOfClassSymbols != -1);
            return this.firstIndexOfClassSymbols;
        }

        public int superiorIndexOfClassSymbols() {
            return firstIndexOfAliasSymbols();
        }

        private int firstIndexOfAliasSymbols = -1;

        public int firstIndexOfAliasSymbols() {
            symbols();
            assert (this.firstIndexOfAliasSymbols != -1);
            return this.firstIndexOfAliasSymbols;
        }

        public int superiorIndexOfAliasSymbols() {
            return firstIndexOfAnonymousSymbols();
        }

        private int firstIndexOfAnonymousSymbols = -1;

        public int firstIndexOfAnonymousSymbols() {
            symbols();
            assert (this.firstIndexOfAnonymousSymbols != -1);
            return this.firstIndexOfAnonymousSymbols;
        }

        public int superiorIndexOfAnonymousSymbols() {
            return symbols().length;
        }

        private Map symbolConstantTable;

        /**
         * Records the identifier for the key and the value under the identifier; a second value
         * under the same identifier is logged, as when named tokens fooBar and FOO_BAR both give
         * TOKEN_FOO_BAR.
         */
        private void registerConstant(Map identifierTable, Map constantTable, Object key, String identifier, Integer value) {
            identifierTable.put(key, identifier);
            if (constantTable.put(identifier, value) != null)
                NondeterministicCodeGeneratorProcessor.this.log.error("code generator: duplex {0}.", identifier);
        }

        /**
         * Builds the constant table and the symbol-to-identifier map in one pass over symbols().
         * Identifiers by kind are EOF_TOKEN, WHITE_TOKEN, TOKEN_ plus the constant-style name,
         * UNNAMED_TOKEN_ plus an encoded string, and ALIAS_ plus the constant-style alias name.
         * Class symbols map to their Types interface's ID constant and anonymous symbols to their
         * plain number, and neither gets a constant of its own.
         */
        public Map symbolConstantTable() {
            if (this.symbolConstantTable == null) {
                this.symbolConstantTable = new TreeMap();
                this.symbolToIDIdentifier = new HashMap();
                Symbol[] symbols = symbols();
                for (int i = 0; i < symbols.length; i++) {
                    Symbol s = symbols[i];
                    if (s instanceof EOFSymbol) {
                        registerConstant(this.symbolToIDIdentifier, this.symbolConstantTable, s, "EOF_TOKEN", getIndexInteger(s));
                    } else if (s.equals(NondeterministicCodeGeneratorProcessor.this.root.whiteTokenSymbol())) {
                        registerConstant(this.symbolToIDIdentifier, this.symbolConstantTable, s, "WHITE_TOKEN", getIndexInteger(s));
                    } else if (s instanceof NamedTokenSymbol) {
                        NamedTokenSymbol ns = (NamedTokenSymbol) s;
                        registerConstant(this.symbolToIDIdentifier, this.symbolConstantTable, s, "TOKEN_" + toJavaConstantNameStyle(ns.name()), getIndexInteger(s));
                    } else if (s instanceof StringTokenSymbol) {
                        StringTokenSymbol ss = (StringTokenSymbol) s;
                        // Capital letters A to Z are kept and every other character becomes an
                        // underscore plus four hex digits, so IF stays IF while += becomes
                        // _002B_003D, giving UNNAMED_TOKEN__002B_003D.
                        String str = ss.string();
                        StringBuffer id = new StringBuffer();
                        for (int j = 0; j < str.length(); j++) {
                            char ch = str.charAt(j);
                            if ('A' <= ch && ch <= 'Z') {
                                id.append(ch);
                            } else {
                                id.append('_');
                                id.append(toHexCode(ch));
                            }
                        }
                        registerConstant(this.symbolToIDIdentifier, this.symbolConstantTable, s, "UNNAMED_TOKEN_" + id, getIndexInteger(s));
                    } else if (s instanceof ClassSymbol) {
                        ClassSymbol cs = (ClassSymbol) s;
                        jman.object.Class clazz = NondeterministicCodeGeneratorProcessor.this.classSystem.getClass(cs.name());
                        this.symbolToIDIdentifier.put(s, getTypeName(clazz) + ".$ID");
                    } else if (s instanceof AliasSymbol) {
                        AliasSymbol as = (AliasSymbol) s;
                        registerConstant(this.symbolToIDIdentifier, this.symbolConstantTable, s, "ALIAS_" + toJavaConstantNameStyle(as.aliasName()), getIndexInteger(s));
                    } else {
                        this.symbolToIDIdentifier.put(s, Integer.toString(getIndexOfSymbol(s)));
                    }
                }
            }
            return this.symbolConstantTable;
        }

        private Map symbolToIDIdentifier;

        /**
         * Fills the map on first use through symbolConstantTable; the argument is converted to its
         * sharp form before lookup.
         */
        public String getIDIdentifier(Symbol symbol) {
            if (this.symbolToIDIdentifier == null)
                symbolConstantTable();
            return (String) this.symbolToIDIdentifier.get(symbol.toSharp());
        }

        public Collection userDefinedClasses() {
            return NondeterministicCodeGeneratorProcessor.this.classSystem.getUserDefinedClasses();
        }

        private Set nonabstractUserDefinedClasses = null;

        public Set nonabstractUserDefinedClasses() {
            if (this.nonabstractUserDefinedClasses == null) {
                this.nonabstractUserDefinedClasses = new HashSet();
                for (Iterator it = userDefinedClasses().iterator(); it.hasNext();) {
                    jman.object.Class clazz = (jman.object.Class) it.next();
                    if (!clazz.isAbstract())
                        this.nonabstractUserDefinedClasses.add(clazz);
                }
            }
            return this.nonabstractUserDefinedClasses;
        }

        private Set abstractUserDefinedClasses = null;

        public Set abstractUserDefinedClasses() {
            if (this.abstractUserDefinedClasses == null) {
                this.abstractUserDefinedClasses = new HashSet();
                for (Iterator it = userDefinedClasses().iterator(); it.hasNext();) {
                    jman.object.Class clazz = (jman.object.Class) it.next();
                    if (clazz.isAbstract())
                        this.abstractUserDefinedClasses.add(clazz);
                }
            }
            return this.abstractUserDefinedClasses;
        }

        private Map classToIndexInteger;

        /**
         * Maps each class to the position of its class symbol in symbols(), which becomes the
         * value of its emitted ID constant.
         */
        public Integer getIndexInteger(jman.object.Class clazz) {
            if (this.classToIndexInteger == null) {
                this.classToIndexInteger = new HashMap();
                Symbol[] symbols = symbols();
                for (int i = 0; i < symbols.length; i++) {
                    if (symbols[i] instanceof ClassSymbol) {
                        ClassSymbol cs = (ClassSymbol) symbols[i];
                        classToIndexInteger.put(NondeterministicCodeGeneratorProcessor.this.classSystem.getClass(cs.name()), new Integer(i));
                    }
                }
            }
            return (Integer) this.classToIndexInteger.get(clazz);
        }

        public int getIndexOfClass(jman.object.Class clazz) {
            Integer result = getIndexInteger(clazz);
            return result.intValue();
        }

        private Map classToIDIdentifier;

        /**
         * Maps a class to the ID expression of its class symbol, used for the createNode case
         * labels and their Javadoc table.
         */
        public String getIDIdentifier(jman.object.Class clazz) {
            if (this.classToIDIdentifier == null) {
                this.classToIDIdentifier = new HashMap();
                Symbol[] symbols = symbols();
                for (int i = 0; i < symbols.length; i++) {
                    if (symbols[i] instanceof ClassSymbol) {
                        ClassSymbol cs = (ClassSymbol) symbols[i];
                        jman.object.Class c = NondeterministicCodeGeneratorProcessor.this.classSystem.getClass(cs.name());
                        classToIDIdentifier.put(c, getIDIdentifier(cs));
                    }
                }
            }
            return (String) this.classToIDIdentifier.get(clazz);
        }

        private String[] labels;

        /**
         * The placeholder $label is always at index 0, so bit 0 of every label set means inherit
         * the enclosing labels; the other labels follow in sorted order from the TreeSet. If no
         * production uses $label, it still takes index 0.
         */
        public String[] labels() {
            if (this.labels == null) {
                Set tmp = new TreeSet();
                for (Iterator productionIt = NondeterministicCodeGeneratorProcessor.this.grammar.cfg().productions().iterator(); productionIt.hasNext();) {
                    CFGProduction production = (CFGProduction) productionIt.next();
                    for (Iterator rhsIt = production.rhs().iterator(); rhsIt.hasNext();) {
                        LabeledSymbol ls = (LabeledSymbol) rhsIt.next();
                        tmp.addAll(ls.labels());
                    }
                }
                tmp.remove("$label");
                List result = new ArrayList(tmp.size() + 1);
                result.add("$label");
                result.addAll(tmp);
                this.labels = (String[]) result.toArray(new String[result.size()]);
            }
            return this.labels;
        }

        private Map labelToIndexNumber;

        public int getIndexOfLabel(String label) {
            if (this.labelToIndexNumber == null) {
                this.labelToIndexNumber = new HashMap();
                String[] labels = labels();
                for (int i = 0; i < labels.length; i++) {
                    this.labelToIndexNumber.put(labels[i], new Integer(i));
                }
            }
            Integer result = (Integer) this.labelToIndexNumber.get(label);
            return result.intValue();
        }
        
        /**
         * Number of 32-bit words needed for one bit per label, rounding up: 32 labels need 1 word
         * and 33 need 2.
         */
        public int labelWordCount() {
            return (labels().length + 31) / 32;
        }

        /**
         * Class names are used unchanged as Java identifiers in the emitted code.
         */
        public String getTypeIdentifier(jman.object.Class clazz) {
            return clazz.getName();
        }

        /**
         * Turns a class into the type name used in emitted code: the node or token base type, an
         * array class's own name, or an interface in the Types namespace. The $Parser and $Node
         * words in the result are resolved later, during flush.
         */
        public String getTypeName(jman.object.Class clazz) {
            if (clazz.equals(NodeClass.INSTANCE))
                return "$Parser.$Node";
            if (clazz.equals(TokenClass.INSTANCE))
                return "$Parser.$Token";
            if (clazz instanceof ArrayClass)
                return clazz.getName();
            return "$Parser.Types." + getTypeIdentifier(clazz);
        }

        public String getImplementationName(jman.object.Class clazz) {
            if (clazz.equals(NodeClass.INSTANCE))
                return "$Parser.$Node.DefaultNode";
            if (clazz.equals(TokenClass.INSTANCE))
                return "$Parser.$Token.DefaultToken";
            return "$Parser.Default." + getTypeIdentifier(clazz);
        }

        /**
         * Labels become emitted field and accessor names unchanged.
         */
        public String getLabelIdentifier(String label) {
            return label;
        }

        private DFAState[] dfaStates;

        /**
         * Places the DFA initial state at index 0, the index passed to the emitted lexer; the
         * other states follow in HashSet order.
         */
        public DFAState[] dfaStates() {
            if (this.dfaStates == null) {
                Set tmp = new HashSet(NondeterministicCodeGeneratorProcessor.this.dfa.states());
                List result = new ArrayList(tmp.size());
                tmp.remove(NondeterministicCodeGeneratorProcessor.this.dfa.initialState());
                result.add(NondeterministicCodeGeneratorProcessor.this.dfa.initialState());
                result.addAll(tmp);
                this.dfaStates = (DFAState[]) result.toArray(new DFAState[result.size()]);
            }
            return this.dfaStates;
        }

        private Map dfaStateToIndexNumber;

        /**
         * A state missing from dfaStates() fails with a NullPointerException on unboxing.
         */
        public int getIndexOfState(DFAState state) {
            if (this.dfaStateToIndexNumber == null) {
                this.dfaStateToIndexNumber = new HashMap();
                DFAState[] dfaStates = dfaStates();
                for (int i = 0; i < dfaStates.length; i++) {
                    this.dfaStateToIndexNumber.put(dfaStates[i], new Integer(i));
                }
            }
            Integer result = (Integer) this.dfaStateToIndexNumber.get(state);
            return result.intValue();
        }

        private LR1State[] lr1States;

        /**
         * The initial state is placed first and the final state is left out, so the final state
         * gets no table row.
         */
        public LR1State[] lr1States() {
            if (this.lr1States == null) {
                Set tmp = new HashSet(NondeterministicCodeGeneratorProcessor.this.grammar.states());
                List result = new ArrayList(tmp.size());
                tmp.remove(NondeterministicCodeGeneratorProcessor.this.grammar.initialState());
                result.add(NondeterministicCodeGeneratorProcessor.this.grammar.initialState());
                tmp.remove(NondeterministicCodeGeneratorProcessor.this.grammar.finalState());
                result.addAll(tmp);
                this.lr1States = (LR1State[]) result.toArray(new LR1State[result.size()]);
            }
            return this.lr1States;
        }

        private Map lr1StateToIndexNumber;

        /**
         * The final state is mapped to -1 after the others, which is how shift rows and the
         * emitted finalState argument refer to it.
         */
        public int getIndexOfState(LR1State state) {
            if (this.lr1StateToIndexNumber == null) {
                this.lr1StateToIndexNumber = new HashMap();
                LR1State[] lr1States = lr1States();
                for (int i = 0; i < lr1States.length; i++) {
                    this.lr1StateToIndexNumber.put(lr1States[i], new Integer(i));
                }
                this.lr1StateToIndexNumber.put(NondeterministicCodeGeneratorProcessor.this.grammar.finalState(), new Integer(-1));
            }
            Integer result = (Integer) this.lr1StateToIndexNumber.get(state);
            return result.intValue();
        }

        private CFGProduction[] productions;

        /**
         * Productions are deduplicated through their sharp forms, and each one's position in the
         * array becomes its reduction ID.
         */
        public CFGProduction[] productions() {
            if (this.productions == null) {
                Set tmp = new HashSet(NondeterministicCodeGeneratorProcessor.this.grammar.cfg().productions().size());
                for (Iterator it = NondeterministicCodeGeneratorProcessor.this.grammar.cfg().productions().iterator(); it.hasNext();) {
                    CFGProduction production = (CFGProduction) it.next();
                    tmp.add(production.toSharp());
                }
                this.productions = (CFGProduction[]) tmp.toArray(new CFGProduction[tmp.size()]);
            }
            return this.productions;
        }

        private Map productionToIndexNumber;

        /**
         * Looks up the sharp form, matching how productions() stored them; an unknown production
         * fails on unboxing.
         */
        public int getIndexOfProduction(CFGProduction production) {
            if (this.productionToIndexNumber == null) {
                this.productionToIndexNumber = new HashMap();
                CFGProduction[] productions = productions();
                for (int i = 0; i < productions.length; i++) {
                    this.productionToIndexNumber.put(productions[i], new Integer(i));
                }
            }
            Integer result = (Integer) this.productionToIndexNumber.get(production.toSharp());
            return result.intValue();
        }
    }
}
