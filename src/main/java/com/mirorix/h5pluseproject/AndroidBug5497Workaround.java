package com.mirorix.h5pluseproject;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen activity the content view does not shrink when the soft keyboard opens, so the
 * keyboard covers the webview. This resizes the content view to the visible area.
 */
public class AndroidBug5497Workaround {

	private final View mChildOfContent;
	private int usableHeightPrevious;

	/**
	 * Call after setContentView: the constructor reads the first child of the content frame, which
	 * must exist by then. No reference is returned; the layout listener keeps the instance alive.
	 */
	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
	}

	private void possiblyResizeChildOfContent() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		int usableHeightNow = r.bottom - r.top;
		// Layout passes fire often, and requestLayout below starts another. Skipping an unchanged
		// height keeps this from looping.
		if (usableHeightNow == usableHeightPrevious) {
			return;
		}
		int fullHeight = mChildOfContent.getRootView().getHeight();
		ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
		// A difference of more than a quarter of the screen means the keyboard is showing.
		if (fullHeight - usableHeightNow > fullHeight / 4) {
			// Example: a 1920 px root with a 1100 px visible frame differs by 820, which is over
			// 480, so the height is set to 1100.
			params.height = usableHeightNow;
		} else {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		mChildOfContent.requestLayout();
		usableHeightPrevious = usableHeightNow;
	}
}
