package app.util2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Between mark and reset, reads and skips stop at the mark's readLimit and report end of stream as
 * a real stream end would.
 */
public class MarkLimitInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means that no mark limit has been set
    public int markLimit = Integer.MIN_VALUE;

    /**
     * Constructs a MarkLimitInputStream filtering the passed InputStream.
     *
     * @param in the underlying input stream
     */
    public MarkLimitInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns an estimated number of bytes that can be read or skipped without blocking for more
     * input.
     *
     * <p>This is the minimum value of this stream's marked limit
     * (if any) and {@code super.available()}.
     *
     * @return An estimated number of bytes available
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE
            ? super.available() : Math.min(markLimit, super.available());
    }

    /**
     * Truncates {@code length} such that {@code length} <= {@code markLimit}.
     * Returns -1 once the limit is used up.
     */
    public final long clampLength(long length) {
        // Zero means used up. Example: mark(10), then 4 bytes read leaves 6, and clampLength(8)
        // returns 6.
        if (markLimit == 0) {
            return -1;
        }
        return markLimit == Integer.MIN_VALUE || length <= markLimit
            ? length : markLimit;
    }

    /**
     * Consume the markLimit by {@code count}.
     */
    public final void consumeLimit(long count) {
        // Ignoring -1 keeps an end-of-stream result from raising the remaining limit by one.
        if (markLimit != Integer.MIN_VALUE && count != -1) {
            markLimit -= count;
        }
    }

    /**
     * Sets a marker at this position and updates marked limit to {@code readLimit}.
     *
     * @param readLimit the maximum bytes to be read before calling {@link
     *                  MarkLimitInputStream#reset}
     */
    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // mark(0) makes reads return -1 and skips return 0 until reset.
        markLimit = readLimit;
    }

    /**
     * Reads and returns 1 byte of data.
     *
     * @return A single byte of data or -1 if the end of the stream or the mark limit is reached.
     * @throws IOException
     */
    @Override
    public int read() throws IOException {
        // Checked before reading, so nothing is pulled from the wrapped stream once the limit is
        // used up.
        if (clampLength(1) == -1) {
            return -1;
        }

        int val = super.read();
        consumeLimit(1);
        return val;
    }

    /**
     * Reads and stores up to {@code byteCount} of data into {@code buffer} starting from {@code
     * byteOffset} position.
     *
     * @param buffer     array of bytes that will store the read data.
     * @param byteOffset position in the buffer to start storing the read data.
     * @param byteCount  maximum number of bytes requested.
     * @return The number of bytes actually read or -1 if no bytes were read.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // clampLength returns byteCount, markLimit or -1 here, all int values, so the cast keeps
        // the value.
        int clampLength = (int) clampLength(byteCount);
        if (clampLength == -1) {
            return -1;
        }

        int count = super.read(buffer, byteOffset, clampLength);
        // count can be -1 at end of stream; consumeLimit leaves the limit unchanged then.
        consumeLimit(count);
        return count;
    }

    /**
     * Resets this stream to the last marked location and clears the mark limit.
     *
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    /**
     * Skips and discards {@code byteCount} bytes from the stream.
     *
     * @param byteCount the maximum number of bytes to skip.
     * @return The actual number of bytes skipped which may be less than {@code byteCount} or zero
     *     if the mark limit is used up.
     * @throws IOException
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long length = clampLength(byteCount);
        if (length == -1) {
            // Returns 0 rather than -1, since skip reports a count of bytes skipped.
            return 0;
        }

        long skipped = super.skip(length);
        consumeLimit(skipped);
        return skipped;
    }
}
