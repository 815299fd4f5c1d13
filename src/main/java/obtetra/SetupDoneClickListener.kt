/*
 * Dialog button handler that shows progress, logs the summary event to two analytics sinks, then
 * submits the plan.
 */
package obtetra

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanDoneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupDoneClickListener(
    private val fragment: SetupFitnessPlanDoneFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val model = fragment.viewModel
        // Setting value directly is allowed here because dialog clicks arrive on the main thread.
        model.mutableProgress.value = 0
        val analytics = model.analytics
        analytics.trackMixpanelEvent("FS - Onboarding - Summary", null)
        analytics.appsFlyer.logEvent(analytics.context, "FS - Onboarding - Summary", emptyMap())
        // Runs on IO in the view model's scope, so clearing the view model cancels the submission.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.onUpdateFitnessPlan()
        }
    }
}
