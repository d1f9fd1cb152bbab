/*
 * Declares a two-argument lambda type whose invoke takes P1 and P2 and returns R.
 */
package app.func;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 p1, P2 p2);
}
