package app.glide;

import android.content.Context;

import com.bumptech.glide.d_2;

@Deprecated
public interface GlideOptionsModule {
    /**
     * Implementations adjust settings on the builder they are given.
     */
    void applyOptions(Context context, d_2 builder);
}
