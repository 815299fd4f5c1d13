/*
 * Logs errors from the user profile stream at debug level without rethrowing them.
 */
package com.valvivik.android.ui.kitchen

import io.reactivex.functions.Consumer
import logging.Logger

internal object ProfileErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.d(t, "Error on user profile stream")
    }
}
