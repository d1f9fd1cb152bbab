/*
 * Declares the single hook through which a module adjusts Glide's builder options.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface GlideOptionsModule {
    void applyOptions(Context context, GlideBuilder builder);
}
