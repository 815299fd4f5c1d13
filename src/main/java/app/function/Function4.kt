/*
 * Four-argument callable type with covariant R; invoke allows the call f(a, b, c, d).
 */
package app.function

interface Function4<P1, P2, P3, P4, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
