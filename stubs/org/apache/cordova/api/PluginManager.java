// Stand-in for Cordova's plugin host, and the program's start: finds a service in
// res/xml/config.xml, calls its execute and returns the result it sent.
package org.apache.cordova.api;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PluginManager {

	/**
	 * Unlike Cordova's instance exec with a callback ID, this returns the sent text.
	 */
	public static String exec(String service, String action, JSONArray args) throws Exception {
		NodeList plugins = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("res/xml/config.xml")).getElementsByTagName("plugin");
		CallbackContext callbackContext = new CallbackContext();
		for (int i = 0; i < plugins.getLength(); i++) {
			Element plugin = (Element) plugins.item(i);
			if (plugin.getAttribute("name").equals(service)) {
				CordovaPlugin p = (CordovaPlugin) Class.forName(plugin.getAttribute("value")).newInstance();
				if (!p.execute(action, args, callbackContext)) {
					callbackContext.error(PluginResult.Status.INVALID_ACTION.toString());
				}
				return callbackContext.result;
			}
		}
		callbackContext.error(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION.toString());
		return callbackContext.result;
	}

	/** SERVICE ACTION [ARG...]: the ARG words are handed on as a JSONArray of strings. */
	public static void main(String[] args) throws Exception {
		JSONArray words = new JSONArray();
		for (int i = 2; i < args.length; i++) {
			words.put(args[i]);
		}
		System.out.println(exec(args[0], args[1], words));
	}

}
