/*
 * Asks whether the user wants notifications, then continues to the how-to-sign-up screen. Next
 * records an opt-in on the shared GetStartedViewModel before navigating. Not now navigates to the
 * same place without writing anything, and back is handed to the activity.
 */
package com.valvivik.android.ui.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.navGraphViewModels
import com.valvivik.android.R
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.hilt.HiltGetStartedNotificationsBase

class GetStartedNotificationsFragment : HiltGetStartedNotificationsBase() {

    /**
     * Scoped to get_started_nav_graph, so the notification choice lands in the same view model
     * instance the sign-up screen uses.
     */
    private val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.get_started_notifications_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nextButton = view.findViewById<AppCompatButton>(R.id.next)

        val backButton = view.findViewById<ImageView>(R.id.back)

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        nextButton.setOnClickListener {
            // The opt-in is posted before navigating, and true is the only value this screen ever
            // posts.
            viewModel.postNotification(true)
            NavHostFragment.findNavController(this).navigate(R.id.action_notifications_how_sign_up, bundleOf())
        }

        // Leaves the view model's notification value as it was and goes to the same sign-up
        // destination as Next.
        view.findViewById<TextView>(R.id.notNow).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_notifications_how_sign_up, bundleOf())
        }
    }


}
