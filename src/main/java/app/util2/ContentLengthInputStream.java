/*
 * Wraps a stream whose expected length is known up front. Every read path reports its result to
 * countRead, which adds non-negative counts to readSoFar. On end of stream, countRead throws if
 * fewer than contentLength bytes have arrived.
 */
package app.util2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {

    public final long contentLength;
    public int readSoFar;

    public ContentLengthInputStream(InputStream in, long contentLength) {
        super(in);
        this.contentLength = contentLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Returns the larger of the bytes still expected and what the wrapped stream reports. For
        // example, contentLength 100, readSoFar 40 and in.available() 10 gives 60.
        return (int) Math.max(contentLength - readSoFar, in.available());
    }

    public final int countRead(int read) throws IOException {
        if(read >= 0) {
            readSoFar += read;
        }
        else if(contentLength - readSoFar > 0L) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + contentLength
                    + ", but read: " + readSoFar);
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A single-byte read counts as 1, or passes -1 so the end-of-stream check runs.
        countRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*offset*/, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return countRead(super.read(buffer, byteOffset, byteCount));
    }
}
