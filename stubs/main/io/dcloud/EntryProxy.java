// Stand-in for DCloud's HTML5+ runtime: entry point that starts the core and reports it ready.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.dcloudimageloader.core.ImageLoader;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.constant.StringConst;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.internal.sdk.SDK;
import io.dcloud.streamdownload.utils.StorageUtils;

public class EntryProxy {
    private final ICore.ICoreStatusListener mListener;

    private EntryProxy(ICore.ICoreStatusListener listener) { mListener = listener; }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    /** Sets the runtime paths under the activity's folders, then reports the core ready and initialised. */
    public void onCreate(final Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, Object extras) {
        String files = activity.getFilesDir().getPath() + "/";
        String cache = activity.getCacheDir().getPath() + "/";
        BaseInfo.sBaseFsAppsPath = files + "apps/";
        BaseInfo.sCacheFsAppsPath = cache + "apps/";
        StringConst.STREAMAPP_KEY_ROOTPATH = files + "streamapp/";
        DeviceInfo.sBaseFsCachePath = cache;
        StorageUtils.initFILE_ROOT();
        ImageLoader.getInstance().setDiscCacheDir(cache + "images/");

        ICore core = new ICore() {
            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        mListener.onCoreReady(core);
        mListener.onCoreInitEnd(core);
    }

    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        return false;
    }

    public void onConfigurationChanged(Activity activity, int orientation) {}
    public void onPause(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onStop(Activity activity) {}
}
