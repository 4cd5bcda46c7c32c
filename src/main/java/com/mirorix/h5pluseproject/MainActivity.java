/*
 * Activity that hosts the DCloud runtime in WEBVIEW integrated mode and relays Android callbacks
 * to that runtime and to the SJSDKPlugin singleton. onCreate builds a FrameLayout root shared with
 * KTWebviewModeListener, starts the EntryProxy, and then initializes the plugin. Key events go to
 * the runtime first and reach default Activity handling only when the runtime does not consume
 * them. Most handlers dereference mEntryProxy without a null check, so they depend on onCreate
 * having run.
 */
package com.mirorix.h5pluseproject;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.FrameLayout;

import com.mirorix.h5pluseproject.plugins.SJSDKPlugin;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

public class MainActivity extends Activity {
    /**
     * Created once in onCreate; the same proxy receives lifecycle, menu, key and result events.
     */
    private EntryProxy mEntryProxy;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the runtime and the plugin always receive the result, the runtime first.
        mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
        SJSDKPlugin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the plugin's exit is called.
        super.onBackPressed();
        SJSDKPlugin.getInstance().exit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SJSDKPlugin.getInstance().onConfigurationChanged(newConfig);
        try {
            // Orientation is read from the current resources rather than from newConfig; any
            // exception, including one from super, is only logged.
            int orientation = getResources().getConfiguration().orientation;
            if (mEntryProxy != null) mEntryProxy.onConfigurationChanged(this, orientation);
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mEntryProxy == null) {
            // The root view goes to the listener, which attaches the web view into it, before it
            // is set as the content view.
            FrameLayout rootView = new FrameLayout(this);
            mEntryProxy = EntryProxy.init(this , new KTWebviewModeListener(this, rootView));
            mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBVIEW, null);
            setContentView(rootView);
        }

        // The plugin is initialized after the runtime has been started.
        SJSDKPlugin.getInstance().initSDK(this);
        SJSDKPlugin.getInstance().onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runtime is stopped after the activity's own teardown, and the plugin is destroyed
        // last.
        mEntryProxy.onStop(this);
        SJSDKPlugin.getInstance().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The runtime gets first refusal; super handles the key only when it returns false.
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
        if (!ret) ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event});
        if (!ret) ret = super.onKeyLongPress(keyCode, event);
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
        if (!ret) ret = super.onKeyUp(keyCode, event);
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SJSDKPlugin.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the runtime before the plugin.
        mEntryProxy.onPause(this);
        SJSDKPlugin.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SJSDKPlugin.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SJSDKPlugin.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEntryProxy.onResume(this);
        SJSDKPlugin.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SJSDKPlugin.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SJSDKPlugin.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SJSDKPlugin.getInstance().onStop();
    }
}
