// The Android host's part under Robolectric, as a device and its user would do it: sign the package,
// start MainActivity, answer the permission request, make the page's JS calls, let background work run.
// Used by the launcher and the tests; it is not the app's code.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.h5pluseproject.MainActivity;

import io.dcloud.common.adapter.ui.webview.DCWebView;
import io.dcloud.feature.internal.sdk.PlusBridge;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public final class AppHost {

	private AppHost() {
	}

	/** Signs the package, as an installed app always is, then creates, starts, resumes and shows MainActivity. */
	public static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		PackageManager pm = controller.get().getPackageManager();
		PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(controller.get().getPackageName());
		info.signatures = new Signature[] {new Signature("host stand-in certificate".getBytes(StandardCharsets.UTF_8))};
		controller.create().start().resume().visible();
		settle();
		return controller;
	}

	/** Answers the app's last permission request as the user does: grants (or denies) all and hands the result back. */
	public static void answerPermissions(Activity activity, boolean allow) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		String[] permissions = request.requestedPermissions;
		int[] results = new int[permissions.length];
		if (allow) {
			shadowOf(activity.getApplication()).grantPermissions(permissions);
		} else {
			Arrays.fill(results, PackageManager.PERMISSION_DENIED);
		}
		activity.onRequestPermissionsResult(request.requestCode, permissions, results);
		settle();
	}

	public static DCWebView webView(Activity activity) {
		return find(activity.getWindow().getDecorView());
	}

	private static DCWebView find(View view) {
		if (view instanceof DCWebView) {
			return (DCWebView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				DCWebView found = find(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Makes a JS call as the page does, through the runtime's bridge of the page's webview, and lets it finish. */
	public static void call(Activity activity, String feature, String action, String argsJson) {
		PlusBridge bridge = (PlusBridge) shadowOf(webView(activity)).getJavascriptInterface("_plusBridge");
		bridge.exec(feature, action, argsJson);
		settle();
	}

	/**
	 * Runs the main looper until the app is quiet: nothing left to run for a while, background
	 * threads included (bounded to a few seconds).
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 5000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
