/*
 * Shows the bookmarks list driven by the view model's LiveData. Each emission toggles between the
 * recycler and the empty-state layout and builds a fresh adapter whose three handlers call back
 * into this fragment. binding is set in onCreateView and must exist before onViewCreated and the
 * handlers touch it.
 */
package com.valvivik.android.ui.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.RecyclerScreenBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.bookmarks.BookmarksAdapter
import app.repository.UserSessionRepository
import com.valvivik.android.R

@AndroidEntryPoint
class BookmarksFragment : Fragment() {

    val viewModel: BookmarksViewModel by viewModels()

    @Inject lateinit var userSessionRepository: UserSessionRepository
    lateinit var binding: RecyclerScreenBinding

    /**
     * Read afresh on each access, so every adapter build and tap sees the current session; a null
     * isPremium counts as false.
     */
    val isPremiumUser: Boolean
        get() = userSessionRepository.getUserSession().isPremium ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bookmarks_fragment, container, false).also {
            binding = RecyclerScreenBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Each emission, empty or not, stops the refresh spinner and hides the progress bar.
        viewModel.bookmarks.observe(viewLifecycleOwner) { bookmarks ->
            binding.refreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            // The view model also emits an empty list when a load fails, so errors show the empty
            // state too.
            if (bookmarks.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                return@observe
            }

            binding.recyclerView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE

            // Built anew on each emission, with the premium flag read once at build time.
            binding.recyclerView.adapter = BookmarksAdapter(
                bookmarks,
                isPremiumUser,
                ContentClickHandler(this),
                BookmarkRemoveHandler(this),
                EmptyStateShower(this)
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
    }
}
