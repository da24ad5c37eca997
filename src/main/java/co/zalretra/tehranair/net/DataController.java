package co.zalretra.tehranair.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import co.zalretra.tehranair.core.Functions;

public class DataController {

	/**
	 * Posts the form data to Functions.SERVER_URL and returns the reply body as UTF-8 text. A
	 * failed connection or an error status throws to the caller.
	 */
	public static String GetText(String data) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(Functions.SERVER_URL).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
