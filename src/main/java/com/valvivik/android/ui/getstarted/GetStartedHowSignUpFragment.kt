/*
 * Lets the user create an account with Facebook or Google and then moves them on to the paywall.
 * Each provider's login returns a token, which goes to the shared GetStartedViewModel through
 * createAccountWithFacebook or createAccountWithGoogle. The outcome comes back on the view model's
 * errors LiveData, which either navigates to the paywall or shows an error dialog. The progress
 * LiveData shows or hides the overlay. The Google client must be built in onCreate and the
 * Facebook callback registered in onViewCreated before either button is tapped, because
 * onActivityResult depends on both to deliver the login results.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.navGraphViewModels
import app.home.tracking.AnalyticsTracker
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.binding.AuthBinding
import app.nav.SingleUse
import app.fitness.ui.VisibilityHelper
import java.io.Serializable
import javax.inject.Inject
import logging.Logger
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.hilt.FacebookPermissions
import app.onboarding.hilt.GetStartedState
import app.onboarding.hilt.HiltGetStartedHowSignUpBase

class GetStartedHowSignUpFragment : HiltGetStartedHowSignUpBase() {

    /**
     * Set in onCreateView and read by the click listeners and the progress observer, so any access
     * before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AuthBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Receives every activity result that is not a Google sign-in result, forwarded from
     * onActivityResult, and passes Facebook login results to the FacebookCallback registered in
     * onViewCreated.
     */
    private val callbackManager: CallbackManager = CallbackManagerImpl()

    companion object {
        // Tags the Google sign-in activity so onActivityResult can separate its result from
        // Facebook's, which arrive with other request codes.
        private const val RC_GOOGLE_SIGN_IN = 1234
    }

    /**
     * Scoped to the get_started_nav_graph back stack entry, so the interest, notifications and
     * sign-up screens share one instance while that graph is on the back stack.
     */
    private val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Shows a plain dialog with no buttons, used for Google sign-in failures and for failure or
     * validation states from the view model.
     */
    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle("Error")
            .setMessage(message)
            .show()
    }

    /**
     * Handles the Google request code here and forwards every other code to callbackManager; super
     * is called afterwards in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful
                val account = task.getResult(ApiException::class.java)
                // If the account or its ID token is null, nothing is sent to the view model and no
                // dialog appears, so the user stays on this screen.
                account?.let {
                    val idToken = it.idToken
                    idToken?.let {
                        viewModel.createAccountWithGoogle(idToken)
                    }
                }
            } catch (e: ApiException) {
                // The status code is logged and also shown to the user, so a failure can be
                // matched with its log entry.
                Logger.warn("signInResult:failed code= " + e.statusCode)
                showErrorDialog("Sign In Failed with code " + e.statusCode + ". Please try again later")
            }
        } else {
            // Facebook's login activity result takes this path, and callbackManager then calls
            // onSuccess, onCancel or onError below.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        // Needs requireActivity, so it must run after the fragment is attached. The ID token
        // requested in the options is what makes account.idToken available in onActivityResult.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // Runs on every view creation, so coming back to this screen from the back stack records
        // another screen view.
        analytics.trackScreenView(this)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = AuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Facebook callback registration
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // Hides the progress overlay that the primary button showed. A cancelled login shows
            // no dialog.
            override fun onCancel() {
                viewModel.hideProgress()
                Logger.warn("Facebook login Cancelled")
            }

            // Hides progress before showing a dialog whose OK button only dismisses it.
            override fun onError(error: FacebookException) {
                viewModel.hideProgress()
                Logger.error(error, "Facebook login error")
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.facebook_login_error)
                    .setMessage(error.message)
                    .setPositiveButton(android.R.string.ok, DismissClickListener)
                    .show()
            }

            // Progress is not hidden here. The overlay stays until the view model's progress
            // LiveData changes after the account call.
            override fun onSuccess(loginResult: LoginResult) {
                Logger.debug(loginResult.toString())
                viewModel.createAccountWithFacebook(loginResult.accessToken.token)
            }
        })

        // The primary button starts Facebook login and shows progress first. The result returns
        // through onActivityResult, callbackManager and the callback registered above.
        binding.primaryButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel.showProgress()
                LoginManager.getInstance().logIn(this@GetStartedHowSignUpFragment, FacebookPermissions.facebookPermissions)
            }
        })


        // The secondary button starts Google sign-in without showing progress. Its result arrives
        // in onActivityResult under RC_GOOGLE_SIGN_IN.
        binding.secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
            }
        })

        binding.imageView.setOnClickListener { view ->
            NavHostFragment.findNavController(this).navigateUp()
        }

        // Navigates with an empty argument bundle.
        binding.footerButton.setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_notifications_sign_up, bundleOf())
        }


        // This stream carries success as well as failures. A null from take() means the event was
        // already handled, which happens when LiveData redelivers its last value to a new view's
        // observer.
        viewModel.errors.observe(
            viewLifecycleOwner,
            Observer<SingleUse<GetStartedState>> { event ->
                when (val state = event.take()) {

                    null -> {
                        // we've seen this already
                    }
                    is GetStartedState.GetStartedSuccess -> {
                        val referenceType = ReferenceType.SignUp
                        val paywallType = PaywallType.onboardingType
                        val navController: NavController = NavHostFragment.findNavController(this)
                        // Paywall arguments
                        val bundle = Bundle()
                        // Reflection decides how each value is stored. If the type implements
                        // Parcelable it is stored as a Parcelable, otherwise as a Serializable if
                        // it implements that, and if it implements neither the key is left out of
                        // the bundle.
                        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                            bundle.putParcelable("referenceType", referenceType as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                            bundle.putSerializable("referenceType", referenceType as Serializable)
                        }
                        if (Parcelable::class.java.isAssignableFrom(PaywallType::class.java)) {
                            bundle.putParcelable("paywallType", paywallType as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(PaywallType::class.java)) {
                            bundle.putSerializable("paywallType", paywallType as Serializable)
                        }
                        // Sent to the paywall as the bundleId argument, with -1 as its value.
                        bundle.putInt("bundleId", -1)
                        navController.navigate(R.id.how_to_signup_to_paywall, bundle)
                    }
                    is GetStartedState.GetStartedFailure -> {
                        // For a failure, the dialog shows the wrapped error's message. For a
                        // validation error, the state's error is passed straight in as the
                        // message.
                        showErrorDialog(state.error.message)
                    }
                    is GetStartedState.GetStartedValidationError -> {
                        showErrorDialog(state.error)
                    }
                    else -> Unit

                }
            }
        )

        // Each Int from progress is applied to the overlay's "visibility" property by
        // VisibilityHelper.
        viewModel.progress.observe(
            viewLifecycleOwner,
            Observer<Int> { progressVisibility ->
                VisibilityHelper.setViewVisibility(progressVisibility, "visibility", binding.overlayLayout)
            }
        )



    }

    /**
     * A single stateless instance, so it is shared by every dialog that uses it.
     */
    object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }


}
