/*
 * Glide app module that hands option setup, component registration and the manifest-parsing choice
 * to one JustAppGlideModule. It excludes no module classes and supplies the factory that builds
 * the app's request managers.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.drarivan.operation.manager.JustAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for JustAppGlideModule, written by hand (the
 * processor would also regenerate the committed GlideRequests). Glide finds it by name.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object; every forwarded call goes to this same instance.
     */
    private final JustAppGlideModule appGlideModule = new JustAppGlideModule();

    public GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set, so no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call.
        return new GeneratedRequestManagerFactory();
    }
}
