/*
 * One-argument callable type with covariant R; invoke allows the call f(a).
 */
package app.function

interface UnaryFunction<P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
