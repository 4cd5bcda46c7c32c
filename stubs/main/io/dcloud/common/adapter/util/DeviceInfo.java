// Stand-in for DCloud's HTML5+ runtime: device cache path (set by EntryProxy.onCreate).
package io.dcloud.common.adapter.util;

public class DeviceInfo {
    public static String sBaseFsCachePath;
}
