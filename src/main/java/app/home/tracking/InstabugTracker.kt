package app.home.tracking

import com.instabug.library.Instabug
import javax.inject.Inject

/**
 * Keeps the bug reporter's user in step with the app's session.
 */
class InstabugTracker @Inject constructor() {

    fun logoutUserSession() {
        Instabug.logoutUser()
    }
}
