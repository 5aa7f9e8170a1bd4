/*
 * Registers the app-level Glide module, from which Glide's annotation processor generates the
 * app's Glide API.
 */
package me.lib.bsi.service.img.helper;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class InsAppGlideModule extends AppGlideModule {
    // Intentionally empty.
}
