/*
 * Abstract source of kotlin Random instances; createRandom decides which implementation callers
 * get.
 */
package app.random.base;

import kotlin.random.Random;

/**
 * Supplies the Random the app uses; subclasses choose the implementation.
 */
public abstract class BaseRandomProvider {
    public abstract Random createRandom();
}
