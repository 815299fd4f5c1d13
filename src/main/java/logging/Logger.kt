/*
 * Maps many method names onto four Android log levels under the tag "App". log, info and
 * logMessage log at info; debug and d at debug; warn and w at warn; the rest, report included, at
 * error. Only w(tag, message) uses another tag. The top-level functions below forward to the
 * object.
 */
package logging

import android.util.Log as AndroidLog

private const val TAG = "App"

/**
 * The app's log: every level goes to Android's log under one tag; reports are logged as errors.
 */
object Logger {
    @JvmStatic fun log(message: String) { AndroidLog.i(TAG, message) }
    @JvmStatic fun info(message: String) { AndroidLog.i(TAG, message) }
    @JvmStatic fun debug(message: String) { AndroidLog.d(TAG, message) }
    @JvmStatic fun d(message: String) { AndroidLog.d(TAG, message) }
    @JvmStatic fun d(t: Throwable?, message: String) { AndroidLog.d(TAG, message, t) }
    @JvmStatic fun warn(message: String) { AndroidLog.w(TAG, message) }
    @JvmStatic fun w(message: String) { AndroidLog.w(TAG, message) }
    /**
     * The one method that logs under the caller's tag instead of "App".
     */
    @JvmStatic fun w(tag: String, message: String) { AndroidLog.w(tag, message) }
    /**
     * Logs the throwable's stack trace with no message text.
     */
    @JvmStatic fun w(t: Throwable) { AndroidLog.w(TAG, t) }
    @JvmStatic fun error(message: String) { AndroidLog.e(TAG, message) }
    @JvmStatic fun error(t: Throwable?, message: String) { AndroidLog.e(TAG, message, t) }
    @JvmStatic fun e(message: String) { AndroidLog.e(TAG, message) }
    @JvmStatic fun e(t: Throwable?, message: String) { AndroidLog.e(TAG, message, t) }
    @JvmStatic fun logError(message: String) { AndroidLog.e(TAG, message) }
    @JvmStatic fun logError(t: Throwable?, message: String) { AndroidLog.e(TAG, message, t) }
    @JvmStatic fun logException(t: Throwable?, message: String) { AndroidLog.e(TAG, message, t) }
    @JvmStatic fun logMessage(message: String) { AndroidLog.i(TAG, message) }
    /**
     * The throwable's own message serves as the text.
     */
    @JvmStatic fun report(t: Throwable) { AndroidLog.e(TAG, t.message, t) }
}

/**
 * Same as log below: both go to Logger.log at info level.
 */
fun Log(message: String) = Logger.log(message)

fun log(message: String) = Logger.log(message)

fun logE(t: Throwable, message: String) = Logger.error(t, message)

/**
 * Despite its name, this logs at debug level under the usual tag.
 */
fun tag(message: String) = Logger.debug(message)
