/*
 * Shows the current week's content list with pull-to-refresh, driven entirely by the view model's
 * LiveData. Each content emission stops the spinner and hides the progress bar, then either builds
 * a fresh adapter or shows the empty layout. Week emissions set the toolbar title. Both observers
 * are tied to the view lifecycle, and the binding exists only between onCreateView and
 * onDestroyView, so the binding!! calls rely on being inside that window.
 */
package com.valvivik.android.ui.evvenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.SwipeListAltBinding
import app.repository.UserSessionRepository
import com.valvivik.android.R
import evvenex.EvveNexAdapter
import androidx.fragment.app.Fragment
import bookmarks.BookmarkCheck
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EvveNexFragment : Fragment() {

    @Inject lateinit var userSessionRepository: UserSessionRepository
    @Inject lateinit var featureFlagProvider: BookmarkCheck

    internal val viewModel: EvveNexViewModel by viewModels()

    /**
     * A null isPremium on the session counts as not premium.
     */
    internal fun isPremiumUser() = userSessionRepository.getUserSession().isPremium ?: false

    private var binding: SwipeListAltBinding? = null

    /** An empty week is refreshed once; an empty answer to that refresh stays the empty state. */
    private var refreshedEmpty = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeListAltBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the destroyed RecyclerView no
        // longer references it.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.contents.observe(viewLifecycleOwner, Observer { contents ->
            binding!!.apply {
                // This runs on every emission, so a refresh ends even when the view model reposts
                // an unchanged list.
                refreshLayout.isRefreshing = false
                progressBar.visibility = View.GONE
                if (contents.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                    if (!refreshedEmpty) {
                        refreshedEmpty = true
                        viewModel.refreshData()
                    }
                } else {
                    recyclerView.visibility = View.VISIBLE
                    contentLayout.visibility = View.GONE
                    // A new adapter is built for each non-empty emission, and it reads premium
                    // status at that moment.
                    recyclerView.adapter = EvveNexAdapter(
                        contents,
                        isPremiumUser(),
                        featureFlagProvider,
                        EvveNexContentNavigator(this@EvveNexFragment),
                        EvveNexContentTapHandler(this@EvveNexFragment)
                    )
                }
            }
        })

        viewModel.week.observe(viewLifecycleOwner, Observer { week ->
            binding!!.apply {
                toolbar.title = resources.getString(R.string.zen_den_week_x, week)
            }
        })

        binding!!.apply {
            refreshLayout.setOnRefreshListener { viewModel.refreshData() }
        }
    }
}
