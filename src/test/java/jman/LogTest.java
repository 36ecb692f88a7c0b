/*
 * Checks the text jman.Log prints at each level, when hasError turns true, and that fatal stops by
 * throwing. The log helper swaps System.out for a fresh buffer only while a Log is built, so the
 * log's later output still lands in that buffer after the real stream is back. printed reads and
 * empties the buffer, turning the platform line separator into \n.
 */
package jman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * What jman.Log prints, and when it counts an error or stops.
 */
public class LogTest {

    /**
     * The stream in place when the test object is made; put back after each log is built and again
     * after each test.
     */
    private final PrintStream stdout = System.out;
    private ByteArrayOutputStream buffer;

    /** A log at the level that prints into the buffer; it takes System.out when it is made. */
    private Log log(int level) {
        buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            return new Log(level);
        } finally {
            System.setOut(stdout);
        }
    }

    private String printed() {
        // Turning the platform separator into \n keeps the expected strings the same on every
        // system.
        String result = buffer.toString().replace(System.getProperty("line.separator"), "\n");
        // Emptied so each assertion sees only what was printed since the last one.
        buffer.reset();
        return result;
    }

    @After
    public void restore() {
        // A second guard, so a test that fails midway cannot leave System.out pointing at a
        // buffer.
        System.setOut(stdout);
    }

    @Test
    public void sourceAndLinePrefix() {
        Log log = log(Log.LEVEL_ERROR);
        // {0} and {1} are filled from the extra arguments in order, giving "at x and 2".
        log.error(new File("g.jman"), 3, "at {0} and {1}", "x", new Integer(2));
        log.error(new File("my file.jman"), 3, "m");
        log.error(new File("c:g.jman"), "m");
        log.error(new File("g.jman"), 0, "m");
        log.error("two\nlines");
        assertEquals("g.jman:3: at x and 2\n\"my file.jman\":3: m\n\"c:g.jman\": m\ng.jman: m\ntwo\nlines\n", printed());
    }

    @Test
    public void levelsAndHasError() {
        Log log = log(Log.LEVEL_WARNING);
        log.warn("w");
        log.inform("i");
        assertFalse(log.hasError());
        log.error("e");
        assertTrue(log.hasError());
        // At the warning level warnings gain the "warning: " prefix, errors print bare, and inform
        // prints nothing.
        assertEquals("warning: w\ne\n", printed());

        // An error below the level is not printed, but it is counted.
        log = log(Log.LEVEL_FATAL);
        log.error("e");
        assertTrue(log.hasError());
        assertEquals("", printed());

        log = log(Log.LEVEL_VERBOSE);
        log.inform("i");
        log.verbose("v");
        log.verbosest("s");
        // At the verbose level inform and verbose print bare and verbosest is dropped.
        assertEquals("i\nv\n", printed());

        log = log(Log.LEVEL_VERBOSEST);
        log.verbose("v");
        log.verbosest("s");
        // At the verbosest level both lines gain labels, and none of these calls marks the log as
        // having an error.
        assertEquals("verbose information: v\nverboser information: s\n", printed());
        assertFalse(log.hasError());
    }

    @Test
    public void fatalThrows() {
        Log log = log(Log.LEVEL_FATAL);
        try {
            // With a file and line, fatal prints like error, marks the log as having an error and
            // then throws.
            log.fatal(new File("g.jman"), 2, "bad {0}", "x");
            fail();
        } catch (Log.FatalErrorException e) {
            assertTrue(log.hasError());
            assertEquals("g.jman:2: bad x\n", printed());
        }
        // fatal() only stops: what stopped was reported before.
        log = log(Log.LEVEL_FATAL);
        try {
            log.fatal();
            fail();
        } catch (Log.FatalErrorException e) {
            // With no message nothing is printed and no error is counted.
            assertFalse(log.hasError());
            assertEquals("", printed());
        }
    }
}
