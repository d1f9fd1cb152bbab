/*
 * Base Glide app module whose options step does nothing, and which turns off manifest module
 * parsing only when the instance is a GlideConfigModule.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.zenvonex.dlm.base.config.GlideConfigModule;

public abstract class BaseGlideModule extends AppGlideModule implements GlideOptionsModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return !(this instanceof GlideConfigModule);
    }
}
