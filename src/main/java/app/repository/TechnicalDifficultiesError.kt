/*
 * Singleton callable returning the same technical-difficulties ErrorMessage result on every call.
 */
package app.repository

object TechnicalDifficultiesError :
    () -> Result<String> {
    override fun invoke(): Result<String> =
        Result.ErrorMessage("We are experiencing technical difficulties. Please try again later.")
}
