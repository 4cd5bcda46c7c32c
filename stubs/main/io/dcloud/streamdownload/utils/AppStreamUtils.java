// Stand-in for DCloud's HTML5+ runtime: stream app helpers.
package io.dcloud.streamdownload.utils;

import io.dcloud.common.util.BaseInfo;

public class AppStreamUtils {
    /** Marks the app's unzipped www folder as complete. */
    public static void createCompletedFile(String appid) {
        StorageUtils.putDirResourceCompleteFile(BaseInfo.sCacheFsAppsPath + "/" + appid + "/www");
    }
}
