package app.glide;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.zenvonex.dlm.base.config.GlideConfigModule;

public abstract class BaseGlideModule extends BaseRegistrationModule implements GlideOptionsModule {
    @Override
    public void applyOptions(Context context, d_2 builder) {
    }

    public boolean isManifestParsed() {
        // Reports false only for GlideConfigModule subclasses and true for every other module.
        return !(this instanceof GlideConfigModule);
    }
}
