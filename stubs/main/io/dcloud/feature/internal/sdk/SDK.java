// Stand-in for DCloud's HTML5+ runtime: loads features and creates page webviews.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.adapter.ui.webview.DCWebView;

public class SDK {
    public enum IntegratedMode {WEBVIEW}

    private static Activity sActivity;
    /** Feature instances by name, as listed in assets/data/dcloud_properties.xml. */
    static Map<String, StandardFeature> sFeatures = new HashMap<String, StandardFeature>();

    public static void initSDK(ICore core) {
        sActivity = core.getActivity();
    }

    /** Creates one instance of each listed feature and starts it. */
    public static void requestAllFeature() throws Exception {
        Map<String, StandardFeature> features = new HashMap<String, StandardFeature>();
        try (InputStream in = sActivity.getAssets().open("data/dcloud_properties.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG && "feature".equals(p.getName())) {
                    StandardFeature f = (StandardFeature) Class.forName(p.getAttributeValue(null, "value")).newInstance();
                    features.put(p.getAttributeValue(null, "name"), f);
                    f.onStart(sActivity, null, null);
                }
            }
        }
        sFeatures = features;
    }

    /** Reports the view with -1 before loading the url, and with 1 once the page counts as loaded. */
    public static IWebview createWebview(Activity activity, String url, final IWebviewStateListener listener) {
        final Page page = new Page(new DCWebView(activity));
        page.mWebView.getSettings().setJavaScriptEnabled(true);
        page.mWebView.addJavascriptInterface(new PlusBridge(page), "_plusBridge");
        listener.onCallBack(-1, page);
        page.mWebView.loadUrl(url);
        // This stub posts the loaded report (1) to the main looper straight after loadUrl, without
        // waiting for the page to finish loading, whereas the DCloud runtime reports 1 only once
        // the page has actually loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCallBack(1, page);
            }
        });
        return page;
    }

    public static void attach(ViewGroup root, IWebview webview) {
        root.addView(webview.obtainFrameView().obtainMainView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A page that is its own frame; the frame's main view is the WebView. */
    private static class Page implements IWebview, IFrameView {
        final DCWebView mWebView;

        Page(DCWebView webView) { mWebView = webView; }

        @Override
        public IFrameView obtainFrameView() { return this; }

        @Override
        public View obtainMainView() { return mWebView; }

        @Override
        public WebView obtainWebview() { return mWebView; }

        @Override
        public void onRootViewGlobalLayout(View rootView) {}
    }
}
