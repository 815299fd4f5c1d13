/*
 * Dialog button handler that tells the login fragment's navigation controller to follow the
 * login-to-stage action, passing an empty Bundle.
 */
package app.onboarding.hilt

import android.content.DialogInterface
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.R
import com.valvivik.android.ui.getstarted.LoginFragment

class NavigateToStageListener(val fragment: LoginFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_login_to_stage, Bundle())
    }
}
