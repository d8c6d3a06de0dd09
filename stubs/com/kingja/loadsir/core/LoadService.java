// Stand-in for LoadSir's com.kingja.loadsir.core.LoadService: a FrameLayout put in the target view's place
// that shows either the target (success) or one state's view, each state's view inflated once.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout layout;
    private final View target;
    private final Callback.OnReloadListener listener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> callbacks) {
        this.target = target;
        this.listener = listener;
        this.callbacks = callbacks;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(layout, index, lp);
        } else if (lp != null) {
            layout.setLayoutParams(lp);
        }
        layout.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return layout;
    }

    /**
     * Switches views on the calling thread, unlike LoadSir, whose showCallback posts the switch to
     * the main thread when called from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        show(viewOf(callback));
    }

    /**
     * Like showCallback, this runs on the calling thread and does not post to the main thread as
     * LoadSir does.
     */
    public void showSuccess() {
        show(target);
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(layout.getContext(), viewOf(callback));
    }

    private void show(View view) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    private View viewOf(Class<? extends Callback> callback) {
        View view = views.get(callback);
        if (view == null) {
            for (Callback c : callbacks) {
                if (c.getClass() == callback) {
                    view = c.inflate(layout);
                }
            }
            if (view == null) {
                throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
            }
            view.setVisibility(View.GONE);
            view.setOnClickListener(listener::onReload);
            layout.addView(view);
            views.put(callback, view);
        }
        return view;
    }
}
