// Stand-in for DCloud's HTML5+ runtime: the page WebView, keeping every script it evaluates.
package io.dcloud.common.adapter.ui.webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class DCWebView extends WebView {
    private final List<String> mScripts = new ArrayList<String>();

    public DCWebView(Context context) {
        super(context);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mScripts.add(script);
        super.evaluateJavascript(script, resultCallback);
    }

    public List<String> getEvaluatedScripts() {
        return mScripts;
    }
}
