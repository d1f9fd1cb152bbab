/*
 * Checks that ImageHeaderParsers asks each parser in turn about the same header and returns the
 * first known answer. FirstByteParser consumes a byte even when it does not match. The second
 * parser therefore sees the leading 7 only if the helper rewinds the stream or buffer between
 * attempts. Both getType forms and the stream getOrientation form are covered, plus a null stream.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImageHeaderParsersTest {
    /** Knows headers starting with its byte; reads a byte either way, so later parsers need a rewind. */
    static class FirstByteParser implements ImageHeaderParser {
        final int known;

        FirstByteParser(int known) {
            this.known = known;
        }

        public ImageType getType(InputStream is) throws IOException {
            // PNG for a stream and GIF for a buffer, so each assertion shows which path produced
            // the answer.
            return is.read() == known ? ImageType.PNG : ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer bb) {
            return bb.get() == known ? ImageType.GIF : ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            return is.read() == known ? 6 : -1;
        }

        public int getOrientation(ByteBuffer bb, ArrayPool pool) {
            return -1;
        }
    }

    @Test
    public void eachParserSeesTheHeaderFromItsStart() throws Exception {
        byte[] header = {7, 1, 2};
        // The parser for 9 misses on the leading 7, and the parser for 7 matches only if it reads
        // from position 0.
        List<ImageHeaderParser> parsers = Arrays.asList(new FirstByteParser(9), new FirstByteParser(7));
        assertEquals(ImageHeaderParser.ImageType.PNG, ImageHeaderParsers.getType(parsers, new ByteArrayInputStream(header), null));
        assertEquals(ImageHeaderParser.ImageType.GIF, ImageHeaderParsers.getType(parsers, ByteBuffer.wrap(header)));
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new ByteArrayInputStream(header), null));
        // A null stream yields -1 rather than an exception.
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, null, null));
    }
}
