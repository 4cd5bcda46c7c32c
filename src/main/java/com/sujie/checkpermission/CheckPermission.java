/*
 * Asks Android at runtime for whichever of the given permissions the activity still lacks, always
 * under request code 1. One static flag records whether nothing was lacking at the last check.
 * showHintDialog lists the denied names, and its positive button runs checkPermissions again for
 * just those names.
 */
package com.sujie.checkpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mirorix.sj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check (Android 6.0+); requests use request code 1.
 */
public class CheckPermission {

	/**
	 * Shared by every caller. Each checkPermissions call overwrites it before the user answers, so
	 * it never reflects that answer.
	 */
	private static boolean suc = false;

	/** Requests the permissions not yet granted. */
	public static void checkPermissions(Activity activity, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// True only when nothing was missing. An empty permissions array also gives true and sends
		// no request.
		suc = denied.isEmpty();
		if (!suc) {
			activity.requestPermissions(denied.toArray(new String[denied.size()]), 1);
		}
	}

	/** Whether all permissions were granted at the last check. */
	public static boolean isSuc() {
		return suc;
	}

	/** Explains the denied permissions and offers to ask again. */
	public static void showHintDialog(final Activity activity, final List<String> denied) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.sj_alertTitle)
				.setMessage(activity.getString(R.string.sj_alertContext) + "\n" + TextUtils.join("\n", denied))
				.setPositiveButton(R.string.sj_enter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Re-requests only the names that were listed, so the grant result comes
						// back under request code 1 again.
						checkPermissions(activity, denied.toArray(new String[denied.size()]));
					}
				})
				.setNegativeButton(R.string.sj_cancle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
