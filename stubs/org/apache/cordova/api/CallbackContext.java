// Stand-in for Apache Cordova 2.x's CallbackContext: keeps the first result sent, ignores later ones.
package org.apache.cordova.api;

public class CallbackContext {

	String result;

	public void success() {
		send("OK");
	}

	public void error(String message) {
		// Real Cordova sends a PluginResult, not this prefixed text.
		send("ERROR: " + message);
	}

	private void send(String text) {
		if (result == null) {
			result = text;
		}
	}

}
