// Stand-in for the Facebook SDK's app events (an analytics service, not rebuilt here): events go
// to Android's log only.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.i("AppEventsLogger", "event $eventName $parameters")
    }

    companion object {
        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
