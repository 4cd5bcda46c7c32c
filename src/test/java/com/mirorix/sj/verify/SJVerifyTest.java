/*
 * Calls the SJVerify checks directly against the test server and parses server replies into
 * UToken. Changing the server's app key or its paid flag flips these checks to failure or success.
 */
package com.mirorix.sj.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirorix.h5pluseproject.ShellTestSupport;

import org.json.JSONObject;
import org.junit.Test;

public class SJVerifyTest extends ShellTestSupport {

	/**
	 * userID is numeric here but must come back as the string "7".
	 */
	private static final String DATA = "{\"userID\":7,\"sdkUserID\":\"s7\",\"token\":\"tk\",\"extension\":\"ex\"}";

	@Test
	public void authChecksTheSessionWithTheServer() {
		UToken t = SJVerify.auth("{\"uid\":\"u1\",\"token\":\"t1\"}");
		assertTrue(t.isSuc());
		assertEquals("u1", t.getSdkUserID());
		// The username is the uid with an sj_ prefix.
		assertEquals("sj_u1", t.getUsername());
		assertEquals("u1", t.getSdkUsername());
		assertFalse(t.getUserID().isEmpty());
		assertFalse(t.getToken().isEmpty());
		assertFalse(SJVerify.auth("{\"token\":\"t1\"}").isSuc());
	}

	@Test
	public void simpleLoginIsSignedWithTheAppKey() throws Exception {
		JSONObject r = new JSONObject(SJVerify.authSimpleLogin("ann", "pw"));
		assertEquals(1, r.getInt("state"));
		assertEquals("ann", r.getJSONObject("data").getString("username"));
		// With a different key on the server, the signature no longer matches and state becomes 0.
		server.setAppKey("other");
		assertEquals(0, new JSONObject(SJVerify.authSimpleLogin("ann", "pw")).getInt("state"));
	}

	@Test
	public void simplePayPassesOnlyWhenPaid() throws Exception {
		assertEquals(0, new JSONObject(SJVerify.authSimplePay("o1", "100")).getInt("state"));
		// A pay check answers state 0 until the server marks the order paid.
		server.setPaid(true);
		JSONObject r = new JSONObject(SJVerify.authSimplePay("o1", "100"));
		assertEquals(1, r.getInt("state"));
		assertEquals("o1", r.getJSONObject("data").getString("order_id"));
	}

	@Test
	public void authRespDataNeedsStateOneAndAllKeys() {
		assertFalse(SJVerify.authRespData(null).isSuc());
		assertFalse(SJVerify.authRespData("").isSuc());
		assertFalse(SJVerify.authRespData("{\"state\":0,\"data\":" + DATA + "}").isSuc());
		// Renaming the token key is enough to fail the parse.
		assertFalse(SJVerify.authRespData("{\"state\":1,\"data\":" + DATA.replace("token", "x") + "}").isSuc());
		UToken t = SJVerify.authRespData("{\"state\":1,\"data\":" + DATA + "}");
		assertTrue(t.isSuc());
		assertEquals("7", t.getUserID());
		assertEquals("s7", t.getSdkUserID());
		assertEquals("tk", t.getToken());
		assertEquals("ex", t.getExtension());
		// Names that are absent from the data become empty strings rather than null.
		assertEquals("", t.getUsername());
		assertEquals("", t.getSdkUsername());
	}
}
