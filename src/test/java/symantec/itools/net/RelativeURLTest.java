/*
 * Gathers every connection template that uses RelativeURL from four BeanInfos. It fills each
 * template's name and argument, writes them as numbered static methods of one class, and compiles
 * it on the test classpath. It then loads that class and runs each method. RelativeURL.getURL must
 * resolve a relative path against the working directory and give back an absolute URL unchanged.
 */
package symantec.itools.net;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;
import javax.tools.ToolProvider;
import org.junit.Test;
import symantec.itools.beans.ConnectionDescriptor;

/**
 * Compiles and runs the code a builder generates from the BeanInfos' RelativeURL templates.
 */
public class RelativeURLTest
{
	@Test
	public void generatedCodeCompilesAndGivesTheURLWhereTheProgramRuns() throws Exception
	{
		String[] beans = {"symantec.itools.awt.RollOverButton", "symantec.itools.awt.ImageButton",
			"symantec.itools.awt.ImagePanel", "symantec.itools.multimedia.Animator"};
		StringBuffer code = new StringBuffer("public class Generated {\n");
		int n = 0;
		for (int i = 0; i < beans.length; i++) {
			BeanInfo info = Introspector.getBeanInfo(Class.forName(beans[i]));
			MethodDescriptor[] md = info.getMethodDescriptors();
			for (int m = 0; m < md.length; m++) {
				// Method descriptors without connections give null, which the loop condition
				// skips.
				Vector v = (Vector)md[m].getValue("CONNECTIONS");
				for (int c = 0; v != null && c < v.size(); c++) {
					String source = ((ConnectionDescriptor)v.elementAt(c)).getSourceText();
					if (source.indexOf("RelativeURL") < 0)
						continue;
					// The n++ numbers the methods run0, run1 and so on, in the order the templates
					// are found.
					code.append("public static Object run" + n++ + "() throws Exception {\n" + beans[i] + " bean = new " + beans[i] + "();\n")
						.append(source.replace("%name%", "bean").replace("%arg%", "\"images/a.gif\"")).append("\nreturn bean;\n}\n");
				}
			}
		}
		// At least four templates must be found across the beans.
		assertTrue(n >= 4);
		code.append("}\n");
		File dir = Files.createTempDirectory("generated").toFile();
		File source = new File(dir, "Generated.java");
		Files.write(source.toPath(), code.toString().getBytes());
		// The compiler returns 0 on success; on failure the assertion message shows the generated
		// source.
		assertEquals(code.toString(), 0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-nowarn", "-cp", System.getProperty("java.class.path"), "-d", dir.getPath(), source.getPath()));
		// The test's class loader is the parent, so Generated can reach the library classes.
		Class generated = new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader()).loadClass("Generated");
		for (int i = 0; i < n; i++)
			generated.getMethod("run" + i).invoke(null);
		// A relative path must become a file URL under the directory the program runs in.
		URL expected = new File(System.getProperty("user.dir"), "images/a.gif").toURI().toURL();
		assertEquals(expected, RelativeURL.getURL("images/a.gif"));
		// run0 comes from the first template found. Whichever URL getter it set must hold the
		// expected URL, and getURL is compared from the expected side because its result may be
		// null.
		Object button = generated.getMethod("run0").invoke(null);
		assertTrue(button.getClass().getMethod("getOverURL").invoke(button).equals(expected)
			|| button.getClass().getMethod("getStandardURL").invoke(button).equals(expected)
			|| button.getClass().getMethod("getDownURL").invoke(button).equals(expected)
			|| expected.equals(button.getClass().getMethod("getURL").invoke(button)));
		// An absolute URL must come back unchanged.
		assertEquals(new URL("http://localhost/x.gif"), RelativeURL.getURL("http://localhost/x.gif"));
	}
}
