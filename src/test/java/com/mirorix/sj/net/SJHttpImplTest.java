/*
 * Sends real HTTP requests through SJHttpImpl and checks how each outcome is routed. A success
 * goes to the listener as content and to the callback as JSON. An error goes to each as a code. A
 * retry succeeds when its second attempt gets an answer. await pumps the main looper, because the
 * answers arrive as posted work.
 */
package com.mirorix.sj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirorix.h5pluseproject.ShellTestSupport;

import host.AppHost;
import host.SJServerStandIn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class SJHttpImplTest extends ShellTestSupport {

	private static final String SJ = "http://test.sdkserver.example/";
	private static final String OK = "{\"state\":1}";

	private final List<String> heard = new ArrayList<String>();
	private final List<JSONObject> got = new ArrayList<JSONObject>();
	/**
	 * Records each answer as "ok tag content" or "err tag code", so one string comparison checks
	 * the routing.
	 */
	private final SJNetListener listener = new SJNetListener() {
		public void onNetResponse(int tag, SJBaseBean b) {
			heard.add("ok " + tag + " " + b.msg_content);
		}

		public void onNetResponseErr(int tag, SJBaseBean b) {
			heard.add("err " + tag + " " + b.msg_code);
		}
	};
	/**
	 * Any callback text that is not JSON fails the test.
	 */
	private final SJCallBackNet callback = new SJCallBackNet() {
		public void onNetResponse(String s) {
			try {
				got.add(new JSONObject(s));
			} catch (Exception e) {
				throw new AssertionError(s);
			}
		}
	};

	/**
	 * Settles up to 20 times until n entries arrive, then demands exactly n, so an extra answer
	 * also fails.
	 */
	private void await(List<?> list, int n) {
		for (int i = 0; i < 20 && list.size() < n; i++) {
			AppHost.settle();
		}
		assertEquals(n, list.size());
	}

	/**
	 * Matches a string sent against the raw body, or a map sent against the decoded form
	 * parameters.
	 */
	private boolean received(Object sent) {
		for (SJServerStandIn.Request r : server.requests("/user")) {
			if (sent.equals(r.body) || sent.equals(r.params)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void routesBodiesToListenerAndCallback() throws Exception {
		startApp(false);
		SJHttpImpl http = new SJHttpImpl();
		JSONObject json = new JSONObject().put("event", "t1");
		http.sendRequest(SJ + "user", 7, json, listener, callback);
		await(got, 1);
		assertEquals("[ok 7 " + OK + "]", heard.toString());
		// The callback gets exactly two keys, both holding the raw body.
		assertEquals(2, got.get(0).length());
		assertEquals(OK, got.get(0).getString("msg_content"));
		assertEquals(OK, got.get(0).getString("msg_result"));
		assertTrue(received(json.toString()));

		Map<String, String> form = new LinkedHashMap<String, String>();
		// A space and an ampersand check that form values survive encoding.
		form.put("a", "1 2");
		form.put("b", "x&y");
		http.sendRequest(SJ + "user", 8, form, callback);
		await(got, 2);
		// The form overload takes no listener, so only the callback hears it.
		assertEquals(1, heard.size());
		assertEquals(OK, got.get(1).getString("msg_content"));
		assertTrue(received(form));
	}

	@Test
	public void routesErrorsEachToItsOwnCallback() throws Exception {
		startApp(false);
		SJHttpImpl http = new SJHttpImpl();
		final List<String> other = new ArrayList<String>();
		http.sendRequest(SJ + "nope", 3, new JSONObject(), listener, callback);
		// An address meant to give no answer at all. Its error code is expected to be -1.
		http.sendRequest("http://127.0.0.1:9/", 4, new JSONObject(), listener, new SJCallBackNet() {
			public void onNetResponse(String s) {
				other.add(s);
			}
		});
		await(heard, 2);
		// Both errors finish in either order, so only membership is checked.
		assertTrue(heard.toString(), heard.contains("err 3 404") && heard.contains("err 4 -1"));
		await(got, 1);
		assertEquals("404", got.get(0).getString("msg_code"));
		assertEquals("[{\"msg_code\":\"-1\"}]", other.toString());
	}

	@Test
	public void aSecondAttemptThatGetsAnAnswerIsASuccess() throws Exception {
		startApp(false);
		// Port 0 picks any free loopback port.
		final ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					// The first connection gets no response. The second gets a 200 with body "ok".
					// Only two connections are accepted.
					readRequest(socket.accept()).close();
					Socket answer = readRequest(socket.accept());
					answer.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes("UTF-8"));
					answer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
		new SJHttpImpl().sendRequest("http://127.0.0.1:" + socket.getLocalPort() + "/", 5, new JSONObject(), listener, callback);
		await(got, 1);
		socket.close();
		assertEquals("[ok 5 ok]", heard.toString());
	}

	/** Reads one request, so that closing the socket after it gives the client no answer at all. */
	private static Socket readRequest(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		int length = 0;
		// Skips headers up to the blank line. The value follows the 15 characters of
		// "content-length:", and that many body characters are consumed.
		for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		for (int i = 0; i < length; i++) {
			in.read();
		}
		return s;
	}
}
