/*
 * Checks that the rewinder built by ByteBufferFetcher.Factory returns the same buffer with its
 * position reset to the start.
 */
package app.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import org.junit.Test;

public class ByteBufferFetcherTest {
    @Test
    public void rewinderReturnsTheBufferFromItsStart() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Moves the position to 1, so the reset to 0 can be observed.
        buffer.get();
        assertSame(buffer, new ByteBufferFetcher.Factory().build(buffer).rewindAndGet());
        assertEquals(0, buffer.position());
    }
}
