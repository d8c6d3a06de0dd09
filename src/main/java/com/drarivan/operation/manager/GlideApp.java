package com.drarivan.operation.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Glide's generated entry point, written by hand: requests come as GlideRequests because
 * GeneratedAppGlideModuleImpl hands Glide a factory that builds them.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
