/*
 * Drives MainActivity end to end: page loading, the init handshake around the permission request,
 * the hint dialog, the back key, lifecycle forwarding to the channel SDK, and the version check.
 * startApp(false) leaves the permission request unanswered, so a test can act before and after the
 * SDK reports. The page's results are read back from scripts the WebView evaluated, and
 * server-side events from the test server's request log.
 */
package com.mirorix.h5pluseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.mirorix.sj.R;
import com.yayawan.main.YaYaWan;

import host.AppHost;
import host.SJServerStandIn;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ShellTestSupport {

	@Test
	public void showsTheBundledPageInTheWebview() {
		startApp(false);
		WebView webView = AppHost.webView(activity);
		assertEquals("file:///android_asset/plus5test.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.isShown());
		assertEquals(View.VISIBLE, webView.getVisibility());
	}

	@Test
	public void answersInitWhetherThePageAsksBeforeOrAfterTheSdkReports() throws Exception {
		startApp(false);
		call("SJSDKH5Bridge", "init", "[\"early\"]");
		// Init asked before the permission answer stays unanswered until the answer arrives.
		assertNull(lastResult("early"));
		AppHost.answerPermissions(activity, true);
		assertEquals(1, lastResult("early").getInt("code"));
		// The activation event reaches the server once init completes.
		assertEquals("kt10001", events("activation").get(0).params.get("appid"));
		call("SJSDKH5Bridge", "init", "[\"late\"]");
		assertEquals(1, lastResult("late").getInt("code"));
		// The early callback is answered exactly once, not again when the late init comes in.
		assertEquals(1, results("early").size());
	}

	@Test
	public void deniedPermissionShowsTheHintAndAllowingFromThereFinishesInit() throws Exception {
		startApp(false);
		call("SJSDKH5Bridge", "init", "[\"cb1\"]");
		// Denying shows the hint dialog, and init stays unanswered while the dialog is up.
		AppHost.answerPermissions(activity, false);
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.sj_alertTitle), shadowOf(hint).getTitle());
		assertTrue(shadowOf(hint).getMessage().toString().contains("android.permission.READ_PHONE_STATE"));
		assertNull(lastResult("cb1"));
		// The positive button re-requests the permission, so a second answer is needed to finish
		// init.
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.answerPermissions(activity, true);
		assertEquals(1, lastResult("cb1").getInt("code"));
	}

	@Test
	public void backOnTheFirstPageShowsTheChannelsExitDialog() {
		startApp(true);
		// A full down-and-up pair is dispatched, and settle lets the posted work run before the
		// checks.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppHost.settle();
		assertTrue(YaYaWan.getInstance().calls().contains("exit"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void activityEventsReachTheChannelSdk() {
		startApp(true);
		List<String> calls = YaYaWan.getInstance().calls();
		// Clears what the start-up produced, so that only the lifecycle calls below are compared.
		calls.clear();
		controller.pause().stop().restart().start().resume();
		shadowOf(activity).callOnActivityResult(7, -1, new Intent());
		controller.newIntent(new Intent());
		controller.pause().stop().destroy();
		AppHost.settle();
		// Expected order of forwarded calls; the result is logged as request code then result
		// code.
		assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onActivityResult 7 -1", "onNewIntent",
				"onPause", "onStop", "onDestroy"), calls);
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogAndLeavesThePluginsAlone() throws Exception {
		server.stop();
		// A server restarted with 2 offers a version above the app's, which triggers the update
		// dialog.
		server = SJServerStandIn.start(2);
		startApp(true);
		call("SJSDKH5Bridge", "init", "[\"cb1\"]");
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.sj_update_title), shadowOf(update).getTitle());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals("http://test.sdkserver.example/download/1001-2.apk",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Accepting the update opens the download, but the plugins are never initialised and init
		// is never answered.
		assertFalse(YaYaWan.getInstance().calls().contains("initSdk"));
		assertNull(lastResult("cb1"));
	}

	@Test
	public void noNewerVersionLetsThePluginsStart() {
		startApp(true);
		assertTrue(YaYaWan.getInstance().calls().contains("initSdk"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
