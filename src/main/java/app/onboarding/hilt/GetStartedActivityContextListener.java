/*
 * Injects a HiltGetStartedActivity's members once its context becomes available: the activity
 * registers this listener in its constructor, and the callback casts the activity's generated
 * component to GetStartedActivityInjector and injects through it.
 */
package app.onboarding.hilt;

import android.content.Context;

import com.valvivik.android.ui.getstarted.GetStartedActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class GetStartedActivityContextListener implements OnContextAvailableListener {

    public final HiltGetStartedActivity activity;

    public GetStartedActivityContextListener(HiltGetStartedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltGetStartedActivity activity = this.activity;
        // Setting injected before injecting makes any later callback a no-op; the cast to
        // GetStartedActivity requires the concrete activity to be that subclass.
        if (!activity.injected) {
            activity.injected = true;
            GetStartedActivityInjector injector = (GetStartedActivityInjector) activity.generatedComponent();
            injector.inject((GetStartedActivity) activity);
        }
    }
}
