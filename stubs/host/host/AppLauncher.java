// The start command's launcher (the Android host's part): runs the app under Robolectric with the
// stand-ins and makes the page's JS calls from a file. Surefire runs it only when named:
//   mvn -q test -Dtest=AppLauncher -Dh5.calls=stubs/h5-calls.txt
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;

import com.mirorix.h5pluseproject.MainActivity;
import com.yayawan.main.YaYaWan;

import io.dcloud.common.adapter.ui.webview.DCWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	private SJServerStandIn server;
	private int scripts, dialogs, calls, requests;

	@Test
	public void run() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("h5.calls", "stubs/h5-calls.txt")),
				StandardCharsets.UTF_8);
		server = SJServerStandIn.start();
		try {
			ActivityController<MainActivity> controller = AppHost.launch();
			MainActivity activity = controller.get();
			DCWebView webView = AppHost.webView(activity);
			System.out.println("[page] " + shadowOf(webView).getLastLoadedUrl() + " visible="
					+ (webView.getVisibility() == View.VISIBLE && webView.isShown()));
			System.out.println("[permissions] requested "
					+ String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions) + ": Allow");
			AppHost.answerPermissions(activity, true);
			report(activity);
			for (String line : lines) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				if (line.equals("back")) {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					AppHost.settle();
				} else {
					String[] parts = line.split("\\s+", 3);
					AppHost.call(activity, parts[0], parts[1], parts.length > 2 ? parts[2] : "[]");
				}
				report(activity);
			}
			controller.pause().stop().destroy();
			AppHost.settle();
			System.out.println("> pause, stop, destroy");
			report(activity);
		} finally {
			server.stop();
		}
	}

	/** Prints what happened since the last report: callbacks, dialogs, channel calls, server requests. */
	private void report(MainActivity activity) {
		List<String> js = AppHost.webView(activity).getEvaluatedScripts();
		for (; scripts < js.size(); scripts++) {
			System.out.println("  [callback] " + js.get(scripts));
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogs < shown.size(); dialogs++) {
			System.out.println("  [dialog] " + describe(shown.get(dialogs)));
		}
		List<String> channel = YaYaWan.getInstance().calls();
		for (; calls < channel.size(); calls++) {
			System.out.println("  [channel] " + channel.get(calls));
		}
		List<SJServerStandIn.Request> got = server.requests(null);
		for (; requests < got.size(); requests++) {
			SJServerStandIn.Request r = got.get(requests);
			System.out.println("  [server] " + r.method + " " + r.path + " " + (r.params.isEmpty() ? r.body : r.params));
		}
	}

	private static String describe(Dialog dialog) {
		if (dialog instanceof ProgressDialog) {
			return "progress: " + shadowOf((AlertDialog) dialog).getMessage();
		}
		if (dialog instanceof AlertDialog) {
			return shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage();
		}
		return dialog.toString();
	}
}
