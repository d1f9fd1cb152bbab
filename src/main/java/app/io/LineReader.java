package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * Reads lines ending with {@code "\n"} or {@code "\r\n"} from an {@code InputStream}
 * through its own buffer.
 */
public class LineReader implements Closeable {
    /**
     * readLine and close both lock on this stream object, not on the reader itself.
     */
    public final InputStream in;
    public final Charset charset;

    /*
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end and
     * the data in the range [pos, end) is buffered for reading. At end of input, if there is an
     * unterminated line, we set end == -1, otherwise end == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
     */
    public byte[] buf;
    public int pos;
    public int end;

    /**
     * Constructs a new {@code LineReader} with the specified charset.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only {@code Charsets.UTF_8} is supported.
     * @throws NullPointerException     if {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        // throw null raises a NullPointerException, as the constructor contract states.
        if (charset == null) {
            throw null;
        }
        // Only UTF-8 is accepted, and in UTF-8 the CR and LF bytes never occur inside a multi-byte
        // character, so scanning raw bytes for '\n' cannot split one.
        if (!charset.equals(Charsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        // Lines longer than these 8192 bytes are gathered across several fills in the
        // ByteArrayOutputStream below.
        buf = new byte[8192];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        synchronized (in) {
            // A null buf marks the reader as closed, so a second close does nothing and does not
            // close the stream again.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuffer()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A '\r' is dropped only when it sits right before the LF in the current
                    // buffer. For example, bytes "ab\r\n" at pos 0 give lineEnd 2, the line "ab",
                    // and pos 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream(end - pos + 80) {
                        @Override
                        public String toString() {
                            // The whole line is in out here, so a '\r' that arrived in an earlier
                            // fill than the LF is still stripped.
                            int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e); // Since we control the charset this will never happen.
                            }
                        }
                    };

            while (true) {
                // Keeps the partial line before the refill overwrites buf from index 0.
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Skips an empty write when the LF is the first byte of the new fill.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * This method takes no lock of its own. On end of stream it throws before touching pos or end;
     * otherwise pos becomes 0 and end the byte count read.
     */
    public final void fillBuffer() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
