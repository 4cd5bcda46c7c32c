/*
 * Receives the DCloud core lifecycle and builds the web view that renders the game inside the
 * activity's root view. onCoreReady initializes the SDK and its features. onCoreInitEnd creates
 * the web view from the meta-data value under game_url, or from a bundled test page. It keeps the
 * view hidden while attaching it, shows it when the type-1 callback arrives, and maps the back key
 * to web history. The root view's layout listener forwards each global layout pass to the web view
 * once it exists.
 */
package com.mirorix.h5pluseproject;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mirorix.sj.utils.SDKTools;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

public class KTWebviewModeListener implements ICore.ICoreStatusListener {


	private LinearLayout linearLayout = null;
	private Activity activity = null;
	private ViewGroup mRootView = null;
	private IWebview webView = null;
	ProgressDialog pd = null;
	private final String URL_KEY = "game_url";

	public KTWebviewModeListener(Activity activity, ViewGroup rootview) {
		this.activity = activity;
		mRootView = rootview;

		linearLayout = new LinearLayout(activity);

		mRootView.setBackgroundColor(Color.WHITE);
		// webView is null until onCoreInitEnd, so layout passes before then are ignored.
		mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (webView != null) {
					webView.onRootViewGlobalLayout(mRootView);
				}
			}
		});
	}

	@Override
	public void onCoreInitEnd(ICore coreHandler) {
		String url = getUrl(activity);
		webView = SDK.createWebview(activity, url, new IWebviewStateListener() {
			@Override
			public Object onCallBack(int pType, Object pArgs) {
				switch (pType) {
					// Type -1 delivers the new view; it is attached to mRootView while invisible
					// and only made visible when type 1 arrives.
					case -1:
						IWebview view = (IWebview) pArgs;
						// 隐藏IWebview窗口
						view.obtainFrameView().obtainMainView()
								.setVisibility(View.INVISIBLE);
						// 将IWebview窗口关联到mRootView中，而不是直接显示
						SDK.attach(mRootView, view);
						break;
					case 1:
						// 显示IWebview窗口
						webView.obtainFrameView().obtainMainView().setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
				return null;
			}
		});
		final WebView webViewInstance = webView.obtainWebview();
		// 为应用提供物理按键实现返回键功能
		webViewInstance.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returns true only when history was popped; false lets the activity handle the
				// back key.
				if (keyCode == KeyEvent.KEYCODE_BACK && webViewInstance.canGoBack()) {
					webViewInstance.goBack();
					return true;
				}
				return false;
			}
		});
	}

	private String getUrl(Activity activity){
		String gameUrl = SDKTools.getMetaData(activity, URL_KEY);
		// An empty or missing meta-data value falls back to the bundled asset page.
		if(TextUtils.isEmpty(gameUrl)) {
			gameUrl = "file:///android_asset/plus5test.html";
		}
		return gameUrl;
	}

	@Override
	public void onCoreReady(ICore coreHandler) {
		// Failures during SDK initialization are only logged.
		try {
			SDK.initSDK(coreHandler);
			SDK.requestAllFeature();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCoreStop() {
		return false;
	}

}
