/*
 * Runs a list of Glide image header parsers over one input, in list order, and returns the first
 * definite answer for orientation or image type. The stream versions set a single mark before the
 * loop and reset to it after every parser, so each parser starts reading at the same byte. The
 * buffer version rewinds instead. An exception from a parser ends the search and propagates once
 * the reset or rewind is done.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParsers {

    /**
     * Asks each parser in turn and returns the first result other than -1. Returns -1 for a null
     * stream or when no parser knows.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // Stays -1 when the list is empty or when every parser answers -1.
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        // Rewinding between parsers needs mark/reset. A stream without it is wrapped in a buffered
        // stream backed by the pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Each parser may read up to 5 MB before the stream is reset for the next one
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int result;
            try {
                // A parser that reads past the mark limit can make the reset below throw, since
                // the mark may then be lost.
                result = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                // Reset in finally, so a parser that throws still leaves the stream at the mark
                // before the exception propagates.
                inputStream.reset();
            }
            // The first answer other than -1 wins, so list order sets priority when parsers would
            // disagree.
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    /**
     * Same loop for the image type. The first answer other than UNKNOWN wins, and a null stream
     * gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool)
            throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Marked once, before any parser reads; a stream that cannot be marked was wrapped just
        // above.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = imageHeaderParser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Buffer variant. No mark is needed; the buffer is rewound after each parser, even when the
     * parser throws.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        // Parsers move only the buffer's position, so rewinding returns it to the start for the
        // next parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = imageHeaderParser.getType(byteBuffer);
            } finally {
                ByteBufferUtil.rewind(byteBuffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
