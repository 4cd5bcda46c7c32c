// Stand-in for DCloud's HTML5+ runtime: app storage paths (set by EntryProxy.onCreate).
package io.dcloud.common.util;

public class BaseInfo {
    public static String sBaseFsAppsPath;
    public static String sCacheFsAppsPath;
    public static String APP_WWW_FS_DIR = "www/";
    public static String sConfigXML = "manifest.json";
}
