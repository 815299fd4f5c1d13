/*
 * Three-argument callable type with covariant R; invoke allows the call f(a, b, c).
 */
package app.function

interface TernaryFunction<P1, P2, P3, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
