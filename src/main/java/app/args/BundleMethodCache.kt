/*
 * Shares a single-Bundle parameter-type array and a map from NavArgs classes to Method objects.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import kotlin.reflect.KClass

object BundleMethodCache {

    val bundleArgTypes = arrayOf(Bundle::class.java)
    val methodCache: ArrayMap<KClass<out NavArgs>, Method> = ArrayMap()
}
