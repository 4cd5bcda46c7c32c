package com.mirorix.sj.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the HTTP clients and POST requests of the net library, and runs requests off the main
 * thread.
 */
public class SJHttpClientHelper {

	/**
	 * Both the connect and read timeouts are 10 seconds, the same limit SJHttpUtils uses.
	 */
	private static final int TIMEOUT_MS = 10000;
	/**
	 * A cached pool creates threads as needed and reuses idle ones. Requests therefore run in
	 * parallel, with no queue limit.
	 */
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		// A new client per call, so nothing is shared between requests.
		return new DefaultHttpClient(params);
	}

	public static HttpPost getHttpPostRequest(String url) {
		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		return post;
	}

	/**
	 * Runs the request's FutureTask, which calls its run(), on a background thread.
	 */
	public static void execute(SJASIHttpRequest request) {
		sExecutor.execute(request.getmTask());
	}
}
