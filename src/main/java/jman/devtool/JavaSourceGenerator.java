/*
 * Reads a template file line by line and prints, to standard output, Java statements that
 * reproduce its text. Trimmed lines equal to "]]<<" or ">>[[" switch between raw text mode and
 * code mode; that mode flag persists from one line to the next. Raw lines become println calls on
 * escaped literals, and a >>[[ ... ]]<< span inside them is spliced in as an expression. Code
 * lines pass through unchanged, except that a ]]<< ... >>[[ span turns the line into a println
 * call. Every emitted line goes through outputWar, which uses one shared indent counter to indent
 * blocks by their braces.
 */
package jman.devtool;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

public class JavaSourceGenerator
{
    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

    public JavaSourceGenerator(String filename)
        throws IOException
    {
        // All the work happens here: constructing the object runs the whole conversion and prints
        // the result, and the reader is closed in the finally block even if reading fails.
        LineNumberReader reader = new LineNumberReader(new FileReader(filename));
        try {
            String RAW = "]]<<";
            String WAR = ">>[[";

            String readLine;
            String line;
            // Starts in code mode, and keeps its value across lines, so a span opened on one line
            // can carry its mode onto the next.
            boolean raw = false;
            while ((readLine = reader.readLine()) != null) {
                // Lines are trimmed before marker matching, so leading indentation in the template
                // is lost in both modes.
                line = readLine.trim();

                // A line that is exactly a marker only switches the mode and emits nothing.
                if (line.equals(RAW)) {
                    raw = true;
                    continue;
                } else if (line.equals(WAR)) {
                    raw = false;
                    continue;
                }

                int index;
                if (raw) {

                   index = line.indexOf(WAR);

                   // In raw mode, a leading '#' lets one line of Java pass through as a statement,
                   // with the '#' removed.
                   if (line.trim().startsWith("#")) {
                       // statement line.
                       outputWar(line.trim().substring(1));
                   } else if (index < 0) {
                       // no expression
                       outputWar("println(" + quoted(line.trim()) + ");");
                   } else {
                       // parse expression
                       StringBuffer exp = new StringBuffer();
                       // Seeds the concatenation with an empty literal, so that each later piece
                       // can be prefixed uniformly with ") + (".
                       exp.append("\"\"");
                       while (true) {
                           index = line.indexOf(WAR);
                           if (index < 0) {
                               // Text after the last >>[[ ... ]]<< pair is quoted without
                               // trimming, so its spaces are kept.
                               exp.append(") + (").append(quoted(line));
                               break;
                           }
                           String part = line.substring(0, index);
                           exp.append(") + (").append(quoted(part));
                           line = line.substring(index + WAR.length());

                           index = line.indexOf(RAW);
                           if (index < 0) {
                               // When a >>[[ has no closing ]]<< on this line, the remainder is
                               // treated as an expression and the mode flips to code for the
                               // following lines.
                               exp.append(") + (").append(line);
                               raw = false;
                               break;
                           }
                           part = line.substring(0, index);
                           exp.append(") + (").append(part);
                           line = line.substring(index + RAW.length());
                       }
                       // For example, the raw line Hello >>[[name]]<< ! becomes println(("") +
                       // ("Hello ") + (name) + (" !")); where the literal pieces keep their
                       // spaces.
                       outputWar("println((" + exp + "));");
                   }
               } else {
                   // war
                   index = line.indexOf(RAW);
                   // A code line with no ]]<< is emitted verbatim through outputWar.
                   if (index < 0) {
                       // no expression
                       outputWar(line);
                   } else {
                       // parse expression
                       StringBuffer exp = new StringBuffer();
                       while (true) {
                           index = line.indexOf(RAW);
                           if (index < 0) {
                              // Code before, between and after the spans is appended unquoted, and
                              // each raw span is trimmed and quoted, then the whole is wrapped in
                              // println(( ... )).
                              exp.append(line);
                           } else {
                              String part = line.substring(0, index);
                              exp.append(part);
                              line = line.substring(index + RAW.length());
                              index = line.indexOf(WAR);
                              if (index >= 0) {
                                  part = line.substring(0, index);
                                  exp.append(quoted(part.trim()));
                                  line = line.substring(index + WAR.length());
                                  continue;
                              } else {
                                  exp.append(quoted(line.trim()));
                                  // A ]]<< with no closing >>[[ quotes the rest of the line and
                                  // leaves raw mode on, so the next lines are handled as raw text.
                                  raw = true;
                              }
                           }
                           outputWar("println((" + exp + "));");
                           break;
                       }
                   }
               }
           }
        } finally {
            reader.close();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Private Helper Methods
    ////////////////////////////////////////////////////////////////////////
    private int indent = 0;
    /**
     * Skips blank lines, dedents before a line starting with "}" and indents after one ending with
     * "{", so "} else {" stays level with its if; output uses four spaces per level.
     */
    private void outputWar(String str)
    {
        str = str.trim();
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

    private String quoted(String value)
    {
        StringBuffer  dst = new StringBuffer();
        dst.append("\"");
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
            case '\\':
                dst.append("\\\\");
                break;
            case '"':
                dst.append("\\\"");
                break;
            case '\n':
                dst.append("\\n");
                break;
            case '\r':
                dst.append("\\r");
                break;
            case '\b':
                dst.append("\\b");
                break;
            case '\t':
                dst.append("\\t");
                break;
            case '\f':
                dst.append("\\f");
                break;
            default:
                if (' ' <= ch && ch <= '~') {
                    dst.append(ch);
                } else {
                    String hex = "000" + Integer.toString(ch, 16);
                    hex = hex.toUpperCase().substring(hex.length() - 4);
                    dst.append("\\u" + hex);
                }
            }
        }
        dst.append("\"");
        return dst.toString();
    }

    /**
     * Escapes the trimmed text the same way quoted does, but adds the quotes itself inside a
     * println call, or a print call when newline is false; empty text emits nothing.
     */
    private void outputRaw(String str, boolean newline)
    {
        str = str.trim();
        if (str.length() == 0) {
            return;
        }
        StringBuffer  dst = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            switch (ch) {
            case '\\':
                dst.append("\\\\");
                break;
            case '"':
                dst.append("\\\"");
                break;
            case '\n':
                dst.append("\\n");
                break;
            case '\r':
                dst.append("\\r");
                break;
            case '\b':
                dst.append("\\b");
                break;
            case '\t':
                dst.append("\\t");
                break;
            case '\f':
                dst.append("\\f");
                break;
            default:
                if (' ' <= ch && ch <= '~') {
                    dst.append(ch);
                } else {
                    String hex = "000" + Integer.toString(ch, 16);
                    hex = hex.toUpperCase().substring(hex.length() - 4);
                    dst.append("\\u" + hex);
                }
            }
        }

        if (newline) {
            outputWar("println(\"" + dst + "\");");
        } else {
            outputWar("print(\"" + dst + "\");");
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Main Method.
    ////////////////////////////////////////////////////////////////////////
    public static void main(String[] args)
    {
        try {
            // The single argument is the template path; a missing argument or an I/O failure is
            // caught and only its stack trace is printed.
            new JavaSourceGenerator(args[0]);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}

// //////////////////////////////////////////////////////////////////////////////
// File: JavaSourceGenerator.java
// //////////////////////////////////////////////////////////////////////////////
