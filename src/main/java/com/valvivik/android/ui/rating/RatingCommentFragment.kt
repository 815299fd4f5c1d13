/*
 * Collects a free-text comment for a rating and reports the outcome of sending it in a dialog.
 * Hilt injects the view model, which is scoped to this fragment. The layout binding is created in
 * onCreateView and used by every listener set up in onViewCreated. Both the submit and close
 * buttons show the loading indicator and pass the current text to the view model's onSubmit. The
 * observed result then hides the indicator and picks the error or thank-you dialog, while onStart
 * and onStop switch the window's soft-input mode.
 */
package com.valvivik.android.ui.rating

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import base.ErrorDialogClickListener
import base.ThankYouDialogClickListener
import com.valvivik.android.R
import com.valvivik.android.databinding.RatingCommentFragmentBinding
import app.nav.FeedbackError
import app.nav.Marker
import app.nav.SingleUse
import app.nav.FeedbackSent

@AndroidEntryPoint
class RatingCommentFragment : Fragment() {

    private val viewModel: RatingCommentViewModel by viewModels()

    private lateinit var binding: RatingCommentFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return (RatingCommentFragmentBinding.inflate(inflater, container, false)
                .apply { binding = this })
                .root
    }

    override fun onStart() {
        super.onStart()
        // Resize the layout while the keyboard is shown
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        // Puts the window back to not adjusting for the keyboard once this fragment stops, so the
        // resize mode set in onStart holds only while the fragment is started.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.commentContainer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit is enabled only when the text holds at least one non-whitespace
                // character, so a comment of only spaces disables it.
                binding.submit.isEnabled = !s.isNullOrBlank()
            }
        })

        binding.submit.setOnClickListener { view ->
            if (view.isEnabled) {
                binding.loading.visibility = View.VISIBLE
                viewModel.onSubmit(binding.commentContainer.text.toString())
            }
        }
        binding.close.setOnClickListener {
            // Unlike submit, close sends whatever has been typed, including an empty string, with
            // no enabled check.
            binding.loading.visibility = View.VISIBLE
            viewModel.onSubmit(binding.commentContainer.text.toString())
        }

        viewModel.result.observe(viewLifecycleOwner, Observer<SingleUse<Marker>?> { useMarker ->
            val mark = useMarker?.take() ?: return@Observer
            // A marker of any other type leaves the loading indicator as it is and shows nothing.
            when (mark) {
                is FeedbackError -> {
                    binding.loading.visibility = View.GONE
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.there_is_something_wrong)
                            .setMessage(R.string.please_try_again_later)
                            .setPositiveButton(android.R.string.ok, ErrorDialogClickListener(this))
                            .show()
                }
                is FeedbackSent -> {
                    binding.loading.visibility = View.GONE
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.thank_you_exclamation)
                            .setMessage(R.string.rating_thanks_body)
                            .setPositiveButton(android.R.string.ok, ThankYouDialogClickListener(this))
                            .show()
                }
            }
        })
    }
}
