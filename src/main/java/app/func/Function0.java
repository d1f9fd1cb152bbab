/*
 * Declares a zero-argument lambda type whose invoke returns an R.
 */
package app.func;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
