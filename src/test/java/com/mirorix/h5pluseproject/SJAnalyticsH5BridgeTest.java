/*
 * Sends each analytics bridge action once and checks, on the server, the request that carries each
 * event name and its mapped fields.
 */
package com.mirorix.h5pluseproject;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class SJAnalyticsH5BridgeTest extends ShellTestSupport {

	@Test
	public void eachEventReachesTheAnalyticsUrlWithItsFields() {
		startApp(true);
		// Arguments are a JSON array. eventInfo travels as a string and arrives unchanged.
		call("SJAnalyticsH5Bridge", "setEvent", "[\"level_up\", \"{\\\"level\\\":10}\"]");
		call("SJAnalyticsH5Bridge", "setAdjustPayEvent", "[\"first_pay\", 6.5, \"CNY\"]");
		call("SJAnalyticsH5Bridge", "setLoginSuccess", "[\"10001\"]");
		call("SJAnalyticsH5Bridge", "setOrder", "[\"o-1\", \"CNY\", \"6.0\"]");
		call("SJAnalyticsH5Bridge", "setPayment", "[\"o-1\", \"alipay\", \"CNY\", \"gem60\", \"1\", \"USD\", \"6.0\", \"C1\"]");
		call("SJAnalyticsH5Bridge", "setRegister", "[\"10001\", \"phone\", true]");
		Map<String, String> event = events("event").get(0).params;
		assertEquals("level_up", event.get("eventName"));
		assertEquals("{\"level\":10}", event.get("eventInfo"));
		// appid and channel are never passed by the page; they are added to each request.
		assertEquals("1001", event.get("appid"));
		assertEquals("yayawan", event.get("channel"));
		assertEquals("6.5", events("adjustPay").get(0).params.get("price"));
		assertEquals("10001", events("login").get(0).params.get("loginId"));
		assertEquals("6.0", events("order").get(0).params.get("orderExtras"));
		Map<String, String> payment = events("payment").get(0).params;
		assertEquals("alipay", payment.get("payMethod"));
		assertEquals("USD", payment.get("currencyType"));
		assertEquals("C1", payment.get("couponCode"));
		Map<String, String> register = events("register").get(0).params;
		assertEquals("phone", register.get("regMethod"));
		assertEquals("10001", register.get("loginId"));
		// A boolean argument arrives as the string "true".
		assertEquals("true", register.get("isSuccess"));
	}
}
