/*
 * Drives the sign-up form of the get-started flow: it binds three text fields to a view model
 * shared across the get-started navigation graph, checks their values as the user types and leaves
 * fields, and starts account creation from the primary button. Results come back only through the
 * view model's LiveData streams, which this fragment observes to navigate to the paywall or show
 * error dialogs. Every handler reads all three fields by position: the username from
 * passwordInput, the email from emailInput and the password from confirmInput. The form state is
 * reset before its observer attaches, so that observer's first value is a fresh FormState.
 */
package com.valvivik.android.ui.getstarted

import app.home.tracking.AnalyticsTracker
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import com.valvivik.android.R
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.data.Stage
import app.nav.ConnectionError
import app.nav.SingleUse
import app.nav.UserAlreadyRegistered
import app.binding.GetStartedBaseBinding
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.hilt.FormState
import app.onboarding.hilt.GetStartedState
import app.onboarding.hilt.HiltSignUpFragment

class SignUpFragment : HiltSignUpFragment() {

    /**
     * Scoped to the get-started navigation graph, so fragments in that graph that request it share
     * one instance and its state outlives moving between them.
     */
    private val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }

    private lateinit var binding: GetStartedBaseBinding

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Resolved on first access only, because resources needs the fragment attached;
     * PasswordToggleListener reads these values on each toggle.
     */
    val eyeIcon: Lazy<Drawable> =
        lazy { resources.getDrawable(R.drawable.ic_password_filed_eye_icon, null) }
    val eyeClosedIcon: Lazy<Drawable> =
        lazy { resources.getDrawable(R.drawable.ic_password_filed_eye_closed_icon, null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        analytics.trackScreenView(this)
        // Every later callback uses this binding, so none of them may run before onCreateView has
        // assigned it.
        binding = GetStartedBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // With a lifecycle owner set, layout expressions that read LiveData from viewModel update
        // while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // The stage is read once when the view is created; a later change of stage does not swap
        // the background.
        if (viewModel.stage.value == Stage.PREGNANT) {
            binding.formLayout.background =
                resources.getDrawable(R.drawable.get_started_pregnant_sign_up_background_overlay, null)
        }

        // A fresh SingleUse is posted on each view creation, so the formState observer below
        // recomputes the button state against the current text.
        viewModel.mutableFormState.value = SingleUse(FormState())

        // The span text must occur inside the full terms string; otherwise indexOf returns -1 and
        // setSpan rejects the negative start. For example, a 20-character string ending in a
        // 5-character span gives start 15 and end 20.
        val tandcStr = getString(R.string.tac)
        val tandcSpanStr = getString(R.string.tac_span)
        val tandcSpannableStr = tandcStr.indexOf(tandcSpanStr)
        val spannableString = SpannableString(tandcStr)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NavHostFragment.findNavController(this@SignUpFragment).navigate(
                    R.id.action_signup_to_terms_and_conditions, Bundle()
                )
            }
        }

        spannableString.setSpan(
            clickableSpan,
            tandcStr.indexOf(tandcSpanStr),
            tandcStr.indexOf(tandcSpanStr) + tandcSpanStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.termsText.text = spannableString
        // Without LinkMovementMethod the ClickableSpan never receives taps on the TextView.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        binding.apply {
            backImage.setOnClickListener {
                NavHostFragment.findNavController(this@SignUpFragment).navigateUp()
            }
            // A valid form shows progress and starts createAccount in viewModelScope, so the call
            // continues if this view is destroyed; its outcome arrives through errors and
            // completed. An invalid form goes to validateSignUp, which is how field errors are
            // reported.
            primaryButton.setOnClickListener {
                viewModel.run {
                    val username = binding.passwordInput.text.toString()
                    val email = binding.emailInput.text.toString()
                    val password = binding.confirmInput.text.toString()
                    val isFormValid = isUserNameValid(username) && isEmailValid(email)
                            && isPasswordValid(password)
                    if (isFormValid) {
                        showProgress()
                        val selection: OnBoardingSelection = onboardingRepository.getOnboardingSelection()
                        viewModelScope.launch {
                            createAccount(
                                onBoardingSelection = selection,
                                username = username,
                                email = email,
                                password = password
                            )
                        }
                    } else {
                        validateSignUp(username, email, password)
                    }
                }
            }
            // Leaving any of the three fields validates all three values, not just the field that
            // lost focus.
            passwordInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    viewModel.run {
                        val username = binding.passwordInput.text.toString()
                        val email = binding.emailInput.text.toString()
                        val password = binding.confirmInput.text.toString()
                        validateSignUp(username, email, password)
                    }
                }
            }
            confirmInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    viewModel.run {
                        val username = binding.passwordInput.text.toString()
                        val email = binding.emailInput.text.toString()
                        val password = binding.confirmInput.text.toString()
                        validateSignUp(username, email, password)
                    }
                }
            }
            emailInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    viewModel.run {
                        val username = binding.passwordInput.text.toString()
                        val email = binding.emailInput.text.toString()
                        val password = binding.confirmInput.text.toString()
                        validateSignUp(username, email, password)
                    }
                }
            }
            // Each keystroke runs validateForm, which posts a new form state only when all three
            // values pass; invalid input leaves the form state unchanged here.
            passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.run {
                        viewModel.run {
                            val username = binding.passwordInput.text.toString()
                            val email = binding.emailInput.text.toString()
                            val password = binding.confirmInput.text.toString()
                            validateForm(username, email, password)
                        }
                    }
                }

                override fun afterTextChanged(text: Editable?) {

                }
            })
            confirmInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.run {
                        val username = binding.passwordInput.text.toString()
                        val email = binding.emailInput.text.toString()
                        val password = binding.confirmInput.text.toString()
                        validateForm(username, email, password)
                    }

                }

                override fun afterTextChanged(text: Editable?) {

                }
            })
            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.run {
                        val username = binding.passwordInput.text.toString()
                        val email = binding.emailInput.text.toString()
                        val password = binding.confirmInput.text.toString()
                        validateForm(username, email, password)
                    }

                }

                override fun afterTextChanged(text: Editable?) {

                }
            })
        }

        binding.apply {
            passwordToggle.setOnClickListener(PasswordToggleListener(binding, this@SignUpFragment))
        }
        // take() returning null skips the event, so each outcome is handled at most once. Success
        // opens the paywall with its arguments, and both failure kinds open an error dialog.
        viewModel.errors.observe(viewLifecycleOwner) {
            it.take()?.run {
                when (val err = this) {
                    is GetStartedState.GetStartedSuccess -> {
                        NavHostFragment.findNavController(this@SignUpFragment).navigate(
                            R.id.signup_to_paywall, Bundle().apply {
                                // Enum arguments go in as Parcelable or Serializable, whichever the type supports
                                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                                    putParcelable("referenceType", ReferenceType.SignUp as Parcelable)
                                } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                                    putSerializable("referenceType", ReferenceType.SignUp)
                                }
                                if (Parcelable::class.java.isAssignableFrom(PaywallType::class.java)) {
                                    putParcelable("paywallType", PaywallType.onboardingType as Parcelable)
                                } else if (Serializable::class.java.isAssignableFrom(PaywallType::class.java)) {
                                    putSerializable("paywallType", PaywallType.onboardingType)
                                }
                                putInt("bundleId", -1)
                            }
                        )
                    }
                    is GetStartedState.GetStartedFailure -> {
                        // A failure passes the message of its error object, while a validation
                        // error passes its error value directly as the text.
                        showErrorDialog(err.error.message)
                    }
                    is GetStartedState.GetStartedValidationError -> {
                        showErrorDialog(err.error)
                    }
                    else -> {}
                }
            }
        }

        // The button is enabled only when the posted FormState has no email, username or password
        // error and all three fields are non-empty; an error-free state with an empty email field
        // still leaves the button disabled.
        viewModel.formState.observe(viewLifecycleOwner) {
            it.take()?.run {
                binding.apply {
                    primaryButton.isEnabled = emailError == null && userNameError == null && passwordError == null &&
                            passwordInput.text.isNotEmpty() && confirmInput.text.isNotEmpty() && emailInput.text.isNotEmpty()
                }
            }
        }

        // The progress value is applied directly as the header's visibility constant.
        viewModel.progress.observe(viewLifecycleOwner) { visibility ->
            binding.header.visibility = visibility
        }

        // The event itself may be null as well as its taken value, so both steps are null-checked.
        viewModel.completed.observe(viewLifecycleOwner) {
            it?.take()?.run {
                when(this) {
                    is UserAlreadyRegistered -> {
                        showErrorDialog(resources.getString(R.string.user_already_registered))
                    }
                    is ConnectionError -> {
                        // The connection-error dialog is built with its own title and message, and
                        // its OK button only cancels the dialog.
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.generic_connection_error_title))
                            .setMessage(getString(R.string.generic_connection_error_message))
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                dialog.run {
                                    cancel()
                                }
                            }
                            .show()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Shows a dialog with a fixed title and the given message, with no buttons attached.
     */
    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(requireContext()).run {
            setTitle("Error")
            setMessage(message)
            show()
        }
    }

    /**
     * Posts a fresh FormState only when the username, email and password all pass the view model's
     * checks. No state is posted for invalid input, so in that case the button keeps whatever
     * enabled state it already had.
     */
    private fun validateForm(username: String, email: String, password: String) {
        viewModel.run {
            val isFormValid = isUserNameValid(username) && isEmailValid(email)
                    && isPasswordValid(password)
            if (isFormValid) {
                mutableFormState.value = SingleUse(FormState())
            }
        }
    }

}
