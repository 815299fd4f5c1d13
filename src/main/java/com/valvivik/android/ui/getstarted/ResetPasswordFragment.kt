/*
 * Lets the user request a password-reset link by email. Each edit of the email field pushes a
 * validity flag into the view model's enabledState, and the enabled LiveData then drives the reset
 * button, which starts disabled. Pressing reset hides the keyboard and calls viewModel.reset with
 * the trimmed address. The view model's visibility and result LiveData then toggle the progress
 * layout and show either a success dialog, whose OK goes back, or an error dialog with the failure
 * message. Activity results are forwarded to a Facebook CallbackManagerImpl.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.valvivik.android.R
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import app.binding.ResetPasswordBaseBinding as ResetPasswordFragmentBinding
import app.onboarding.hilt.HiltResetPasswordFragment
import app.onboarding.hilt.ResetPasswordState

class ResetPasswordFragment : HiltResetPasswordFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this fragment, so button state and results do not carry over to other screens.
     */
    val viewModel: ResetPasswordViewModel by viewModels()


    val callbackManager: CallbackManager = CallbackManagerImpl()


    /**
     * Every activity result goes to the callback manager first, then to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (callbackManager as CallbackManagerImpl).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    lateinit var binding: ResetPasswordFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        binding = ResetPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            activity?.onBackPressed()
        }
        // Disabled until the first valid address is typed, since enabledState has no initial
        // value.
        binding.resetButton.isEnabled = false
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.enabledState.setValue(
                    Patterns.EMAIL_ADDRESS.matcher(
                        s.toString().trim()
                    ).matches() && !s.toString().trim().isBlank()
                )
            }
        })
        // Any error from hiding the keyboard is caught and printed so the reset request is still
        // sent.
        binding.resetButton.setOnClickListener(View.OnClickListener {
            try {
                if (requireActivity() != null) {
                    val view: View? = requireActivity().currentFocus
                    if (view != null) {
                        val inputManager: InputMethodManager = requireActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Trimmed the same way as in validation, so the address sent is the one that was
            // checked.
            viewModel.reset(binding.emailInput.text.toString().trim())
        })
        // The progress layout follows the view model's visibility, shown while a request is
        // running.
        viewModel.visibility.observe(viewLifecycleOwner, { visibility ->
            binding.progressLayout.visibility = visibility
        })

        viewModel.result.observe(viewLifecycleOwner, { result ->
            when (result) {
                is ResetPasswordState.ResetPasswordSuccess -> {
                    // Success tells the user a link was sent; pressing OK goes back as the back
                    // arrow does.
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    alertDialog.setTitle(getString(R.string.reset_link_sent_title))
                    alertDialog.setMessage(getString(R.string.reset_link_sent_message))
                    alertDialog.setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            activity?.onBackPressed()
                        })
                    alertDialog.show()
                }
                is ResetPasswordState.ResetPasswordFailure -> {
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    alertDialog.setTitle("Error")
                    // The message comes from the exception the view model built from the
                    // repository's error or a thrown exception.
                    alertDialog.setMessage(result.error.message)
                    alertDialog.show()
                }
            }
        })
        // The button follows each validity value the text watcher posts.
        viewModel.enabled.observe(viewLifecycleOwner, { enabled ->
            binding.resetButton.isEnabled = enabled
        })
    }

}
