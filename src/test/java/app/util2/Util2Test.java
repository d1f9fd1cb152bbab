/*
 * Unit tests for helpers from app.util2. They cover a stream that enforces a declared length, a
 * stream limited by its mark, a pooled stream that keeps its read failure, a map that caches its
 * hash code and a key built from classes.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class Util2Test {
    /**
     * A stream of n zero bytes.
     */
    private static InputStream bytes(int n) {
        return new ByteArrayInputStream(new byte[n]);
    }

    @Test
    public void contentLengthStreamFailsWhenDataIsShort() throws Exception {
        ContentLengthInputStream whole = new ContentLengthInputStream(bytes(4), 4);
        // A full read yields exactly the 4 declared bytes, and the next read returns -1.
        assertEquals(4, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
        ContentLengthInputStream shorter = new ContentLengthInputStream(bytes(3), 4);
        // Only 3 of the 4 declared bytes exist, so reaching the end early throws IOException
        // instead of returning -1.
        shorter.read(new byte[8]);
        assertThrows(IOException.class, shorter::read);
    }

    @Test
    public void markLimitStreamStopsAtTheMarkLimit() throws Exception {
        MarkLimitInputStream in = new MarkLimitInputStream(bytes(10));
        in.mark(3);
        // After mark(3), reads stop at 3 bytes: the 8-byte read gets 3, a further read gets -1 and
        // skip gets 0.
        assertEquals(3, in.read(new byte[8]));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(5));
        // reset returns to the mark and lifts the limit, so the next 8-byte read gets 8 of the 10
        // bytes.
        in.reset();
        assertEquals(8, in.read(new byte[8]));
    }

    @Test
    public void recyclableStreamRecordsReadFailureAndGoesToPool() {
        RecyclableInputStream in = new RecyclableInputStream();
        IOException failure = new IOException("broken");
        in.stream = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        // The failure is both thrown and kept in readException.
        assertThrows(IOException.class, in::read);
        assertSame(failure, in.readException);
        in.recycle();
        // recycle returns the instance itself to the static POOL.
        assertSame(in, RecyclableInputStream.POOL.poll());
    }

    @Test
    public void cachingMapRecomputesHashAfterChangeAndKeyComparesClasses() {
        CachingArrayMap<String, Integer> map = new CachingArrayMap<>();
        map.put("a", 1);
        int first = map.hashCode();
        // Changing a value in place must invalidate the cached hash code.
        map.setValueAt(0, 2);
        assertNotEquals(first, map.hashCode());
        assertEquals(Integer.valueOf(2), map.get("a"));
        // Keys with the same classes are equal, while a null third class differs from Long.class.
        assertEquals(new MultiClassKey(String.class, Integer.class, null),
                new MultiClassKey(String.class, Integer.class, null));
        assertNotEquals(new MultiClassKey(String.class, Integer.class, null),
                new MultiClassKey(String.class, Integer.class, Long.class));
    }
}
