// Stand-in for LoadSir's com.kingja.loadsir.core.Transport: work done on a state's view (e.g. setting its text).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
