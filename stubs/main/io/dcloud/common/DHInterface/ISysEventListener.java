// Stand-in for DCloud's HTML5+ runtime: system event kinds forwarded by the activity.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {onActivityResult, onCreateOptionMenu, onKeyDown, onKeyLongPress, onKeyUp}
}
