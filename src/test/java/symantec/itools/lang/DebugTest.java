/*
 * Checks that Debug writes its log file, and that it refuses a second writer while one is open. It
 * also checks that Debug can start again after finish.
 */
package symantec.itools.lang;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class DebugTest
{
	@Test
	public void writesTheLogFileAndCanStartAgain() throws Exception
	{
		// Closes any log left open, since setWriter returns false while a writer is set.
		Debug.finish();
		File log = File.createTempFile("debug", ".log");
		assertTrue(Debug.setWriter(log, this, "1.0"));
		assertFalse(Debug.setWriter(new java.io.StringWriter(), this, "2.0"));
		Debug.write(this, Debug.getLineNumber(), "2 + 2", "4");
		Debug.finish();
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("Main Class : " + getClass().getName()));
		// 18 is the source line in this file where Debug.getLineNumber is called.
		assertTrue(text.contains(getClass().getName() + " :: 18 :: 2 + 2 :: 4"));
		assertTrue(text.contains("End of debugging log"));
		assertTrue(Debug.setWriter(log, this, "3.0"));
		Debug.finish();
	}
}
