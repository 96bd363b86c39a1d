/*
 * Exercises the AFHelper plugin through PluginManager.exec, which finds the service in
 * res/xml/config.xml and returns the first result sent: "OK" or "ERROR: " plus a message.
 */
package se.brarerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.cordova.api.PluginManager;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AFHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mkdirsMakesNestedFolders() throws Exception {
		File folder = new File(tmp.getRoot(), "a/b/c");
		assertEquals("OK", PluginManager.exec("AFHelper", "mkdirs", new JSONArray().put(folder.getPath())));
		assertTrue(folder.isDirectory());
	}

	@Test
	public void missingArgumentAndUnknownActionAnswerErrors() throws Exception {
		// No path argument is given, and only the error prefix is checked.
		assertTrue(PluginManager.exec("AFHelper", "mkdirs", new JSONArray()).startsWith("ERROR: "));
		// exec answers INVALID_ACTION when the plugin's execute returns false.
		assertEquals("ERROR: INVALID_ACTION", PluginManager.exec("AFHelper", "rmdir", new JSONArray().put("x")));
	}

}
