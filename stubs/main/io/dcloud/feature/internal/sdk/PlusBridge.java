// Stand-in for DCloud's HTML5+ runtime: the page's "_plusBridge" object, routing calls to features.
package io.dcloud.feature.internal.sdk;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import io.dcloud.common.DHInterface.IWebview;

public class PlusBridge {
    private static final String TAG = "PlusBridge";
    private final IWebview mWebview;

    public PlusBridge(IWebview webview) {
        mWebview = webview;
    }

    /** Calls feature.action(IWebview, JSONArray) on the calling thread. */
    @JavascriptInterface
    public void exec(String feature, String action, String argsJson) {
        Object f = SDK.sFeatures.get(feature);
        if (f == null) {
            Log.w(TAG, "unknown feature " + feature);
            return;
        }
        Method m;
        try {
            m = f.getClass().getMethod(action, IWebview.class, JSONArray.class);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "unknown action " + feature + "." + action);
            return;
        }
        try {
            m.invoke(f, mWebview, new JSONArray(argsJson));
        } catch (Exception e) {
            throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }
}
