// Stand-in for Apache Cordova 2.x's CordovaPlugin: only what the plugins here use.
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {

	/** Returns false: an action the plugin does not handle. */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
	}

}
