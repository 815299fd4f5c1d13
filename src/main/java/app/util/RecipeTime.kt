@file:JvmName("RecipeTime")

package app.util

import logging.Logger
import org.threeten.bp.LocalTime

// The Kotlin form of CommonUtilsKt.formatRecipeTime, as the content cards call it.

/** "01:30:00" gives "1 hr 30 min "; zero parts are left out; empty, null or bad text gives "". */
fun String?.formatRecipeTime(): String = try {
    if (this.isNullOrEmpty()) {
        Logger.warn("Error calculating recipe time. Empty time text")
        ""
    } else {
        val localtime = LocalTime.parse(this)
        val stringBuilder = StringBuilder("")
        if (localtime.hour > 0) stringBuilder.append("${localtime.hour} hr ")
        if (localtime.minute > 0) stringBuilder.append("${localtime.minute} min ")
        if (localtime.second > 0) stringBuilder.append("${localtime.second} seg")
        stringBuilder.toString()
    }
} catch (e: Throwable) {
    Logger.error(e, "Error calculating recipe time")
    ""
}
