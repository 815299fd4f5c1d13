package app.repository

/**
 * Sealed class providing the options of a result
 */
sealed class EasyServiceImpl<out R> {

    /**
     * Success case
     *
     * @param data : [R]
     */
    data class Success<out R : Any>(val data: R? = null) : EasyServiceImpl<R>()

    /**
     * Error case
     *
     * @param throwable : [Throwable]
     */
    data class Error(val throwable: Throwable) : EasyServiceImpl<Throwable>()

    /**
     * Error message case
     *
     * @param error : [String]
     */
    data class ErrorMessage(val error: String) : EasyServiceImpl<String>()

    /**
     * On loading
     */
    object Loading : EasyServiceImpl<Nothing>()

    /**
     * On empty
     */
    object Empty : EasyServiceImpl<Nothing>()

    /**
     * Canceled
     */
    object Canceled : EasyServiceImpl<Nothing>()
}
