/*
 * Hands Glide a ByteBuffer rewound to its start on each request. The nested Factory builds one
 * rewinder per ByteBuffer it is given.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(@NonNull ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Only the position is reset and the limit is kept, so a reader that consumed the buffer
     * earlier sees the same bytes again.
     */
    @NonNull
    @Override
    public Object rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static class Factory implements DataRewinder.Factory {

        @NonNull
        @Override
        public DataRewinder build(@NonNull Object data) {
            // Throws ClassCastException if the data is not a ByteBuffer; getDataClass declares
            // that type for Glide.
            return new ByteBufferFetcher((ByteBuffer) data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
