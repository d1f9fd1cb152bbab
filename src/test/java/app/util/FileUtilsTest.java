/*
 * Checks that readFileText waits while another thread holds the write lock FileUtils gives out for
 * the same path. Once that lock is released, the read completes with the text written before.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.locks.Lock;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void aReadWaitsForTheWriteOfTheSamePath() throws Exception {
        String path = "target/file-utils-test.txt";
        assertTrue(FileUtils.writeFileText(path, "old", false));
        // The per-path lock is taken from FileUtils itself, so the reader contends for the same
        // lock.
        Lock write = FileUtils.getFileLock(path).writeLock();
        String[] read = new String[1];
        Thread reader = new Thread(() -> read[0] = FileUtils.readFileText(path));
        write.lock();
        try {
            reader.start();
            reader.join(300);
            // Still alive after 300 ms means the reader is blocked, not finished.
            assertTrue(reader.isAlive());
        } finally {
            write.unlock();
        }
        reader.join();
        assertEquals("old", read[0]);
    }
}
