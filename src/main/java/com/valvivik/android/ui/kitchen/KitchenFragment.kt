/*
 * Shows the weekly kitchen content list and sends card taps and actions to the handlers. The view
 * model's content LiveData drives the list, the empty state, the progress view and the refresh
 * spinner. The week LiveData sets the toolbar title. Pull-to-refresh asks the view model to
 * reload, and the result comes back through the same content observer.
 */
package com.valvivik.android.ui.kitchen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import bookmarks.BookmarkCheck
import com.valvivik.android.R
import com.valvivik.android.databinding.KitchenFragmentBinding
import androidx.fragment.app.Fragment
import evvenex.EvveNexAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.repository.UserSessionRepository

@AndroidEntryPoint
class KitchenFragment : Fragment() {
    /**
     * The binding exists only between onCreateView and onDestroyView. The observers dereference it
     * with !!, which holds because they are tied to viewLifecycleOwner.
     */
    private var binding: KitchenFragmentBinding? = null
    @Inject lateinit var userSessionRepository: UserSessionRepository

    @Inject lateinit var featureFlagProvider: BookmarkCheck

    /**
     * A null premium flag in the session counts as not premium, so premium items lead to the
     * paywall.
     */
    val isPremiumUser: Boolean
        get() = userSessionRepository.getUserSession().isPremium ?: false

    val viewModel: KitchenViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = KitchenFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Clearing the binding here keeps the destroyed view hierarchy from being held while the
        // fragment stays alive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission, including an empty one, stops the refresh spinner and hides the progress
        // view. This is why the view model posts again after a failed refresh.
        viewModel.contentList.observe(
            viewLifecycleOwner,
            Observer { contentList ->
                binding!!.refresh.isRefreshing = false
                binding!!.progress.visibility = View.GONE
                if (contentList.isEmpty()) {
                    binding!!.list.visibility = View.GONE
                    binding!!.emptyContent.visibility = View.VISIBLE
                } else {
                    binding!!.list.visibility = View.VISIBLE
                    binding!!.emptyContent.visibility = View.GONE
                    // A new adapter is built on each emission. Null duration or image strings
                    // become empty strings for the click handler.
                    binding!!.list.adapter =
                        EvveNexAdapter(
                            contentList,
                            isPremiumUser,
                            featureFlagProvider,
                            { content, time, image, view -> ContentClickHandler(this)(content, time ?: "", image ?: "", view!!) },
                            ContentActionHandler(this)
                        )
                }
            }
        )

        viewModel.currentWeek.observe(
            viewLifecycleOwner,
            Observer { week ->
                binding!!.toolbar.title = resources.getString(R.string.kitchen_week_x, week)
            }
        )

        // The refresh listener only triggers a reload. The spinner stops when the next content
        // list is posted.
        with(binding!!.refresh) {
            setOnRefreshListener {
                viewModel.refreshData()
            }
        }
    }
}
