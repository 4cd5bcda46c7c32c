// Stand-in for DCloud's HTML5+ runtime: app icon addresses.
package io.dcloud.common.constant;

public class DataInterface {
    /** The icon key of an app at a screen width. */
    public static String getIconImageUrl(String appId, String width) {
        return "icon://" + appId + "/" + width;
    }
}
