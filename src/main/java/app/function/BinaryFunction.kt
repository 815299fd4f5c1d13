/*
 * Two-argument callable type with covariant R; invoke allows the call f(a, b).
 */
package app.function

interface BinaryFunction<P1, P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
