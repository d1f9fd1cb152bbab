package transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

/**
 * 一个默认的 {@link Transformation}
 * 它返回图像而不转换它。
 *
 * @param <T> The type of {@link Resource} that will be returned by this class.
 */
public final class IdentityTransformation<T> implements Transformation<T> {

    /**
     * Holds no state, so this one raw-typed instance is shared and cast to whatever resource type
     * the caller needs.
     */
    @SuppressWarnings("rawtypes")
    public static final Transformation<?> IDENTITY = new IdentityTransformation();

    @Override
    public Resource<T> transform(
            Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Returns the input unchanged, ignoring the requested size.
        return resource;
    }

    /**
     * Writes nothing, so this transformation leaves the disk cache key unaffected.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
