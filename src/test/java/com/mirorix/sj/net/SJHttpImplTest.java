package com.mirorix.sj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirorix.h5pluseproject.ShellTestSupport;

import host.AppHost;
import host.SJServerStandIn;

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
	private final SJNetListener listener = new SJNetListener() {
		public void onNetResponse(int tag, SJBaseBean b) {
			heard.add("ok " + tag + " " + b.msg_content);
		}

		public void onNetResponseErr(int tag, SJBaseBean b) {
			heard.add("err " + tag + " " + b.msg_code);
		}
	};
	private final SJCallBackNet callback = new SJCallBackNet() {
		public void onNetResponse(String s) {
			try {
				got.add(new JSONObject(s));
			} catch (Exception e) {
				throw new AssertionError(s);
			}
		}
	};

	private void await(int n) {
		for (int i = 0; i < 20 && got.size() < n; i++) {
			AppHost.settle();
		}
		assertEquals(n, got.size());
	}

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
		await(1);
		assertEquals("[ok 7 " + OK + "]", heard.toString());
		assertEquals(2, got.get(0).length());
		assertEquals(OK, got.get(0).getString("msg_content"));
		assertEquals(OK, got.get(0).getString("msg_result"));
		assertTrue(received(json.toString()));

		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("a", "1 2");
		form.put("b", "x&y");
		http.sendRequest(SJ + "user", 8, form, callback);
		await(2);
		assertEquals(1, heard.size());
		assertEquals(OK, got.get(1).getString("msg_content"));
		assertTrue(received(form));
	}

	@Test
	public void routesErrors() throws Exception {
		startApp(false);
		SJHttpImpl http = new SJHttpImpl();
		http.sendRequest(SJ + "nope", 3, new JSONObject(), listener, callback);
		await(1);
		assertEquals("[err 3 404]", heard.toString());
		assertEquals("404", got.get(0).getString("msg_code"));
		http.sendRequest("http://127.0.0.1:9/", 4, new JSONObject(), listener, callback);
		await(2);
		assertEquals("[err 3 404, err 4 -1]", heard.toString());
		assertEquals("{\"msg_code\":\"-1\"}", got.get(1).toString());
	}
}
