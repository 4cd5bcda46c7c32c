// Stand-in for DCloud's HTML5+ runtime: the frame holding a page view.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IFrameView {
    View obtainMainView();
}
