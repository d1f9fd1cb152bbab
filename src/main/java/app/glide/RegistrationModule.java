package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

@Deprecated
public interface RegistrationModule {
    /**
     * Implementations add their components to the given registry.
     */
    void registerComponents(Context context, c_2 glide, Registry registry);
}
