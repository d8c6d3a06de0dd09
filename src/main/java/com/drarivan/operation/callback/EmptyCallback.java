/*
 * LoadSir callback that returns R.layout.layout_empty as the layout for its state view.
 */
package com.drarivan.operation.callback;

import com.kingja.loadsir.callback.Callback;
import com.drarivan.operation.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
