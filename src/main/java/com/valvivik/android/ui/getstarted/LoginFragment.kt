/*
 * Runs the login screen, where the user signs in with email and password, Google or Facebook, and
 * LogInViewModel does the actual sign-in. onCreate builds the Google client, onCreateView inflates
 * the binding, and onViewCreated wires the listeners, the Facebook callback and the LiveData
 * observers. Activity results come back through onActivityResult, which sends the Google request
 * code to the Google token path and every other code to the Facebook callback manager. When a
 * field loses focus, validateInputs pushes a FormState, typing can reset it, and
 * ButtonStateObserver turns that state into the login button's enabled flag. The loginResult and
 * navigation observers either start MainActivity or show dialogs.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import logging.Logger

import com.valvivik.android.R
import com.valvivik.android.ui.main.MainActivity
import com.facebook.AccessToken
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import androidx.lifecycle.Observer

import com.facebook.login.LoginResult

import app.home.tracking.FlowAbortException

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.LoginStatusCallback

import app.fitness.ui.VisibilityHelper

import app.nav.ConnectionError
import app.nav.InvalidCredentialsError
import app.nav.SingleUse

import app.onboarding.hilt.ConnectionErrorDismissListener
import app.onboarding.hilt.FacebookPermissions
import app.onboarding.hilt.HiltLoginBase
import app.onboarding.hilt.InvalidCredentialsDismissListener
import app.onboarding.hilt.NavigateToStageListener
import app.onboarding.hilt.NoAccountCancelListener

import app.binding.LogInBinding

class LoginFragment : HiltLoginBase() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration changes
     * while the fragment stays alive.
     */
    private val viewModel: LogInViewModel by viewModels()

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not hold the old view
     * hierarchy after its view is destroyed.
     */
    private var _binding: LogInBinding? = null

    /**
     * Throws if read outside the window where _binding is set, from onCreateView until onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Shown while the password is masked. Loaded lazily, so resources are first read on a toggle
     * click, when the fragment is attached.
     */
    private val showPasswordIcon by lazy { resources.getDrawable(R.drawable.ic_password_filed_eye_icon, null) }

    /**
     * Shown while the password is visible in plain text.
     */
    private val hidePasswordIcon by lazy { resources.getDrawable(R.drawable.ic_password_filed_eye_closed_icon, null) }

    /**
     * Assigned in onCreate. The Google button reads it only after onViewCreated, so it is set by
     * the time it is read.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * The dialog has a fixed title and no buttons, so the user closes it with back or an outside
     * tap. A null message shows the title alone.
     */
    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(requireContext())
                .setTitle("Error")
                .setMessage(message)
                .show()
    }

    /**
     * Holds the Facebook login flow. onActivityResult feeds it every result that is not the Google
     * request, and it forwards them to the FacebookCallback registered in onViewCreated.
     */
    private val callbackManager: CallbackManager = CallbackManagerImpl()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1234 must match the request code passed to startActivityForResult in the Google button
        // handler. super is called after either branch.
        if (requestCode == 1234) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed. A null account or a null
                // idToken is dropped without a dialog, and nothing reaches the view model.
                val account = task.getResult(ApiException::class.java);
                if (account != null) {
                    val idToken = account.idToken
                    idToken?.let {
                        viewModel.googleAccountIdToken(it)
                    }
                }
            } catch (e: ApiException) {
                // Logs the status code along with the message and cause, while the user only sees
                // the code in the dialog.
                Logger.e("signInResult:failed code= " + e.statusCode + " " + e.localizedMessage + " " + e.message + " " + e.cause)
                showErrorDialog("Sign In Failed with code ${e.statusCode}. Please try again later")
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LogInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is looked up directly instead of through the binding. Its back arrow pops
        // the navigation stack.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findNavController().navigateUp()
            }
        })
        view.apply {
            // The progress overlay is handed to VisibilityObserver below, which shows or hides it
            // as viewModel.progress changes.
            val progress: RelativeLayout = view.findViewById(R.id.progress)
            binding.viewModel = viewModel
            // Using the view's lifecycle, not the fragment's, makes data-binding LiveData updates
            // stop when the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.apply {
                // The button starts disabled and is re-enabled only by ButtonStateObserver once a
                // FormState arrives.
                loginButton.isEnabled = false
                // Full validation runs only when a field loses focus. Typing just calls
                // clearInputErrors, so error messages do not flicker on each keystroke.
                password.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateInputs()
                    }
                }
                email.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateInputs()
                    }
                }
                password.doOnTextChanged { _, _, _, _ ->
                    clearInputErrors()
                }
                email.doOnTextChanged { _, _, _, _ ->
                    clearInputErrors()
                }
                passwordToggle.setOnClickListener(PasswordToggleListener())
                loginButton.setOnClickListener {
                    // Passes the raw field text, untrimmed, so surrounding spaces reach the view
                    // model.
                    viewModel.loginUser(email.text.toString(), password.text.toString())
                }
                forgotPassword.setOnClickListener {
                    findNavController().navigate(R.id.action_login_to_reset_password, Bundle())
                }
                googleButton.setOnClickListener {
                    val signInIntent = googleSignInClient.signInIntent
                    // Starting from the fragment, not the activity, delivers the result to this
                    // fragment's onActivityResult.
                    this@LoginFragment.startActivityForResult(signInIntent, 1234)
                }
                facebookButton.setOnClickListener {
                    // Progress is shown before the Facebook flow starts. onCancel and onError hide
                    // it, while the success path leaves it to the view model.
                    viewModel.showProgress()
                    LoginManager.getInstance().logIn(this@LoginFragment, FacebookPermissions.facebookPermissions)
                }
            }

            // If a Facebook session already exists, AlreadyLoggedInCallback reports it and logs
            // out, so each login here starts from a signed-out state. The empty anonymous subclass
            // works because that class is open.
            LoginManager.getInstance()
                    .retrieveLoginStatus(requireContext(), object : AlreadyLoggedInCallback() {})

            LoginManager.getInstance().registerCallback(callbackManager, object :
                    FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Logger.d(result.toString())
                    // Only the access token string is passed on, and the view model handles the
                    // rest of the sign-in.
                    viewModel.handleFacebookToken(result.accessToken.token)
                }

                override fun onCancel() {
                    viewModel.hideProgress()
                    Logger.d("Facebook login Cancelled")
                }

                override fun onError(exception: FacebookException) {
                    viewModel.hideProgress()
                    Logger.e(exception, "Facebook login error")
                    // Logging out after an error clears any partial Facebook session before the
                    // user retries.
                    LoginManager.getInstance().logOut()
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.facebook_login_error)
                            .setMessage(exception.message)
                            .setPositiveButton(android.R.string.ok, DismissDialogListener)
                            .show()
                }
            })

            viewModel.formState.observe(viewLifecycleOwner, ButtonStateObserver())
            viewModel.progress.observe(viewLifecycleOwner, VisibilityObserver(progress))

            viewModel.loginResult.observe(viewLifecycleOwner, {
                // Only a non-null value from take() is acted on, so a value seen again by
                // a new observer does not repeat navigation or dialogs.
                it.take()?.let { loginResult ->
                    when (loginResult) {
                        is LogInViewModel.LoginResult.Success -> MainActivity.start(requireActivity())
                        is LogInViewModel.LoginResult.Failure -> {
                            val error = loginResult.error
                            // A FlowAbortException gets the no-account dialog, offering sign-up
                            // through NavigateToStageListener. Every other error is shown with its
                            // message in the generic dialog.
                            when (error) {
                                is FlowAbortException -> {
                                    AlertDialog.Builder(requireContext())
                                            .setTitle(getString(R.string.no_account_found))
                                            .setMessage(getString(R.string.no_account_found_error_message))
                                            .setPositiveButton(
                                                    R.string.sign_up,
                                                    NavigateToStageListener(this@LoginFragment)
                                            )
                                            .setNegativeButton(
                                                    R.string.cancel,
                                                    NoAccountCancelListener
                                            )
                                            .show()
                                }
                                else -> {
                                    showErrorDialog(error.message)
                                }
                            }
                        }
                    }
                }
            })

            viewModel.navigation.observe(viewLifecycleOwner, {
                // The navigation LiveData may hold null, hence the safe call before take(). Error
                // types other than the two handled here are ignored.
                it?.take()?.let { error ->
                    when (error) {
                        is InvalidCredentialsError -> AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.invalid_credentials_error_message))
                                .setPositiveButton(android.R.string.ok, InvalidCredentialsDismissListener)
                                .show()
                        is ConnectionError -> AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.generic_connection_error_title))
                                .setMessage(getString(R.string.generic_connection_error_message))
                                .setPositiveButton(android.R.string.ok, ConnectionErrorDismissListener)
                                .show()
                        else -> Unit
                    }
                }
            })
        }
    }

    /**
     * Empty fields are never flagged. For example, email "a@" fails isEmailValid and is non-empty,
     * so it is flagged. Password "abc" has length 3, under 8, so it is flagged too. An empty
     * password gives no error. sendPasswordErrorNavigation is sent only when passwordError is
     * true, and the FormState always carries both results.
     */
    private fun validateInputs() {
        binding.apply {
            val email = email.text.toString()
            val password = password.text.toString()
            val emailError = !viewModel.isEmailValid(email) && email.isNotEmpty()
            val passwordError = password.length < PASSWORD_MIN_LENGTH && password.isNotEmpty()

            viewModel.sendProgressEvent(emailError)
            if (passwordError) {
                viewModel.sendPasswordErrorNavigation()
            }
            viewModel.setFormState(
                    LogInViewModel.FormState(
                            emailError = if (emailError) R.string.email_error else null,
                            passwordError = if (passwordError) {
                                R.string.password_error
                            } else {
                                null
                            }
                    )
            )
        }
    }

    /**
     * Although the local is named error, it is true only when both fields are valid. Only then is
     * the state replaced with a default FormState. With a 7-character password, any existing error
     * stays until the next focus loss.
     */
    private fun clearInputErrors() {
        binding.apply {
            val email = email.text.toString()
            val password = password.text.toString()

            val error = viewModel.isEmailValid(email) && password.length >= PASSWORD_MIN_LENGTH
            if (error) {
                viewModel.setFormState(LogInViewModel.FormState())
            }
        }
    }

    /**
     * Decides the direction from the current transformation method. The cursor is moved to the end
     * after each switch.
     */
    private inner class PasswordToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            binding.apply {
                if (password.transformationMethod is PasswordTransformationMethod) {
                    passwordToggle.setImageDrawable(hidePasswordIcon)
                    password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    password.moveCursorToEnd()
                } else {
                    passwordToggle.setImageDrawable(showPasswordIcon)
                    password.transformationMethod = PasswordTransformationMethod.getInstance()
                    password.moveCursorToEnd()
                }
            }
        }
    }

    private inner class ButtonStateObserver : Observer<SingleUse<LogInViewModel.FormState>> {
        override fun onChanged(t: SingleUse<LogInViewModel.FormState>) {
            t.take()?.let {
                // Blank fields keep the button disabled even with no errors, since validation
                // skips empty input. A null from take() leaves the button unchanged.
                binding.loginButton.isEnabled =
                        binding.email.text.isNotBlank() && binding.password.text.isNotBlank() && it.emailError == null && it.passwordError == null
            }
        }
    }

    /**
     * Stateless, so one shared instance dismisses any dialog it is attached to.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Passes the nullable value from viewModel.progress, together with the "visibility" key, to
     * VisibilityHelper for the progress overlay.
     */
    private inner class VisibilityObserver(private val progress: RelativeLayout) : Observer<Int?> {
        override fun onChanged(t: Int?) {
            VisibilityHelper.setViewVisibility(t, "visibility", progress)
        }
    }

    /**
     * Open only so onViewCreated can create an anonymous instance. onCompleted reports the
     * existing session and logs out, while onError and onFailure do nothing.
     */
    private open inner class AlreadyLoggedInCallback : LoginStatusCallback {
        override fun onCompleted(accessToken: AccessToken) {
            Logger.report(Exception("User already logged in with facebook"))
            LoginManager.getInstance().logOut()
        }

        override fun onError(exception: Exception) {

        }

        override fun onFailure() {

        }
    }

    private companion object {
        /**
         * Used by both validateInputs and clearInputErrors: 7 characters counts as too short, 8
         * passes.
         */
        private const val PASSWORD_MIN_LENGTH = 8
    }
}
