/*
 * Confirms a switch to the trying-to-conceive stage: the ready button passes the request to the
 * view model, and the screen reacts to the view model's event and visibility streams. Observers
 * and the click listener are attached in onStart, and the observers are removed in onStop, so each
 * visible period has one set of observers. A Done event shows a success dialog, an Error event
 * shows the throwable's message, and the progress overlay follows visibilityLive.
 */
package com.valvivik.android.ui.more.activities

import android.app.AlertDialog
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.valvivik.android.R
import com.valvivik.android.ui.more.viewmodels.ImTryingToConceiveViewModel
import androidx.appcompat.app.AppCompatActivity
import com.valvivik.android.ui.more.fragments.DismissListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImTryingToConceiveActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels, so the same instance survives configuration changes of this
     * activity.
     */
    private val viewModel by viewModels<ImTryingToConceiveViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_trying_to_conceive)

        findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar's navigation icon closes the activity rather than navigating up.
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val progress: RelativeLayout = findViewById(R.id.progress)

        findViewById<AppCompatButton>(R.id.ready).setOnClickListener {
            viewModel.readyClicked()
        }

        viewModel.eventsLive.observe(this) {
            // take() pulls the event out of its wrapper; any state other than Done or Error is
            // ignored.
            when (val event = it.take()) {
                is ImTryingToConceiveViewModel.ViewState.Done -> {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.hooray))
                        .setMessage(R.string.ttc_success_change_message)
                        .setPositiveButton(R.string.lets_go, LetsGoListener(this))
                        .show()
                }
                is ImTryingToConceiveViewModel.ViewState.Error -> {
                    val throwable = event.throwable
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.oops_try_again))
                        .setMessage(throwable.message)
                        .setPositiveButton(android.R.string.ok, DismissListener)
                        .show()
                }
                else -> {
                }
            }
        }

        viewModel.visibilityLive.observe(this) {
            progress.visibility = it
        }
    }

    override fun onStop() {
        // Without these removals, the next onStart would add a second observer to each stream, and
        // each event would open its dialog twice.
        viewModel.eventsLive.removeObservers(this)
        viewModel.visibilityLive.removeObservers(this)
        super.onStop()
    }
}
