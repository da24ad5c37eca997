/*
 * Holds the server address and a lazily created single instance that keeps the first Context it is
 * given. getData sends a fixed form-style string through DataController.GetText and returns its
 * text.
 */
package co.zalretra.tehranair.core;

import android.content.Context;

import co.zalretra.tehranair.net.DataController;

public class Functions {

	public static String SERVER_URL = "https://api.airservice.example/TehAP/api.php";
	public static Functions instance = null;
	private Context context;

	public static Functions getInstance(Context context) {
		if (instance == null) {
			instance = new Functions(context);
		}
		return instance;
	}

	private Functions(Context context) {
		this.context = context;
	}



	public static String getData() throws Exception {
		String data = "key=YOUR_API_KEY&type=all&function=getData";
		return DataController.GetText(data);
	}

}
