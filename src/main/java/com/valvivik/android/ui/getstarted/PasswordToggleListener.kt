/*
 * Toggles masking of the confirm-input field on each click and swaps the toggle button's icon
 * between the two eye drawables that SignUpFragment loads lazily, calling moveCursorToEnd after
 * either swap.
 */
package com.valvivik.android.ui.getstarted

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.binding.GetStartedBaseBinding

class PasswordToggleListener(private val binding: GetStartedBaseBinding, private val signupFragment: SignUpFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // A masked field switches to plain text and shows the closed-eye icon; any other
        // transformation method, including none, switches the field back to masked.
        if (binding.confirmInput.transformationMethod is PasswordTransformationMethod) {
            binding.passwordToggle.setImageDrawable(signupFragment.eyeClosedIcon.value)
            binding.confirmInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.confirmInput.moveCursorToEnd()
        } else {
            binding.passwordToggle.setImageDrawable(signupFragment.eyeIcon.value)
            binding.confirmInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.confirmInput.moveCursorToEnd()
        }
    }
}
