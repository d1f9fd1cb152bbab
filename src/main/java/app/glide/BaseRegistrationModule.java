/*
 * Gives RegistrationModule implementers an empty registerComponents, so subclasses override it
 * only when they have components to register.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseRegistrationModule implements RegistrationModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
