/*
 * Cordova plugin that handles one action, "mkdirs", which creates the directory path given as the
 * first argument and reports success or an error message through the callback.
 */
package se.brarerix;

import java.io.File;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AFHelper extends CordovaPlugin {

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean res = false;
		if (action.equals("mkdirs")) {
			try {
				String dirUrl = args.getString(0);
				File folder = new File(dirUrl);
				// Succeeds even when the directory already exists, because mkdirs returns false in
				// that case but isDirectory returns true.
				if (folder.mkdirs() || folder.isDirectory()) {
					callbackContext.success();
				} else {
					callbackContext.error("Could not create " + dirUrl);
				}
			} catch (Exception e) {
				callbackContext.error(e.getMessage());
			}
			res = true;
		}
		return res;
	}

}
