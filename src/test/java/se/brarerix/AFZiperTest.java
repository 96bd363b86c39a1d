/*
 * Checks AFZiper's unzip action end to end: zip writes a one-entry archive into a temporary
 * folder, and unzip passes archive and destination paths to PluginManager.exec, returning the
 * first result string sent. The tests cover extraction into folders no entry creates, plus the
 * error strings for an escaping entry, a non-zip file and a missing argument.
 */
package se.brarerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.PluginManager;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AFZiperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Closing the stream in try-with-resources writes the zip directory, so the archive is
	 * complete before it is returned.
	 */
	private File zip(String entryName, byte[] content) throws Exception {
		File file = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry(entryName));
			out.write(content);
		}
		return file;
	}

	private String unzip(File archive, File destination) throws Exception {
		return PluginManager.exec("AFZiper", "unzip", new JSONArray().put(archive.getPath()).put(destination.getPath()));
	}

	@Test
	public void unzipExtractsNestedFileWithoutFolderEntries() throws Exception {
		byte[] content = "hello".getBytes("UTF-8");
		File out = new File(tmp.getRoot(), "out");
		// The archive has no sub/ or sub/dir/ entries, so unzip must create the parent folders
		// itself.
		assertEquals("OK", unzip(zip("sub/dir/a.txt", content), out));
		assertArrayEquals(content, Files.readAllBytes(new File(out, "sub/dir/a.txt").toPath()));
	}

	@Test
	public void unzipErrorPaths() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		// ../x would land in the temporary root beside out, and nothing may be written there.
		assertEquals("ERROR: IOException:IO_EXCEPTION", unzip(zip("../x", new byte[] { 1 }), out));
		assertFalse(new File(tmp.getRoot(), "x").exists());
		// newFile makes an empty file, which is not a zip archive.
		assertEquals("ERROR: ZipException:MALFORMED_URL_EXCEPTION", unzip(tmp.newFile("plain.txt"), out));
		// Only one argument is given, so the destination is missing.
		assertEquals("ERROR: JSONException:JSON_EXCEPTION",
				PluginManager.exec("AFZiper", "unzip", new JSONArray().put("a.zip")));
		// An error must not be followed by a success.
		new AFZiper().execute("unzip", new JSONArray().put("a.zip"), new CallbackContext() {
			@Override
			public void success() {
				// CallbackContext keeps only the first result, so exec could not show a late
				// success; overriding success catches it directly.
				fail("success after an error");
			}
		});
	}

}
