/*
 * Result type for consent loads: Success carries consent models, and Error carries an optional
 * throwable.
 */
package app.repository

import com.valvivik.android.data.ConsentDataModel

sealed class ConsentResult<out T> {
    data class Success(val data: List<ConsentDataModel>) : ConsentResult<List<ConsentDataModel>>()
    data class Error(val throwable: Throwable?) : ConsentResult<Throwable?>()
}
