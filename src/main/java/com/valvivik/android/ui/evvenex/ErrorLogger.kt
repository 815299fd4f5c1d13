/*
 * Debug-logs user profile stream errors, casting every received value to Throwable.
 */
package com.valvivik.android.ui.evvenex

import io.reactivex.functions.Consumer
import logging.Logger

object ErrorLogger : Consumer<Any> {
    override fun accept(value: Any) {
        Logger.d(value as Throwable, "Error on user profile stream")
    }
}
