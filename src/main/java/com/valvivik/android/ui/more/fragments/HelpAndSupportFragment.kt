/*
 * Builds the help and support screen by inflating a data-bound layout, showing the build label
 * with the session user's email, and wiring each row to an action. Reporting a problem first asks
 * the repository for a known issue inside the lifecycle coroutine scope, with a progress overlay
 * shown meanwhile. It then either shows that issue in a dialog or opens the bug reporter directly.
 * Other rows navigate to in-app web pages or the privacy screen, open an email chooser, or open
 * the store's subscription page. The session is read lazily through userRepository, so injection
 * must be done before onViewCreated runs.
 */
package com.valvivik.android.ui.more.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.SettingsBaseBinding
import logging.Logger
import app.repository.Baby2BodyRepository
import app.repository.Result
import app.repository.UserSessionRepository
import app.support.CancelDialogListener
import app.ui.injection.HelpAndSupportFragmentBase
import app.ui.injection.ReportAnywayDialogListener
import app.ui.injection.WebViewDirection
import com.valvivik.android.R
import com.valvivik.android.data.KnownIssue
import com.valvivik.android.data.UserSession
import com.instabug.bug.BugReporting
import javax.inject.Inject
import kotlinx.coroutines.launch

class HelpAndSupportFragment : HelpAndSupportFragmentBase() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it any earlier throws.
     */
    lateinit var binding: SettingsBaseBinding

    @Inject lateinit var userRepository: UserSessionRepository
    @Inject lateinit var baby2BodyRepository: Baby2BodyRepository

    /**
     * The session is read once and cached for the fragment instance, so the version label and the
     * subscription row see the same object even when the view is recreated.
     */
    val userSessionLazy = lazy { userRepository.getUserSession() as UserSession }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.help_and_support_fragment, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val versionName: String = "0.3.3"
        val versionCode: Int = 101

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.help_support)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // Example: code 101 and name 0.3.3 give "(101)0.3.3 - " followed by the email, or nothing
        // after the dash when the email is null.
        binding.versionText.text = "($versionCode)$versionName - ${userSessionLazy.value.email ?: ""}"
        binding.reportAProblemText.setOnClickListener {
            // lifecycleScope belongs to the fragment, so a lookup still pending when the fragment
            // is destroyed is cancelled.
            lifecycleScope.launch {
                binding.progressInclude.root.visibility = View.VISIBLE
                // The overlay shown just above stays up until the Success or Error branch hides
                // it.
                when (val result = baby2BodyRepository.getKnownIssues()) {
                    is Result.Success -> {
                        binding.progressInclude.root.visibility = View.GONE

                        // A null payload means there is no known issue, so the reporter opens
                        // straight away. Otherwise the user sees the issue message and can cancel
                        // or report anyway.
                        val knownIssue = result.data as KnownIssue?
                        if (knownIssue != null) {
                            AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.we_are_working_on_it))
                                .setMessage(knownIssue.message)
                                .setNegativeButton(android.R.string.cancel, CancelDialogListener)
                                .setPositiveButton(R.string.report_anyway, ReportAnywayDialogListener)
                                .show()
                        } else {
                            BugReporting.show(2)
                        }
                    }

                    is Result.Error -> {
                        binding.progressInclude.root.visibility = View.GONE
                        // A failed lookup does not block reporting; the bug reporter opens just as
                        // it does when no issue is known.
                        BugReporting.show(2)
                    }
                    else -> {
                    }
                }
            }
        }
        // Opens the about page in the in-app web view, passing showToolbar as false.
        binding.aboutText.setOnClickListener {
            val title = resources.getString(R.string.about)
            findNavController().navigate(
                WebViewDirection(
                    title = title,
                    url = "https://company.example/#/about",
                    showToolbar = false
                )
            )
        }
        binding.contactText.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the recipient
                // is also passed as a String array in EXTRA_EMAIL.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:support@company.example")
                    putExtra(Intent.EXTRA_EMAIL, listOf("support@company.example").toTypedArray())
                }
                startActivity(Intent.createChooser(intent, requireContext().getString(R.string.send_email)))
            } catch (error: ActivityNotFoundException) {
                // If startActivity throws ActivityNotFoundException, the error is logged and a
                // dialog with a single OK button tells the user.
                Logger.e(error, "Not email client available")
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.not_email_client_available))
                    .setPositiveButton(android.R.string.ok, DismissDialogListener.dismissListener)
                    .show()
            }
        }
        binding.tacText.setOnClickListener {

            val title = resources.getString(R.string.terms_and_conditions)
            findNavController().navigate(WebViewDirection(title = title, url = "https://app.company.example/terms", showToolbar = false))
        }
        binding.privacyText.setOnClickListener {
            // Unlike the web pages, privacy is reached through a navigation action id with an
            // empty Bundle.
            findNavController().navigate(R.id.action_help_to_privacy, Bundle())
        }
        // The row shows only when isPremium is exactly true; both false and null hide it.
        binding.manageSubscriptionText.visibility = if (
            userSessionLazy.value.isPremium == true
        ) View.VISIBLE else View.GONE
        binding.manageSubscriptionText.setOnClickListener {

            // The store URL carries the running app's package name, which is read from the hosting
            // activity.
            val url = "https://play.google.com/store/account/subscriptions?sku=skuName&package=${requireActivity().packageName}"
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }
    }
}
