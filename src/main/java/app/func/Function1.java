/*
 * Declares a one-argument lambda type whose invoke maps a P1 to an R.
 */
package app.func;

//拉姆达函数类型定义

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
