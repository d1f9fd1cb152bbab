/*
 * A pooled, delegating InputStream. Every method forwards to the wrapped stream. read and skip
 * also store any IOException in readException before rethrowing it, so the failure can still be
 * checked after the exception has propagated. recycle clears both fields and puts the instance
 * back into the shared POOL.
 */
package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class RecyclableInputStream extends InputStream {
    public static final Queue<RecyclableInputStream> POOL;
    public InputStream stream;
    public IOException readException;

    static {
        // ArrayDeque grows on demand, so the zero capacity only means nothing is allocated for
        // pooled instances in advance.
        POOL = new ArrayDeque<>(0);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    public void recycle() {
        readException = null;
        // After recycle, stream is null, so every forwarding method throws NullPointerException
        // until a new stream is assigned.
        stream = null;
        // ArrayDeque is not thread-safe, so every access to the pool has to hold the POOL monitor.
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // Saved before rethrowing, so readException holds the most recent read failure until
            // recycle clears it.
            readException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            readException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            readException = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            readException = e;
            throw e;
        }
    }
}
