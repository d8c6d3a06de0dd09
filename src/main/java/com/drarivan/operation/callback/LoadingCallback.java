package com.drarivan.operation.callback;

import com.kingja.loadsir.callback.Callback;
import com.drarivan.operation.R;

/**
 * LoadSir state that shows layout_loading while a page loads.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        // LoadSir inflates this layout while the loading state is shown.
        return R.layout.layout_loading;
    }
}
