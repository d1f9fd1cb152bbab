/*
 * Reads lines ending in CRLF and in LF, including one of 9000 characters. It then expects
 * EOFException at the end of input and IllegalArgumentException when the reader is built with
 * US-ASCII.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {
    @Test
    public void readsLinesWithBothEndsThenReportsEnd() throws Exception {
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 9000; i++) longLine.append('x');
        byte[] data = ("a\r\nb\n" + longLine + "\r\n").getBytes(StandardCharsets.UTF_8);
        LineReader reader = new LineReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8);
        // Both \r\n and \n terminators are removed from the returned text.
        assertEquals("a", reader.readLine());
        assertEquals("b", reader.readLine());
        // The 9000-character line comes back whole, so a line longer than one read is joined
        // correctly.
        assertEquals(longLine.toString(), reader.readLine());
        // At the end of the data readLine throws rather than returning null.
        assertThrows(EOFException.class, reader::readLine);
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new ByteArrayInputStream(data), StandardCharsets.US_ASCII));
    }
}
