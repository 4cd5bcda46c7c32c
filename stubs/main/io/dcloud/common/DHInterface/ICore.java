// Stand-in for DCloud's HTML5+ runtime: the core, carrying its activity.
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface ICore {
    Activity getActivity();

    interface ICoreStatusListener {
        void onCoreInitEnd(ICore core);

        void onCoreReady(ICore core);

        boolean onCoreStop();
    }
}
