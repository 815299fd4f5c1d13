/*
 * Shows the user's consents in a list backed by a view model, with an empty state view.
 * onViewCreated sets the adapter, subscribes to the consent list and visibility LiveData through
 * the view lifecycle, and only then asks the view model to load. This order ensures that the
 * results reach observers that are already attached.
 */
package com.valvivik.android.ui.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter.ManageConsentAdapter
import app.binding.EmptyStateListBinding
import app.ui.injection.ManageConsentFragmentBase
import com.valvivik.android.R
import com.valvivik.android.ui.more.viewmodels.ManageConsentViewModel

class ManageConsentFragment : ManageConsentFragmentBase() {

    lateinit var binding: EmptyStateListBinding

    val viewModel: ManageConsentViewModel by viewModels()
    /**
     * The adapter is built once per fragment instance, and its toggle listener is handed this
     * fragment.
     */
    val adapterLazy = lazy {
        ManageConsentAdapter(listener = ManageConsentToggleListener(fragment = this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        binding = DataBindingUtil.inflate(inflater,R.layout.manage_consent_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.manage_your_consents)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        binding.list.adapter = adapterLazy.value

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.consentsLive.observe(viewLifecycleOwner) {
            // An empty list leaves the earlier items showing. A non-empty list replaces them all
            // and redraws the whole list.
            if (it.isNotEmpty()) {
                adapterLazy.value.items = it
                adapterLazy.value.notifyDataSetChanged()
            }
        }
        viewModel.visibilityLive.observe(viewLifecycleOwner) {
            // emptyState is nullable in the binding, so when it is absent the visibility value is
            // ignored.
            binding.emptyState?.root?.visibility = it
        }
        viewModel.loadConsents()
    }
}
