/*
 * Glide configuration module found through the @GlideModule annotation. It leaves the builder
 * options as they are and only logs when Glide asks it to register components.
 */
package com.zenvonex.dlm.base.config;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import app.glide.BaseGlideModule;

@GlideModule
public class GlideConfigModule extends BaseGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Log.i("GlideConfigModule", "registerComponents", null);
    }
}
