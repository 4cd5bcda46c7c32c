/*
 * Builds a URL-encoded form from a map and either appends it to the URL for GET or writes it as
 * the body for POST. It then runs one HttpURLConnection with 10-second timeouts. Only HTTP 200
 * returns the body decoded as UTF-8; other statuses and exceptions are logged and give "". These
 * calls block, so they belong off the main thread.
 */
package com.mirorix.sj.utils;

import com.mirorix.sj.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded HTTP requests; the body text is returned, or "" on any failure.
 */
public class SJHttpUtils {

	private static final String TAG = "SJHttpUtils";

	public static String httpGet(String url, Map<String, String> params) {
		String query = encode(params);
		if (query.length() > 0) {
			// For example, "a?x=1" with {y=2} becomes "a?x=1&y=2", and "a" becomes "a?y=2".
			url += (url.contains("?") ? "&" : "?") + query;
		}
		// A null body marks a GET, so no output stream is opened.
		return request("GET", url, null);
	}

	public static String httpPost(String url, Map<String, String> params) {
		return request("POST", url, encode(params));
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// A null map encodes to "", so a GET leaves the URL unchanged and a POST sends an empty
		// body.
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Null values are sent as empty text, giving key=. Pairs follow the map's
				// iteration order.
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static String request(String method, String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Any status other than 200, including 201 or 204, is treated as a failure here.
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, method + " " + url + " answered " + code);
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, method + " " + url + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				// Releases the connection on every path, including the early returns.
				conn.disconnect();
			}
		}
	}
}
