// Stand-in for DCloud's HTML5+ runtime: hands native results to the page.
package io.dcloud.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
    public static final int OK = 1;

    /** Evaluates plus.bridge.callbackFromNative(id, {status, message, keepCallback}) in the page. */
    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        String json;
        try {
            json = new JSONObject().put("status", status).put("message", message).put("keepCallback", keepCallback).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        webview.obtainWebview().evaluateJavascript("plus.bridge.callbackFromNative(" + JSONObject.quote(callbackId) + ", " + json + ")", null);
    }
}
