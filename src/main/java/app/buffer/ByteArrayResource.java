/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length. recycle keeps
 * nothing to release, so the array stays readable afterwards.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class ByteArrayResource implements Resource<byte[]> {
    @NonNull
    public final byte[] data;

    public ByteArrayResource(@NonNull byte[] data) {
        // A null array fails here with a NullPointerException carrying this message.
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
