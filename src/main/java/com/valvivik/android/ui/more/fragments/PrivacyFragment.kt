/*
 * Offers privacy actions: opening consent management, exporting data and deleting the account.
 * Export and delete each open a password dialog whose confirm listener calls the view model.
 * Results come back as one-shot PrivacyState values, which are shown as alert dialogs, while the
 * loading flag toggles a progress indicator. After the account is removed, the host is told
 * through PrivacyFragmentListener.
 */
package com.valvivik.android.ui.more.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.ui.more.viewmodels.PrivacyViewModel
import app.nav.SingleUse
import app.binding.PrivacyFragmentBinding
import app.ui.injection.PrivacyFragmentBase
import app.repository.UserSessionRepository
import com.valvivik.android.ui.more.viewmodels.PrivacyState

class PrivacyFragment : PrivacyFragmentBase() {
  /**
   * Must be implemented by the hosting activity, because onAttach casts the context to it.
   */
  interface PrivacyFragmentListener {
    fun onLoggedOut()
  }

  val viewModel: PrivacyViewModel by viewModels()
  private lateinit var binding: PrivacyFragmentBinding
  private lateinit var listener: PrivacyFragmentListener

  private var pendingOperation: UserSessionRepository? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException when the host context does not implement PrivacyFragmentListener,
    // so every host must implement it.
    listener = context as PrivacyFragmentListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(false)

    binding = PrivacyFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<Toolbar>(R.id.toolbar).apply {
      setTitle(R.string.privacy)
      setNavigationOnClickListener({
        findNavController().navigateUp()
      })
    }
    binding.apply {
      manageConsents.setOnClickListener({
        // An empty Bundle is passed, so the consent screen receives no arguments.
        findNavController().navigate(R.id.privacy_to_manage_consent, Bundle())
      })
      exportData.setOnClickListener({
        // The view is inflated with a null parent because the AlertDialog supplies its own
        // container. The listener keeps this view's password field and reads it when Confirm is
        // clicked.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_password, null)

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.export_data_dialog_title)
            .setMessage(R.string.export_data_dialog_message)
            .setView(dialogView)
            .setPositiveButton(R.string.confirm, ExportPasswordListener(dialogView.findViewById<EditText>(R.id.password), this@PrivacyFragment))
            .setNegativeButton(R.string.not_now, DismissListener)
            .show()
      })
      deleteAccount.setOnClickListener({
        // Uses the same password dialog as export, but confirming goes to deleteAccount. An empty
        // password still closes the dialog, and no request is made.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_password, null)

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_account_dialog_title)
            .setMessage(R.string.delete_account_dialog_message)
            .setView(dialogView)
            .setPositiveButton(R.string.im_sure, DeletePasswordListener(dialogView.findViewById<EditText>(R.id.password), this@PrivacyFragment))
            .setNegativeButton(R.string.not_now, DismissListener)
            .show()
      })
    }

    viewModel.privacyResult.observe(viewLifecycleOwner, object : Observer<SingleUse<PrivacyState>> {
      override fun onChanged(value: SingleUse<PrivacyState>) {
        // A null state from take() is ignored, and any state other than the three handled below
        // shows nothing either.
        val state = value.take()

        if (state != null) {
          if (state == PrivacyState.DataExported) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.exported_data_success_title)
                .setMessage(R.string.exported_data_success_message)
                .setPositiveButton(android.R.string.ok, { dialog, _ -> dialog.dismiss() })
                .show()
          } else if (state == PrivacyState.Error) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.generic_error_title)
                .setMessage(R.string.generic_error_message)
                .setPositiveButton(android.R.string.ok, { dialog, _ -> dialog.dismiss() })
                .show()
          } else if (state == PrivacyState.AccountRemoved) {
            // Only this dialog's OK button hands control to the host through onLoggedOut. Closing
            // the dialog any other way does not.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_removed_title)
                .setMessage(R.string.account_removed_message)
                .setPositiveButton(android.R.string.ok, { _, _ -> listener.onLoggedOut() })
                .show()
          }
        }
      }
    })
    viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
      override fun onChanged(value: Boolean) {
        val loading = value

        binding.apply {
          // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
          loadingProgress.visibility = if (loading) View.VISIBLE else View.GONE
        }
      }
    })
  }
}
