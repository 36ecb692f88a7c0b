/*
 * Formats diagnostic messages and writes them to standard output through one PrintWriter,
 * filtering them by a verbosity threshold fixed at construction. Every public reporting method
 * leads to report. It prints an optional location prefix, a label for the level, and a
 * MessageFormat pattern that is looked up in an optional resource bundle and cached by key. A
 * report at error level or below sets an error flag whether or not the message is shown. A
 * fatal-level report then throws FatalErrorException, so no fatal overload ever returns normally.
 * The overload families differ only in level, in how the location is given (none, File, File plus
 * line, or parser token) and in how many format arguments are packed into the array.
 */
package jman;

import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jman.parser.BasicParser;

/**
 * A console to print information and error messages.
 *
 */
public class Log {

    /**
     * Creates a logger to the standard output.
     */
    public Log() {
	// The default logger prints only fatal messages, to standard output; errors still set hasError
	// but are not shown, and warnings are dropped.
	this(LEVEL_FATAL);
    }

    /**
     * Creates a logger for a given verbose level.
     */
    public Log(int verboseLevel) {
	// Passes a null bundle, so each message key is used directly as its own pattern.
	this(verboseLevel, null);
    }

    /**
     * Creates a logger.
     */
    public Log(int verboseLevel, ResourceBundle bundle) {
	this.verboseLevel = verboseLevel;
	this.bundle = bundle;
	// Each Log wraps System.out in its own PrintWriter without autoflush, so report has to flush
	// after every message for the text to appear.
	writer = new PrintWriter(System.out);
	// Field initializers have already filled informationTypeStrings by this point. Below the
	// verbosest level, verbose messages lose their label; only at LEVEL_VERBOSEST do they keep it,
	// so they can be told apart from verbosest ones. The array belongs to this instance, so the
	// change affects only this log.
	if (verboseLevel < LEVEL_VERBOSEST)
	    informationTypeStrings[LEVEL_VERBOSE] = "";
    }

    /**
     * Flushes this log stream.
     */
    public void close() {
	// Flushes but does not close, so System.out stays open and this log can still be used
	// afterwards.
	writer.flush();
    }

    /**
     * Destructor.
     */
    protected void finalize() {
	// Runs only if the garbage collector finalizes the instance; because report flushes after
	// every message, this normally has nothing left to write.
	close();
    }

    /**
     * Indexed by level, so its order must match LEVEL_FATAL through LEVEL_VERBOSEST (0 to 5). A
     * level outside 0..5 that passes the verbosity test makes report throw
     * ArrayIndexOutOfBoundsException. Only warning, verbose and verbosest messages get a visible
     * label.
     */
    private final String[] informationTypeStrings = {
	"", // FATAL
	"", "warning: " , "", "verbose information: ", "verboser information: "
    };

    /**
     * A message is printed if and only if its level is at most this value. For example, with
     * LEVEL_WARNING (2), fatal, error and warning messages print, while information (3) and higher
     * are dropped.
     */
    private final int verboseLevel;
    /**
     * May be null; in that case message keys serve as the patterns themselves.
     */
    private final ResourceBundle bundle;
    private final PrintWriter writer;
    /**
     * Set by any report at error or fatal level, including reports the threshold hides, and never
     * cleared again.
     */
    private boolean hasError = false;

    /**
     * Returns true iff any error occurred.
     */
    public boolean hasError() {
	return hasError;
    }

    /**
     * Verbose levels.
     */
    public static final int LEVEL_FATAL = 0;
    /**
     * Lower numbers are more severe: report treats every level up to LEVEL_ERROR as an error and
     * LEVEL_FATAL as fatal.
     */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_INFORMATION = 3;
    public static final int LEVEL_VERBOSE = 4;
    public static final int LEVEL_VERBOSEST = 5;

    /**
     * Replaces each '\n' in a pattern so that multi-line messages use the platform separator; if
     * the property is unset, the empty fallback joins such lines.
     */
    private String lineSeparator = System.getProperty("line.separator", "");
    /**
     * Maps the key as passed in, not the bundle text, to its compiled MessageFormat, so each key
     * is looked up and parsed only once per log; entries are never removed.
     */
    private Map formatCache = new HashMap();

    /**
     * Prints a message if its level is within the verbose level.
     */
    public void report(
	int level, String source, int line, String s, Object[] param
    ) {
	// The threshold only controls printing; the error flag and the fatal throw at the end still
	// happen for hidden messages.
	if (verboseLevel >= level) {
	    boolean printed = false;
	    if (source != null) {
		// A source name containing a colon or a space is quoted so the colon that ends the
		// location stays unambiguous; for example, my file.jman prints as "my file.jman": while
		// a.jman prints as a.jman:.
		if (
		    source.indexOf(':') >= 0 ||
		    source.indexOf(' ') >= 0
		)
		    writer.print("\"" + source + "\"");
		else
		    writer.print(source);
		writer.print(":");
		printed = true;
	    }
	    // Only positive line numbers are printed; the overloads pass -1 to mean no line, and 0 is
	    // treated the same way.
	    if (line > 0) {
		writer.print(line);
		writer.print(":");
		printed = true;
	    }
	    if (printed)
		writer.print(' ');
	    writer.print(informationTypeStrings[level]);
	    // The cache is keyed by s itself, so the bundle lookup and the separator rewrite happen
	    // only on the first use of each key.
	    MessageFormat format = (MessageFormat)formatCache.get(s);
	    if (format == null) {
		String text = s;
		// A missing key, or a bundle value that is not a String, leaves the key itself as the
		// pattern, so the report is still printed without a translation.
		if (bundle != null)
		    try {
		        text = bundle.getString(text);
		    } catch (MissingResourceException e) {
		        // just ignore it
		    } catch (ClassCastException e) {
		        // just ignore it
		    }
		StringBuffer buf = new StringBuffer();
		// Rewrites each '\n' to the platform separator before compiling; for example, where the
		// separator is "\r\n", the pattern "a\nb" becomes "a\r\nb".
		for (int i = 0; i < text.length(); ++i) {
		    char ch = text.charAt(i);
		    if (ch == '\n')
			buf.append(lineSeparator);
		    else
			buf.append(ch);
		}
		// The pattern follows MessageFormat syntax: {0}, {1} and so on are filled from param, and
		// single quotes act as escapes, so a literal apostrophe must be written twice. A malformed
		// pattern makes this constructor throw IllegalArgumentException.
		format = new MessageFormat(buf.toString());
		formatCache.put(s, format);
	    }
	    // With fewer arguments than placeholders, MessageFormat leaves each missing one as literal
	    // text; for example, key "bad {0}" reported with EMPTY_ARRAY prints "bad {0}".
	    writer.print(format.format(param));
	    writer.println();
	    // Flushing here means the message is already written out when fatal throws right after.
	    writer.flush();
	}
	// Set regardless of the threshold, so a log built at LEVEL_FATAL still records hidden errors.
	if (level <= LEVEL_ERROR)
	    hasError = true;
	// Thrown only after printing, so a shown fatal message always appears before the exception
	// unwinds.
	if (level <= LEVEL_FATAL)
	    fatal();
    }

    /***** Reporters *****/

    /**
     * Throw an exception when a fatal error occurs.
     */
    public void fatal() {
	// Calling this directly aborts without printing anything and without setting hasError.
	throw new FatalErrorException();
    }

    /**
     * A exception thrown when a fatal error occurs.
     */
    public static class FatalErrorException extends RuntimeException {
	/**
	 * The private constructor lets only Log create this exception; because it is a
	 * RuntimeException, the reporting methods need no throws clause.
	 */
	private FatalErrorException() {
	    super("fatal error");
	}
    }

    /**
     * One shared zero-length argument array for the overloads without arguments; MessageFormat
     * only reads it, so sharing it across calls keeps no state.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Every fatal overload ends in report at LEVEL_FATAL and therefore always throws
     * FatalErrorException, even when the threshold hides the message. A null source here means no
     * location prefix is printed.
     */
    public void fatal(String s, Object[] param) {
	report(LEVEL_FATAL, (String)null, -1, s, param);
    }

    public void fatal(File source, String s, Object[] param) {
	// File variants print source.toString() with no line number; a null File throws
	// NullPointerException before anything is reported or flagged.
	report(LEVEL_FATAL, source.toString(), -1, s, param);
    }

    public void fatal(File source, int line, String s, Object[] param) {
	report(LEVEL_FATAL, source.toString(), line, s, param);
    }

    public void fatal(BasicParser.Token source, String s, Object[] param) {
	// Token variants take the location from the token's source name and begin line; a begin line
	// of 0 or less is left out of the prefix.
	report(LEVEL_FATAL, source.sourceName(), source.beginLine(), s, param);
    }

    public void fatal(String s) {
	report(LEVEL_FATAL, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void fatal(File source, String s) {
	report(LEVEL_FATAL, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void fatal(File source, int line, String s) {
	report(LEVEL_FATAL, source.toString(), line, s, EMPTY_ARRAY);
    }

    public void fatal(BasicParser.Token source, String s) {
	report(
	    LEVEL_FATAL, source.sourceName(), source.beginLine(),
	    s, EMPTY_ARRAY
	);
    }

    /**
     * The one-, two- and three-argument forms wrap their values in a new array for {0}, {1} and
     * {2}; MessageFormat prints a null argument as "null".
     */
    public void fatal(String s, Object o) {
	report(LEVEL_FATAL, (String)null, -1, s, new Object[] {o});
    }

    public void fatal(File source, String s, Object o) {
	report(LEVEL_FATAL, source.toString(), -1, s, new Object[] {o});
    }

    public void fatal(File source, int line, String s, Object o) {
	report(LEVEL_FATAL, source.toString(), line, s, new Object[] {o});
    }

    public void fatal(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_FATAL, source.sourceName(), source.beginLine(),
	    s, new Object[] {o}
	);
    }

    public void fatal(String s, Object o1, Object o2) {
	report(LEVEL_FATAL, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void fatal(File source, String s, Object o1, Object o2) {
	report(LEVEL_FATAL, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void fatal(File source, int line, String s, Object o1, Object o2) {
	report(LEVEL_FATAL, source.toString(), line, s, new Object[] {o1, o2});
    }

    public void fatal(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_FATAL, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    public void fatal(String s, Object o1, Object o2, Object o3) {
	report(
	    LEVEL_FATAL, (String)null, -1, s, new Object[] {o1, o2, o3}
	);
    }

    public void fatal(File source, String s, Object o1, Object o2, Object o3) {
	report(
	    LEVEL_FATAL, source.toString(), -1, s, new Object[] {o1, o2, o3}
	);
    }

    public void fatal(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_FATAL, source.toString(), line, s, new Object[] {o1, o2, o3}
	);
    }

    public void fatal(
	BasicParser.Token source, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_FATAL, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

    /**
     * Error overloads print only when the threshold is at least LEVEL_ERROR, but they always set
     * hasError and then return normally, so processing can go on and report further errors.
     */
    public void error(String s, Object[] param) {
	report(LEVEL_ERROR, (String)null, -1, s, param);
    }

    public void error(File source, String s, Object[] param) {
	report(LEVEL_ERROR, source.toString(), -1, s, param);
    }

    public void error(File source, int line, String s, Object[] param) {
	report(LEVEL_ERROR, source.toString(), line, s, param);
    }

    public void error(BasicParser.Token source, String s, Object[] param) {
	report(LEVEL_ERROR, source.sourceName(), source.beginLine(), s, param);
    }

    public void error(String s) {
	report(LEVEL_ERROR, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void error(File source, String s) {
	report(LEVEL_ERROR, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void error(File source, int line, String s) {
	report(LEVEL_ERROR, source.toString(), line, s, EMPTY_ARRAY);
    }

    public void error(BasicParser.Token source, String s) {
	report(
	    LEVEL_ERROR, source.sourceName(), source.beginLine(), s, EMPTY_ARRAY
	);
    }

    public void error(String s, Object o) {
	report(LEVEL_ERROR, (String)null, -1, s, new Object[] {o});
    }

    public void error(File source, String s, Object o) {
	report(LEVEL_ERROR, source.toString(), -1, s, new Object[] {o});
    }

    public void error(File source, int line, String s, Object o) {
	report(LEVEL_ERROR, source.toString(), line, s, new Object[] {o});
    }

    public void error(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_ERROR, source.sourceName(), source.beginLine(), s,
	    new Object[] {o}
	);
    }

    public void error(String s, Object o1, Object o2) {
	report(LEVEL_ERROR, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void error(File source, String s, Object o1, Object o2) {
	report(LEVEL_ERROR, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void error(File source, int line, String s, Object o1, Object o2) {
	report(LEVEL_ERROR, source.toString(), line, s, new Object[] {o1, o2});
    }

    public void error(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_ERROR, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    public void error(String s, Object o1, Object o2, Object o3) {
	report(LEVEL_ERROR, (String)null, -1, s, new Object[] {o1, o2, o3});
    }

    public void error(File source, String s, Object o1, Object o2, Object o3) {
	report(LEVEL_ERROR, source.toString(), -1, s, new Object[] {o1, o2, o3});
    }

    public void error(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_ERROR, source.toString(), line, s, new Object[] {o1, o2, o3}
	);
    }

    public void error(BasicParser.Token source, String s, Object o1, Object o2, Object o3) {
	report(
	    LEVEL_ERROR, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

    /**
     * Warnings print "warning: " after the location and, unlike errors, leave hasError unchanged.
     */
    public void warn(String s, Object[] param) {
	report(LEVEL_WARNING, (String)null, -1, s, param);
    }

    public void warn(File source, String s, Object[] param) {
	report(LEVEL_WARNING, source.toString(), -1, s, param);
    }

    public void warn(File source, int line, String s, Object[] param) {
	report(LEVEL_WARNING, source.toString(), line, s, param);
    }

    public void warn(BasicParser.Token source, String s, Object[] param) {
	report(LEVEL_WARNING, source.sourceName(), source.beginLine(), s, param);
    }

    public void warn(String s) {
	report(LEVEL_WARNING, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void warn(File source, String s) {
	report(LEVEL_WARNING, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void warn(File source, int line, String s) {
	report(LEVEL_WARNING, source.toString(), line, s, EMPTY_ARRAY);
    }

    public void warn(BasicParser.Token source, String s) {
	report(
	    LEVEL_WARNING, source.sourceName(), source.beginLine(), s, EMPTY_ARRAY
	);
    }

    public void warn(String s, Object o) {
	report(LEVEL_WARNING, (String)null, -1, s, new Object[] {o});
    }

    public void warn(File source, String s, Object o) {
	report(LEVEL_WARNING, source.toString(), -1, s, new Object[] {o});
    }

    public void warn(File source, int line, String s, Object o) {
	report(LEVEL_WARNING, source.toString(), line, s, new Object[] {o});
    }

    public void warn(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_WARNING, source.sourceName(), source.beginLine(), s,
	    new Object[] {o}
	);
    }

    public void warn(String s, Object o1, Object o2) {
	report(LEVEL_WARNING, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void warn(File source, String s, Object o1, Object o2) {
	report(LEVEL_WARNING, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void warn(File source, int line, String s, Object o1, Object o2) {
	report(LEVEL_WARNING, source.toString(), line, s, new Object[] {o1, o2});
    }

    public void warn(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_WARNING, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    public void warn(String s, Object o1, Object o2, Object o3) {
	report(LEVEL_WARNING, (String)null, -1, s, new Object[] {o1, o2, o3});
    }

    public void warn(File source, String s, Object o1, Object o2, Object o3) {
	report(LEVEL_WARNING, source.toString(), -1, s, new Object[] {o1, o2, o3});
    }

    public void warn(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_WARNING, source.toString(), line, s, new Object[] {o1, o2, o3}
	);
    }

    public void warn(BasicParser.Token source, String s, Object o1, Object o2, Object o3) {
	report(
	    LEVEL_WARNING, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

    /**
     * Information messages carry no label and print from LEVEL_INFORMATION upward.
     */
    public void inform(String s, Object[] param) {
	report(LEVEL_INFORMATION, (String)null, -1, s, param);
    }

    public void inform(File source, String s, Object[] param) {
	report(LEVEL_INFORMATION, source.toString(), -1, s, param);
    }

    public void inform(File source, int line, String s, Object[] param) {
	report(LEVEL_INFORMATION, source.toString(), line, s, param);
    }

    public void inform(BasicParser.Token source, String s, Object[] param) {
	report(
	    LEVEL_INFORMATION, source.sourceName(), source.beginLine(), s, param 
	);
    }

    public void inform(String s) {
	report(LEVEL_INFORMATION, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void inform(File source, String s) {
	report(LEVEL_INFORMATION, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void inform(File source, int line, String s) {
	report(LEVEL_INFORMATION, source.toString(), line, s, EMPTY_ARRAY);
    }

    public void inform(BasicParser.Token source, String s) {
	report(
	    LEVEL_INFORMATION, source.sourceName(), source.beginLine(),
	    s, EMPTY_ARRAY
	);
    }

    public void inform(String s, Object o) {
	report(LEVEL_INFORMATION, (String)null, -1, s, new Object[] {o});
    }

    public void inform(File source, String s, Object o) {
	report(LEVEL_INFORMATION, source.toString(), -1, s, new Object[] {o});
    }

    public void inform(File source, int line, String s, Object o) {
	report(LEVEL_INFORMATION, source.toString(), line, s, new Object[] {o});
    }

    public void inform(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_INFORMATION, source.sourceName(), source.beginLine(), s, 
	    new Object[] {o}
	);
    }

    public void inform(String s, Object o1, Object o2) {
	report(LEVEL_INFORMATION, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void inform(File source, String s, Object o1, Object o2) {
	report(LEVEL_INFORMATION, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void inform(File source, int line, String s, Object o1, Object o2) {
	report(
	    LEVEL_INFORMATION, source.toString(), line, s, new Object[] {o1, o2}
	);
    }

    public void inform(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_INFORMATION, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    public void inform(String s, Object o1, Object o2, Object o3) {
	report(
	    LEVEL_INFORMATION, (String)null, -1, s, new Object[] {o1, o2, o3}
	);
    }

    public void inform(
	File source, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_INFORMATION, source.toString(), -1,
	    s, new Object[] {o1, o2, o3}
	);
    }

    public void inform(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_INFORMATION, source.toString(), line,
	    s, new Object[] {o1, o2, o3}
	);
    }

    public void inform(
	BasicParser.Token source, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_INFORMATION, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

    /**
     * Verbose messages carry "verbose information: " only when the log was built at
     * LEVEL_VERBOSEST; at LEVEL_VERBOSE they print unlabeled, which the constructor arranges.
     */
    public void verbose(String s, Object[] param) {
	report(LEVEL_VERBOSE, (String)null, -1, s, param);
    }

    public void verbose(File source, String s, Object[] param) {
	report(LEVEL_VERBOSE, source.toString(), -1, s, param);
    }

    public void verbose(File source, int line, String s, Object[] param) {
	report(LEVEL_VERBOSE, source.toString(), line, s, param);
    }

    public void verbose(BasicParser.Token source, String s, Object[] param) {
	report(LEVEL_VERBOSE, source.sourceName(), source.beginLine(), s, param);
    }

    public void verbose(String s) {
	report(LEVEL_VERBOSE, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void verbose(File source, String s) {
	report(LEVEL_VERBOSE, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void verbose(File source, int line, String s) {
	report(LEVEL_VERBOSE, source.toString(), line, s, EMPTY_ARRAY);
    }

    public void verbose(BasicParser.Token source, String s) {
	report(
	    LEVEL_VERBOSE, source.sourceName(), source.beginLine(), s, EMPTY_ARRAY
	);
    }

    public void verbose(String s, Object o) {
	report(LEVEL_VERBOSE, (String)null, -1, s, new Object[] {o});
    }

    public void verbose(File source, String s, Object o) {
	report(LEVEL_VERBOSE, source.toString(), -1, s, new Object[] {o});
    }

    public void verbose(File source, int line, String s, Object o) {
	report(LEVEL_VERBOSE, source.toString(), line, s, new Object[] {o});
    }

    public void verbose(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_VERBOSE, source.sourceName(), source.beginLine(), s,
	    new Object[] {o}
	);
    }

    public void verbose(String s, Object o1, Object o2) {
	report(LEVEL_VERBOSE, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void verbose(File source, String s, Object o1, Object o2) {
	report(LEVEL_VERBOSE, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void verbose(File source, int line, String s, Object o1, Object o2) {
	report(LEVEL_VERBOSE, source.toString(), line, s, new Object[] {o1, o2});
    }

    public void verbose(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_VERBOSE, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    public void verbose(String s, Object o1, Object o2, Object o3) {
	report(LEVEL_VERBOSE, (String)null, -1, s, new Object[] {o1, o2, o3});
    }

    public void verbose(File source, String s, Object o1, Object o2, Object o3){
	report(LEVEL_VERBOSE, source.toString(), -1, s, new Object[] {o1, o2, o3});
    }

    public void verbose(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_VERBOSE, source.toString(), line, s, new Object[] {o1, o2, o3}
	);
    }

    public void verbose(
	BasicParser.Token source, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_VERBOSE, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

    /**
     * Verbosest messages always carry "verboser information: " and print only when the threshold
     * is LEVEL_VERBOSEST or higher.
     */
    public void verbosest(String s, Object[] param) {
	report(LEVEL_VERBOSEST, (String)null, -1, s, param);
    }

    public void verbosest(File source, String s, Object[] param) {
	report(LEVEL_VERBOSEST, source.toString(), -1, s, param);
    }

    public void verbosest(File source, int line, String s, Object[] param) {
	report(LEVEL_VERBOSEST, source.toString(), line, s, param);
    }

    public void verbosest(BasicParser.Token source, String s, Object[] param) {
	report(
	    LEVEL_VERBOSEST, source.sourceName(), source.beginLine(), s, param
	);
    }

    public void verbosest(String s) {
	report(LEVEL_VERBOSEST, (String)null, -1, s, EMPTY_ARRAY);
    }

    public void verbosest(File source, String s) {
	report(LEVEL_VERBOSEST, source.toString(), -1, s, EMPTY_ARRAY);
    }

    public void verbosest(File source, int line, String s) {
	report(LEVEL_VERBOSEST, source.toString(), line, s, EMPTY_ARRAY);
    }

    /**
     * As with every Token variant, the token must be non-null, because its source name and begin
     * line are read before report decides whether to print.
     */
    public void verbosest(BasicParser.Token source, String s) {
	report(
	    LEVEL_VERBOSEST, source.sourceName(), source.beginLine(),
	    s, EMPTY_ARRAY
	);
    }

    public void verbosest(String s, Object o) {
	report(LEVEL_VERBOSEST, (String)null, -1, s, new Object[] {o});
    }

    public void verbosest(File source, String s, Object o) {
	report(LEVEL_VERBOSEST, source.toString(), -1, s, new Object[] {o});
    }

    public void verbosest(File source, int line, String s, Object o) {
	report(LEVEL_VERBOSEST, source.toString(), line, s, new Object[] {o});
    }

    public void verbosest(BasicParser.Token source, String s, Object o) {
	report(
	    LEVEL_VERBOSEST, source.sourceName(), source.beginLine(),
	    s, new Object[] {o}
	);
    }

    public void verbosest(String s, Object o1, Object o2) {
	report(LEVEL_VERBOSEST, (String)null, -1, s, new Object[] {o1, o2});
    }

    public void verbosest(File source, String s, Object o1, Object o2) {
	report(LEVEL_VERBOSEST, source.toString(), -1, s, new Object[] {o1, o2});
    }

    public void verbosest(
	File source, int line, String s, Object o1, Object o2
    ) {
	report(
	    LEVEL_VERBOSEST, source.toString(), line, s, new Object[] {o1, o2}
	);
    }

    public void verbosest(BasicParser.Token source, String s, Object o1, Object o2) {
	report(
	    LEVEL_VERBOSEST, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2}
	);
    }

    /**
     * Like every overload here, this builds its argument array before report checks the threshold,
     * so the array is created even for messages that are dropped.
     */
    public void verbosest(String s, Object o1, Object o2, Object o3) {
	report(LEVEL_VERBOSEST, (String)null, -1, s, new Object[] {o1, o2, o3});
    }

    public void verbosest(
	File source, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_VERBOSEST, source.toString(), -1, s, new Object[] {o1, o2, o3}
	);
    }

    public void verbosest(
	File source, int line, String s, Object o1, Object o2, Object o3
    ) {
	report(
	    LEVEL_VERBOSEST, source.toString(), line, s, new Object[] {o1, o2, o3}
	);
    }

    public void verbosest(
	BasicParser.Token source, String s, Object o1, Object o2, Object o3
    ) {
	// Same path as the other Token variants: source name and begin line form the prefix, and the
	// three values fill {0}, {1} and {2}.
	report(
	    LEVEL_VERBOSEST, source.sourceName(), source.beginLine(),
	    s, new Object[] {o1, o2, o3}
	);
    }

}
