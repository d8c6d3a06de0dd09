// Stand-in for LoadSir's com.kingja.loadsir.callback.Callback: a page state (loading, empty...) given by its layout.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    // Inflates this state's layout into parent (not attached); LoadService calls it once per page.
    public final View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }
}
