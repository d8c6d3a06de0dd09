/*
 * Registers the application's Glide module; its empty body keeps Glide's default configuration.
 */
package com.drarivan.operation.manager;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class JustAppGlideModule extends AppGlideModule {
}
