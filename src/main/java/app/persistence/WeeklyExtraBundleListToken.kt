package app.persistence

import com.valvivik.android.data.WeeklyWorkoutBundle
import com.google.gson.reflect.TypeToken

// Captures the generic list type for Gson deserialization.
class WeeklyExtraBundleListToken : TypeToken<List<WeeklyWorkoutBundle>>() {

}
