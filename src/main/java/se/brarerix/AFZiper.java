/*
 * Cordova plugin for the "unzip" action: it extracts the archive named by the first argument into
 * the directory named by the second. Each entry's canonical path is checked against the target
 * directory before anything is written. Any failure stops extraction, keeps entries already
 * written, and reports only an exception status name.
 */
package se.brarerix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class AFZiper extends CordovaPlugin {

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if ("unzip".equals(action)) {
			try {
				String zipPath = args.getString(0);
				String unziped = args.getString(1);
				File fo = new File(unziped);
				fo.mkdirs();
				BufferedOutputStream dest = null;
				InputStream is = null;
				ZipEntry entry;
				File fi = new File(zipPath);

				try (ZipFile zipfile = new ZipFile(fi)) {
					String basePath = fo.getCanonicalPath();
					// The trailing separator keeps a sibling such as /data/out2 from passing a
					// prefix check against /data/out.
					String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
					Enumeration<? extends ZipEntry> e = zipfile.entries();
					while (e.hasMoreElements()) {
						entry = e.nextElement();
						is = new BufferedInputStream(zipfile.getInputStream(entry));
						int count;
						int BUFFER_SIZE = 102222;
						byte data[] = new byte[BUFFER_SIZE];
						File file = new File(fo, entry.getName());
						String filePath = file.getCanonicalPath();
						// An entry such as ../x resolves outside basePath, which aborts the whole
						// unzip with an IOException.
						if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
							is.close();
							throw new IOException("Entry is outside of the target directory: " + entry.getName());
						}
						if (entry.isDirectory()) {
							file.mkdirs();
							is.close();
							continue;
						}

						// Archives may omit directory entries, so each file's parent directories
						// are created here.
						file.getParentFile().mkdirs();
						try (FileOutputStream fos = new FileOutputStream(file)) {
							dest = new BufferedOutputStream(fos, BUFFER_SIZE);

							while ((count = is.read(data, 0, BUFFER_SIZE)) != -1) {
								dest.write(data, 0, count);
							}
							dest.flush();
							dest.close();
						}
						is.close();
					}
					callbackContext.success();
				} catch (ZipException e1) {
					// Only the status enum name is sent back, not the exception message.
					callbackContext.error("ZipException:" + PluginResult.Status.MALFORMED_URL_EXCEPTION);
				} catch (IOException e1) {
					callbackContext.error("IOException:" + PluginResult.Status.IO_EXCEPTION);
				}
			} catch (JSONException e) {
				callbackContext.error("JSONException:" + PluginResult.Status.JSON_EXCEPTION);
			}
			// Returning true tells Cordova the action was handled, even when an error was
			// reported.
			return true;
		} else {
			return false;
		}
	}
}
