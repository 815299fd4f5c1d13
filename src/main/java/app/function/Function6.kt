/*
 * Six-parameter function type with covariant R; it declares no invoke operator.
 */
package app.function

interface Function6<P1, P2, P3, P4, P5, P6, out R> : Function<R>
