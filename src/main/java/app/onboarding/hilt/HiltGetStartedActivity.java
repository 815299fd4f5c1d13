package app.onboarding.hilt;

import androidx.lifecycle.ViewModelProvider;

import managers.ActivityComponentManager;
import components.ComponentProvider;
import viewmodels.ViewModelFactories;
import notification.BaseActivity;

/**
 * Base class for GetStartedActivity that creates its component lazily; injection is driven by the
 * listener registered in the constructor.
 */
public abstract class HiltGetStartedActivity extends BaseActivity
        implements ComponentProvider {


    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltGetStartedActivity() {
        // Registered at construction so injection runs on the context-available callback rather
        // than here.
        addOnContextAvailableListener(new GetStartedActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field gives one manager per activity, even under
        // concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories
                .activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
