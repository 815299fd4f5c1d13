package app.repository

/**
 * Sealed class providing the options of a result
 */
sealed class Result<out R> {

    /**
     * Success case
     *
     * @param data : [R]
     */
    data class Success<out R : Any>(val data: R? = null) : Result<R>()

    /**
     * Error case
     *
     * @param throwable : [Throwable]
     */
    data class Error(val throwable: Throwable) : Result<Throwable>()

    /**
     * Error message case
     *
     * @param error : [String]
     */
    data class ErrorMessage(val error: String) : Result<String>()

    /**
     * On loading
     */
    object Loading : Result<Nothing>()

    /**
     * On empty
     */
    object Empty : Result<Nothing>()

    /**
     * Canceled
     */
    object Canceled : Result<Nothing>()
}
