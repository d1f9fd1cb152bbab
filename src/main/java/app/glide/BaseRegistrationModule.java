package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

/**
 * Empty default, so subclasses override registerComponents only when they register something.
 */
public abstract class BaseRegistrationModule implements RegistrationModule {
    @Override
    public void registerComponents(Context context, c_2 glide, Registry registry) {
    }
}
