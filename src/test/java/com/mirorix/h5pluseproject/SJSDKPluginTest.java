/*
 * Exercises the SJSDKH5Bridge actions through the page bridge, checking the codes each callback
 * receives and what reached the channel SDK and the server. The channel's answers can be switched
 * per test to cover cancelled logins and paid orders. Login results must also agree with the
 * server's token check.
 */
package com.mirorix.h5pluseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yayawan.main.YaYaWan;

import host.AppHost;
import host.SJServerStandIn;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SJSDKPluginTest extends ShellTestSupport {

	/**
	 * Callback id pay1 followed by the order as a JSON string. The price of 600 comes back as a
	 * currencyAmount of 6.0.
	 */
	private static final String ORDER = "[\"pay1\", \"{\\\"orderID\\\":\\\"o-7\\\",\\\"price\\\":600,\\\"productId\\\":\\\"gem60\\\",\\\"productName\\\":\\\"60 gems\\\"}\"]";

	@Test
	public void loginGoesThroughTheChannelAndTheServersCheck() throws Exception {
		startApp(true);
		call("SJSDKH5Bridge", "login", "[\"login1\"]");
		JSONObject login = lastResult("login1");
		// Code 6 is expected after the channel login and the server check both pass.
		assertEquals(6, login.getInt("code"));
		JSONObject user = login.getJSONObject("result");
		assertTrue(user.getBoolean("suc"));
		List<SJServerStandIn.Request> checks = server.requests("/user/getToken");
		assertEquals(1, checks.size());
		// Exactly one token check goes out. The uid inside its extension must become sdkUserID,
		// and the extension must be echoed to the page.
		assertEquals(new JSONObject(checks.get(0).params.get("extension")).getString("uid"), user.getString("sdkUserID"));
		assertEquals(checks.get(0).params.get("extension"), user.getString("extension"));
		assertFalse(user.getString("userID").isEmpty());
		assertEquals("com.mirorix.h5pluseproject", checks.get(0).params.get("appPackageName"));
	}

	@Test
	public void aLoginAskedBeforeInitRunsOnceTheSdkReports() throws Exception {
		startApp(false);
		call("SJSDKH5Bridge", "init", "[\"init1\"]");
		call("SJSDKH5Bridge", "login", "[\"login1\"]");
		// The login stays queued until the permission answer lets init finish, then runs and
		// answers with code 6.
		assertFalse(YaYaWan.getInstance().calls().contains("login"));
		AppHost.answerPermissions(activity, true);
		assertEquals(1, lastResult("init1").getInt("code"));
		assertEquals(6, lastResult("login1").getInt("code"));
	}

	@Test
	public void aRefusedCheckGives7AndACancelledLogin5() throws Exception {
		startApp(true);
		// A wrong app key makes the server refuse the check, giving code 7 and suc false.
		server.setAppKey("not the app's key");
		call("SJSDKH5Bridge", "login", "[\"login1\"]");
		assertEquals(7, lastResult("login1").getInt("code"));
		assertFalse(lastResult("login1").getJSONObject("result").getBoolean("suc"));
		YaYaWan.getInstance().setLoginAnswer(YaYaWan.Answer.CANCELLED);
		call("SJSDKH5Bridge", "login", "[\"login2\"]");
		// A login the channel cancels answers with code 5.
		assertEquals(5, results("login2").get(0).getInt("code"));
	}

	@Test
	public void logoutAnswersOnTheLoginCallback() throws Exception {
		startApp(true);
		call("SJSDKH5Bridge", "login", "[\"login1\"]");
		call("SJSDKH5Bridge", "logout", "[\"logout1\"]");
		// Logout's result (code 10) arrives on the login callback, and the logout callback stays
		// empty.
		assertEquals(10, lastResult("login1").getInt("code"));
		assertTrue(results("logout1").isEmpty());
	}

	@Test
	public void payReportsTheOrderUnpaidUnlessTheChannelAnswersPaid() throws Exception {
		startApp(true);
		call("SJSDKH5Bridge", "pay", ORDER);
		JSONObject unpaid = lastResult("pay1");
		assertEquals(13, unpaid.getInt("code"));
		assertEquals("o-7", unpaid.getJSONObject("result").getString("orderId"));
		assertEquals(6.0, unpaid.getJSONObject("result").getDouble("currencyAmount"), 0);
		assertTrue(YaYaWan.getInstance().calls().contains("pay o-7 gem60 600"));
		// No dialog is left showing after the pay call returns.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("o-7", events("order").get(0).params.get("orderId"));
		// An unpaid order still sends the order event, but no payment event.
		assertTrue(events("payment").isEmpty());

		YaYaWan.getInstance().setPayAnswer(YaYaWan.Answer.SUCCESS);
		call("SJSDKH5Bridge", "pay", ORDER);
		assertEquals(12, lastResult("pay1").getInt("code"));
		assertEquals("o-7", events("payment").get(0).params.get("orderId"));

		int channelCalls = YaYaWan.getInstance().calls().size();
		// A call with no order payload answers 13 without reaching the channel, since the call
		// count is unchanged.
		call("SJSDKH5Bridge", "pay", "[\"pay2\"]");
		assertEquals(13, lastResult("pay2").getInt("code"));
		assertEquals(channelCalls, YaYaWan.getInstance().calls().size());
	}

	@Test
	public void submitExtraDataHandsTheRoleToTheChannel() {
		startApp(true);
		// The map is read again after each submit, so changes made later show through it.
		Map<String, String> role = YaYaWan.getInstance().roleData();
		submit(1, 0);
		submit(5, 0);
		call("SJSDKH5Bridge", "submitExtraData", "[\"sub\"]");
		// dataType 1, dataType 5 and a missing payload leave the role untouched.
		assertTrue(role.isEmpty());
		submit(3, 1700000000123L);
		// A roleCreateTime of 1700000000123 ms becomes 1700000000 seconds, with the 123 ms
		// dropped.
		assertEquals("1700000000", role.get("createTime"));
		assertEquals("1", role.get("dataType"));
		assertEquals("42", role.get("roleId"));
		assertEquals("Zone1", role.get("zoneName"));
		submit(2, 0);
		assertEquals("2", role.get("dataType"));
		// A createTime of 0 is replaced by the current time in seconds.
		assertTrue(Math.abs(Long.parseLong(role.get("createTime")) - System.currentTimeMillis() / 1000) < 60);
		submit(4, 0);
		assertEquals("3", role.get("dataType"));
		submit(6, 0);
		// Page types 3, 2, 4 and 6 map to channel types 1, 2, 3 and 0.
		assertEquals("0", role.get("dataType"));
	}

	private void submit(int dataType, long createTime) {
		call("SJSDKH5Bridge", "submitExtraData", "[\"sub\", \"{\\\"dataType\\\":" + dataType + ",\\\"roleID\\\":\\\"42\\\","
				+ "\\\"roleName\\\":\\\"Hero\\\",\\\"roleLevel\\\":\\\"10\\\",\\\"zoneID\\\":\\\"1\\\",\\\"zoneName\\\":\\\"Zone1\\\","
				+ "\\\"roleCreateTime\\\":" + createTime + "}\"]");
	}

	@Test
	public void deviceInfoAnswersCode0WithTheDeviceOnceInitHasRun() throws Exception {
		startApp(false);
		call("SJSDKH5Bridge", "deviceInfo2JS", "[\"dev1\"]");
		assertEquals(0, lastResult("dev1").getInt("code"));
		// Before init, the device info answer is code 0 with no result.
		assertFalse(lastResult("dev1").has("result"));
		AppHost.answerPermissions(activity, true);
		call("SJSDKH5Bridge", "deviceInfo2JS", "[\"dev2\"]");
		JSONObject device = lastResult("dev2").getJSONObject("result");
		assertEquals("127.0.0.1", device.getString("ip"));
		assertEquals("yayawan", device.getString("channel"));
		assertEquals("Android", device.getString("osType"));
		assertEquals("1", device.getString("appVersionCode"));
		assertTrue(device.getString("deviceRam").endsWith("GB"));
	}
}
