/*
 * Prints to standard output the Java source of a logging class named Log in package jman. The
 * generated class writes messages filtered by verbosity, optionally looks the message text up in a
 * resource bundle, and formats it with a cached MessageFormat. Verbosity runs from 0 (fatal) to 5
 * (verbosest), and a fatal report throws. It also generates convenience methods for each level.
 * All output goes through println, which indents the generated code from its braces using the
 * shared indent counter.
 */
package jman.devtool;

/*
 * usage: java Log
 */

public class Log
{
    public static void main(String[] args)
    {
        new Log().generate();
    }

    /**
     * Current nesting depth of the generated code; it is raised after a line ending in "{" and
     * lowered before a line starting with "}".
     */
    private int indent = 0;

    ////////////////////////////////////////////////////////////////////////
    // Private Helper Methods 
    ////////////////////////////////////////////////////////////////////////
    private void println(String str)
    {
        str = str.trim();
        // Empty lines are dropped after trimming, so the println("") calls below leave no blank
        // lines in the output.
        if (str.length() == 0) {
            return;
        }
        if (str.startsWith("}")) {
            indent--;
        }
        for (int i = 0; i < indent; i++) {
            System.out.print("    ");
        }
        System.out.println(str);
        if (str.endsWith("{")) {
            indent++;
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Private Helper Methods 
    ////////////////////////////////////////////////////////////////////////
    private void generate()
    {
        // Paired by index with methodNames, and the index doubles as the numeric level; for
        // example, "warn" reports at LEVEL_WARNING, which is 2.
        String[] levelNames = new String[] {
            "LEVEL_FATAL",
            "LEVEL_ERROR",
            "LEVEL_WARNING",
            "LEVEL_INFORMATION",
            "LEVEL_VERBOSE",
            "LEVEL_VERBOSEST",
        };

        String[] methodNames = new String[] {
            "fatal",
            "error",
            "warn",
            "inform",
            "verbose",
            "verbosest",
        };

        println("package jman;");
        println("");
        println("import java.util.*;");
        println("import java.io.*;");
        println("import java.text.*;");
        println("import jman.parser.Parser;");
        println("");
        println("public class Log {");

        // fields.
        for (int i = 0; i < levelNames.length; i++) {
            // Constants get values 0 to 5 from their position, so a lower value means a more
            // severe level.
            println("public static final int " + levelNames[i] + " = " + i + ";");
        }

        // The prefix table is indexed by level; only the warning, verbose and verbosest entries
        // are non-empty.
        println("private final String[] informationTypeStrings = new String[] {");
        println("\"\",");
        println("\"\",");
        println("\"warning: \",");
        println("\"\",");
        println("\"verbose information: \",");
        println("\"verboser information: \",");
        println("};");
        println("");
        println("private final int verboseLevel;");
        println("private final ResourceBundle boundle;");
        println("private final PrintWriter writer;");
        println("");

        println("private boolean hasError = false;");
        println("public boolean hasError() {");
        println("return hasError;");
        println("}");
        println("");

        // constructor.
        println("public Log() {");
        println("this(0);");
        println("}");
        println("public Log(int verboseLevel) {");
        println("this(verboseLevel, null);");
        println("}");
        println("public Log(int verboseLevel, ResourceBundle boundle) {");
        println("this.verboseLevel = verboseLevel;");
        println("this.boundle = boundle;");
        println("writer = new PrintWriter(System.out);");
        println("");
        // The array reference is final, but its elements can still change: below the top
        // verbosity, the verbose entry's prefix is blanked.
        println("if (verboseLevel < LEVEL_VERBOSEST) {");
        println("informationTypeStrings[LEVEL_VERBOSE] = \"\";");
        println("}");
        println("}");
        println("public void close() {");
        println("writer.flush();");
        println("}");
        println("protected void finalize() {");
        println("close();");
        println("}");

        // report.
        println("");
        println("private String lineSeparator = System.getProperty(\"line.separator\", \"\");");
        println("private Map formatCache = new HashMap();");
        println("public void report(int level, String sourceName, int line, String message, Object[] params) {");
        // A message is written only when the configured verboseLevel is at least the message's
        // level; the error flag and fatal handling below run regardless of verbosity.
        println("if (verboseLevel >= level) {");

        println("boolean printed = false;");
        println("");
        println("// print the name of the source.");
        println("if (sourceName != null) {");
        // In the generated code, a source name containing ':' or a space is wrapped in double
        // quotes so it can be told apart from the ":line:" suffix.
        println("if (sourceName.indexOf(':') < 0 && sourceName.indexOf(' ') < 0) {");
        println("writer.print(sourceName);");
        println("} else {");
        println("writer.print('\"' + sourceName + '\"');");
        println("}");
        println("writer.print(\":\");");
        println("printed = true;");
        println("}");
        println("");
        println("// print the line.");
        println("if (line > 0) {");
        println("writer.print(line);");
        println("writer.print(\":\");");
        println("printed = true;");
        println("}");
        println("");
        println("if (printed) {");
        println("writer.print(' ');");
        println("}");
        println("");
        println("// print the message type.");
        println("writer.print(informationTypeStrings[level]);");
        println("");
        println("// print the detail.");
        // Formats are cached under the untranslated message key, so the bundle lookup and the
        // newline conversion run once per distinct message.
        println("MessageFormat format = (MessageFormat) formatCache.get(message);");
        println("if (format == null) {");
        println("String s = message;");
        println("if (boundle != null) {");
        println("try {");
        println("s = boundle.getString(s);");
        // A missing or non-string bundle entry leaves the key itself as the pattern.
        println("} catch(MissingResourceException ignored) {");
        println("} catch(ClassCastException ignored) {");
        println("}");
        println("}");
        println("StringBuffer buffer = new StringBuffer();");
        println("for (int i = 0; i < s.length(); i++) {");
        println("char ch = s.charAt(i);");
        // The doubled backslash emits the char literal '\n' into the generated code; each newline
        // in the pattern is replaced with the platform line separator.
        println("if (ch == '\\n') {");
        println("buffer.append(lineSeparator);");
        println("} else {");
        println("buffer.append(ch);");
        println("}");
        println("}");
        println("format = new MessageFormat(buffer.toString());");
        println("formatCache.put(message, format);");
        println("}");
        println("writer.print(format.format(params));");
        println("");
        println("// the end of line.");
        println("writer.println();");
        println("writer.flush();");
        println("}");
        // Both FATAL (0) and ERROR (1) set hasError, and FATAL then throws FatalErrorException
        // from fatal().
        println("if (level <= LEVEL_ERROR) {");
        println("hasError = true;");
        println("}");
        println("if (level <= LEVEL_FATAL) {");
        println("fatal();");
        println("}");
        println("}");

        // fatal.
        println("");
        println("public void fatal() {");
        println("throw new FatalErrorException();");
        println("}");
        println("");
        println("public static class FatalErrorException extends RuntimeException {");
        println("private FatalErrorException() {");
        println("super(\"fatal error\");");
        println("}");
        println("}");

        // report methods.
        println("");
        println("private static final Object[] EMPTY_ARRAY = new Object[0];");
        for (int i = 0; i < methodNames.length; i++) {
            // For each level, five parameter shapes are generated: argc -1 takes an Object[], 0
            // passes the shared empty array, and 1 to 3 take p1..pN.
            for (int argc = -1; argc <= 3; argc++) {
                StringBuffer def = new StringBuffer();
                StringBuffer arg = new StringBuffer();

                if (argc == -1) {
                    def.append(", Object[] params");
                    arg.append("params");
                } else if (argc == 0) {
                    arg.append("EMPTY_ARRAY");
                } else {
                    arg.append("new Object[] { ");
                    for (int j = 1; j <= argc; j++) {
                        def.append(", Object p").append(j);
                        arg.append("p").append(j).append(", ");
                    }
                    // For example, argc 2 gives the signature suffix ", Object p1, Object p2" and
                    // the argument "new Object[] { p1, p2, }", where the trailing comma is legal
                    // in a Java array initializer.
                    arg.append("}");
                }

                println("/*public void " + methodNames[i] + "(String sourceName, int line, String message" + def + ") {");
                println("report(" + levelNames[i] + ", sourceName, line, message, " + arg + ");");
                println("}*/");
                println("");
                // Four live overloads per shape: message only (null source, line -1), File, File
                // with line, and Parser.Token, which supplies its own source name and begin line.
                // That gives 6 × 5 × 4 = 120 methods.
                println("public void " + methodNames[i] + "(String message" + def + ") {");
                println("report(" + levelNames[i] + ", (String) null, -1, message, " + arg + ");");
                println("}");
                println("public void " + methodNames[i] + "(File file, String message" + def + ") {");
                println("report(" + levelNames[i] + ", file.toString(), -1, message, " + arg + ");");
                println("}");
                println("public void " + methodNames[i] + "(File file, int line, String message" + def + ") {");
                println("report(" + levelNames[i] + ", file.toString(), line, message, " + arg + ");");
                println("}");
                println("public void " + methodNames[i] + "(Parser.Token token, String message" + def + ") {");
                println("report(" + levelNames[i] + ", token.sourceName(), token.beginLine(), message, " + arg + ");");
                println("}");
            }
        }

        // Closes the generated class and brings the indent counter back to zero.
        println("}");
    }
}

// //////////////////////////////////////////////////////////////////////////////
// File: Log.java
// //////////////////////////////////////////////////////////////////////////////
