/*
 * Shows the report-a-loss screen. Its button asks whether the user wants to stay in the app, and
 * the answer goes to the view model's reportALoss. The result the view model then publishes opens
 * one of three dialogs. Their buttons hand off to separate listener classes, and two of those
 * receive this fragment. The toolbar's back arrow navigates up.
 */
package com.valvivik.android.ui.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.ui.more.viewmodels.ReportALossViewModel
import app.binding.ButtonBaseBinding as ReportALossFragmentBinding
import app.ui.injection.ReportALossFragmentBase

class ReportALossFragment : ReportALossFragmentBase() {
    companion object {
        const val REQUEST_CODE: Int = 0
    }

    private val viewModel: ReportALossViewModel by viewModels()
    lateinit var binding: ReportALossFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(false)

        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        binding = ReportALossFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is found by id in the inflated view, not through the binding.
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).run {
            setTitle(R.string.report_a_loss)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // Observed with the view lifecycle owner, so the observer goes away with the view. A null
        // wrapper or a null from take() shows nothing, so a dialog opens only for a result that
        // take() hands out.
        viewModel.reportResult.observe(viewLifecycleOwner, { takeableResult ->
            takeableResult?.take()?.let {
                when (it) {
                    // The three handled outcomes are Anonymous, Named and Failed; Named carries
                    // the user name that is shown in its dialog title.
                    ReportALossViewModel.ReportResult.Anonymous -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.all_done))
                            .setMessage(getString(R.string.your_trying_to_conceive_program_is_waiting_for_you))
                            .setPositiveButton(R.string.lets_go, ReportALossLetsGoListener(this))
                            .show()
                    }
                    is ReportALossViewModel.ReportResult.Named -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.report_a_loss_not_now_title, it.userName))
                            .setMessage(getString(R.string.report_a_loss_not_now_dialog_message))
                            .setPositiveButton(android.R.string.ok, ReportALossNotNowListener(this))
                            .show()
                    }
                    // Unlike the other two dialogs, the error dialog's listener is an object that
                    // is not given the fragment.
                    ReportALossViewModel.ReportResult.Failed -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle((R.string.generic_error_title))
                            .setMessage(R.string.generic_error_message)
                            .setPositiveButton(android.R.string.ok, ReportALossErrorListener)
                            .show()
                    }
                }
            }
        })

        // "Yes, please" reports with true and "Not now" with false. Each button dismisses the
        // dialog first, and the outcome comes back through the reportResult observer above.
        binding.actionButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.do_you_want_to_stay_on_the_app))
                .setMessage(getString(R.string.report_a_loss_dialog_message))
                .setPositiveButton(R.string.yes_please) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.reportALoss(true)
                }.setNegativeButton(R.string.not_now) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.reportALoss(false)
                }.show()
        }
    }
}
