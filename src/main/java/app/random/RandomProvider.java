/*
 * Supplies the Random used through the base provider, building a new DefaultRandom on each
 * createRandom call.
 */
package app.random;

import app.random.base.BaseRandomProvider;
import app.random.impl.DefaultRandom;
import kotlin.random.Random;

/**
 * 自定义Random注入器
 *
 */
public class RandomProvider extends BaseRandomProvider {

    @Override
    public Random createRandom() {
        return new DefaultRandom();
    }
}
