package symantec.itools.lang;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;

/**
 *  Provides a simple logging facility for programmers to help them
 *  debug their programs.
 */
public class Debug {
    /**
     * Null means logging is off, and every write call is then a no-op. It is set once by setWriter
     * and cleared by finish.
     */
    protected static PrintWriter writer;
    protected static String OSName;
    protected static String OSVersion;
    protected static String OSPlatform;

    // Prevent instance creation
    protected Debug() {
    }

    /**
     * Converts the long number into a string.
     */

    private static String convertLineNumber(long lineNumber) {
        // -1 is the value getLineNumber returns when it cannot find a line number.
        if (lineNumber == -1L)
            return "Unknown line";
        else
            return Long.toString(lineNumber);
    }

    /**
     *  Flushes the remaining information in the buffers and
     *  closes the stream.
     */

    public static synchronized void finish() {
        StringBuffer buf;
        DateFormat dateFormat;
        Calendar calendar;

        // Without a writer there is nothing to close, so calling finish twice is harmless.
        if (writer == null)
            return;

        // Add the new line
        writer.println();

        // Format the end of log line
        buf = new StringBuffer();
        buf.append("End of debugging log - Time: ");

        dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
        calendar = Calendar.getInstance();
        buf.append(dateFormat.format(calendar.getTime()));

        writer.println(buf);

        // close the file stream
        writer.close();
        // Clearing the field lets a later setWriter call open a new log.
        writer = null;
    }

    /**
     * Determines the line number of your code that called this
     *  function.  Its best to call this function immediately
     *  followed by one of the similarly named "write" methods.
     *
     *  @return the line number.  If one couldn't be determined,
     *  -1 is returned
     *
     *  @see Debug#write(Object, long, java.lang.Throwable)
     *  @see Debug#write(Object, long, java.lang.String, java.lang.String)
     *  @see Debug#write(Object, long, java.lang.String)
     */

    public static synchronized long getLineNumber() {
        long lineNumber;
        Throwable throwable;
        StringWriter sWriter;
        BufferedReader buffReader;
        String line;

        // Capture the stack trace
        throwable = new Throwable().fillInStackTrace();

        sWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sWriter));
        buffReader = new BufferedReader(new StringReader(sWriter.toString()));

        try {
            // skip first two lines, they're not relevant
            buffReader.readLine();
            buffReader.readLine();

            // get the info of the caller
            line = buffReader.readLine();
            // A trace with fewer than three lines has no caller frame, so -1 is returned.
            if (line != null) {
                // Takes the text between the last ':' and the closing parenthesis; "\tat
                // pkg.Foo.bar(Foo.java:42)" yields "42". A frame without line information, such as
                // "(Unknown Source)", has no ':'. Its text does not parse, and -1 is returned.
                line = line.substring(line.lastIndexOf(':') + 1, line.length() - 1);
                lineNumber = Long.parseLong(line);
            } else
                lineNumber = -1L;
        } catch (IOException e) {
            lineNumber = -1L;
        } catch (NumberFormatException e) {
            lineNumber = -1L;
        }

        return lineNumber;
    }

    /**
     * Sets the debug log file.  When the application starts, call
     *  this passing it an instance of it's main class for "clazz".
     *
     *  @param file the name of the log file.  This file will be
     *  created if it does not exist; otherwise, it will be overwritten.
     *  @param clazz an instance of itself, "this"
     *  @param version the version number of the component (good
     *  to use CVS macros <code>$Name$ $Date$</code>)
     *
     *  @return false if the output stream was previously set by another
     *  thread.
     *
     *  @see #setWriter(URL, Object, String)
     *  @see #setWriter(OutputStream, Object, String)
     *  @see #setWriter(Writer, Object, String)
     */

    public static synchronized boolean setWriter(File file, Object clazz, String version) throws IOException {
        if (writer != null)
            return false; // set before: leave the file untouched
        return setWriter(new FileWriter(file), clazz, version);
    }

    /**
     * Sets the print writer.  When the application starts, call
     *  this passing it an instance of its main class for "clazz".
     *
     *  @param out the output stream
     *  @param clazz an instance of itself, "this"
     *  @param version the version number of the component (good
     *  to use CVS macros <code>$Name$ $Date$</code>)
     *
     *  @return false if the output stream was previously set by another
     *  thread.
     *
     *  @see #setWriter(File, Object, java.lang.String)
     *  @see #setWriter(URL, Object, java.lang.String)
     *  @see #setWriter(Writer, Object, java.lang.String)
     */

    public static synchronized boolean setWriter(OutputStream out, Object clazz, String version) {
        // The wrapper uses the platform default charset. If a writer is already set, nothing is
        // written to the stream and it is left open.
        return setWriter(new OutputStreamWriter(out), clazz, version);
    }

    /**
     * Sets the print writer.  When the application starts, call
     *  this passing it an instance of its main class for "clazz".
     *
     *  @param out the output stream
     *  @param clazz an instance of itself, "this"
     *  @param version the version number of the component (good
     *  to use CVS macros <code>$Name$ $Date$</code>)
     *
     *  @return false if the output stream was previously set by another
     *  thread.
     *
     *  @see #setWriter(File, Object, java.lang.String)
     *  @see #setWriter(OutputStream, Object, java.lang.String)
     *  @see #setWriter(URL, Object, java.lang.String)
     */

    public static synchronized boolean setWriter(Writer out, Object clazz, String version) {
        StringBuffer buf;
        DateFormat dateFormat;
        Calendar calendar;

        // Only the first call takes effect. Later calls return false and leave both the current
        // log and the passed writer untouched.
        if (writer == null) {
            // make PrintWriter
            writer = new PrintWriter(out, true);

            // First thing printed out is the date and the OS name
            writer.println("OS Information:");
            writer.println("   - OS          : " + OSName);
            writer.println("   - Version     : " + OSVersion);
            writer.println("   - Platform    : " + OSPlatform);
            // A missing system property is printed as "null".
            writer.println("   - JDK Version : " + System.getProperty("java.version"));
            writer.println("   - JDK Vendor  : " + System.getProperty("java.vendor"));
            writer.println();

            // Program info
            writer.println("Program Information:");
            // clazz must not be null; only its runtime class name is logged.
            writer.println("   - Main Class : " + clazz.getClass().getName());
            writer.println("   - Version    : " + version);
            writer.println();

            // Format the start of log line
            buf = new StringBuffer();
            buf.append("Start of debugging log - Time: ");

            // FULL style in the default locale, the same format finish uses for the closing line.
            dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            calendar = Calendar.getInstance();
            buf.append(dateFormat.format(calendar.getTime()));

            writer.println(buf);
            writer.println();

            return true;
        } else
            return false;
    }

    /**
     * Sets the debug log file.  When the application starts, call
     *  this passing it an instance of it's main class for "clazz".
     *
     *  @param file the name of the log file.  This file will be
     *  created if it does not exist; otherwise, it will be overwritten.
     *  @param clazz an instance of itself, "this"
     *  @param version the version number of the component (good
     *  to use CVS macros <code>$Name$ $Date$</code>)
     *
     *  @return false if the output stream was previously set by another
     *  thread.
     *
     *  @see #setWriter(File, Object, String)
     *  @see #setWriter(java.net.URL, Object, String)
     *  @see #setWriter(Writer, Object, String)
     */

    public static synchronized boolean setWriter(String file, Object clazz, String version) throws IOException {
        return setWriter(new File(file), clazz, version);
    }

    /**
     * Sets the debug log file.  When the application starts,
     *  call this passing it an instance of it's main class for
     *  "clazz".
     *
     *  @param url the name of the log file.  This file will be
     *  created if it does not exist; otherwise, it will be overwritten.
     *  @param clazz an instance of itself, "this"
     *  @param version the version number of the component (good
     *  to use CVS macros <code>$Name$ $Date$</code>)
     *
     *  @return false if the output stream was previously set by another
     *  thread.
     *
     *  @see #setWriter(File, Object, java.lang.String)
     *  @see #setWriter(OutputStream, Object, String)
     *  @see #setWriter(Writer, Object, String)
     */

    public static synchronized boolean setWriter(URL url, Object clazz, String version) throws IOException {
        String path;
        try {
            // For example, "file:/tmp/my%20log.txt" gives "/tmp/my log.txt". Only the path part is
            // used, so any host in the URL is ignored.
            path = url.toURI().getPath(); // decoded, without the query
        } catch (URISyntaxException e) {
            path = url.getPath(); // not escaped (as File.toURL makes it): the path is the file name
        }
        return setWriter(path, clazz, version);
    }

    /**
     * Writes the information to the the log file prefixed with
     *  the line number.
     *  
     *  @param src what the information is coming from, usually
     *  "this"
     *  @param lineNumber where the call was make from in the
     *  source code
     *  @param information the information to add to the log
     *
     *  @see #getLineNumber()
     */

    public static synchronized void write(Object src, long lineNumber, String information) {
        // src must not be null. Its class name prefixes the line, as in "pkg.Foo :: 42 ::
        // started".
        if (writer != null)
            writer.println(src.getClass().getName() + " :: " + convertLineNumber(lineNumber) + " :: "
                    + information);
    }

    /**
     * Writes an action and the result of that action to the log.
     *
     *  @param src what the information is coming from, usually
     *  "this"
     *  @param lineNumber the line number of the source code
     *  @param action an action expression.  Something like
     *  <code>2 + 2</code>
     *  @param result the result of the action.  Something like
     *  <code>4</code>
     *
     *  @see #getLineNumber()
     */

    public static synchronized void write(Object src, long lineNumber, String action, String result) {
        if (writer != null)
            writer.println(src.getClass().getName() + " :: " + convertLineNumber(lineNumber) + " :: "
                    + action + " :: " + result);
    }

    /**
     * Writes the exception message and its stack trace to the log file.
     *  
     *  @param src what the information is coming from, usually
     *  "this"
     *  @param lineNumber the line number of the source code
     *  @param ex the exception to add to the log
     *
     *  @see #getLineNumber()
     */

    public static synchronized void write(Object src, long lineNumber, Throwable ex) {
        if (writer != null) {
            // A throwable without a message prints "null" after the second separator.
            writer.println(src.getClass().getName() + " :: " + convertLineNumber(lineNumber) + " :: "
                    + ex.getMessage());
            ex.printStackTrace(writer);
        }
    }

    /**
     * Writes information to the the log file raw.  No preformatting
     *  done.
     *  
     *  @param information the information to add to the log
     */

    public static synchronized void write(String information) {
        if (writer != null)
            writer.println(information);
    }

    static {
        // Retrieve operating system information.
        OSName = System.getProperty("os.name");
        // Read once when the class loads; setWriter prints these cached values.
        OSVersion = System.getProperty("os.version");
        OSPlatform = System.getProperty("os.arch");
    }
}
