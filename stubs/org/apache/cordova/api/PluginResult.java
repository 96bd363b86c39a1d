// Stand-in for Apache Cordova 2.x's PluginResult: only the statuses used here.
package org.apache.cordova.api;

public class PluginResult {

	public enum Status {
		CLASS_NOT_FOUND_EXCEPTION, MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION
	}

}
