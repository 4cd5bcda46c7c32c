// Stand-in for DCloud's HTML5+ runtime: page state callbacks (-1 created, 1 loaded).
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int type, Object args);
}
