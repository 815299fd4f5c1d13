/*
 * Zero-argument callable type producing a covariant R; invoke allows the call f().
 */
package app.function

interface NullaryFunction<out R> : Function<R> {
    operator fun invoke(): R
}
