/*
 * Marks the app's Glide module for Glide's annotation processor, with no custom settings.
 */
package cn.galtalix.hongfuzhubao.core;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class WoAppGlideModule extends AppGlideModule {
}
