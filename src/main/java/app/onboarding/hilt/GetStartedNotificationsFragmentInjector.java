package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedNotificationsFragment;

/**
 * Members-injection entry point for GetStartedNotificationsFragment, taking the concrete fragment
 * type.
 */
public interface GetStartedNotificationsFragmentInjector {

    void inject(GetStartedNotificationsFragment fragment);
}
