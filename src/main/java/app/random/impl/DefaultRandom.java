/*
 * Kotlin Random backed by ThreadLocalRandom. Only nextBits is supplied, and Random derives its
 * other draws from it.
 */
package app.random.impl;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.Random;

/**
 * Draws from the calling thread's ThreadLocalRandom.
 */
public class DefaultRandom extends Random {
    /**
     * Java masks shift distances to five bits, so for a bitCount of 0 it is the mask, not the
     * shift, that gives the zero.
     */
    @Override
    public int nextBits(int bitCount) {
        // The upper bitCount bits of a random int; 0 bits gives 0.
        return (ThreadLocalRandom.current().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
