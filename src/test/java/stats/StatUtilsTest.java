package stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StatUtilsTest {
    @Test
    public void rc4MatchesKnownVectorAndRoundTrips() {
        byte[] key = "Key".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                (byte) 0xAF, 0x0A, (byte) 0xD3};
        byte[] cipher = StatUtilsKt.rc4Process(plain, key);
        assertArrayEquals(expected, cipher);
        assertArrayEquals(plain, StatUtilsKt.rc4Process(cipher, key));
        assertThrows(IllegalArgumentException.class, () -> StatUtilsKt.rc4Process(plain, new byte[0]));
    }
}
