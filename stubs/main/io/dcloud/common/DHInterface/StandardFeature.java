// Stand-in for DCloud's HTML5+ runtime: base class of a feature that pages call.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

public class StandardFeature implements IReflectAble {
    public void onStart(Context context, Bundle savedInstanceState, String[] runtimeArgs) {}
}
