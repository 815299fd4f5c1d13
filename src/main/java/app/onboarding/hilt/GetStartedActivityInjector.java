/*
 * Hilt entry point in the activity component; HiltGetStartedActivity's listener casts the
 * generated component to this to inject GetStartedActivity.
 */
package app.onboarding.hilt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.valvivik.android.ui.getstarted.GetStartedActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface GetStartedActivityInjector {

    void inject(GetStartedActivity activity);
}
