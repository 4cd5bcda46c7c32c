// Stand-in for DCloud's HTML5+ runtime: stream app root folder (set by EntryProxy.onCreate).
package io.dcloud.common.constant;

public class StringConst {
    public static String STREAMAPP_KEY_ROOTPATH;
}
