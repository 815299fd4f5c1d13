/*
 * Abstract activity base that wires Hilt in: the constructor registers a listener that injects the
 * activity when its context is available, generatedComponent lazily builds one
 * ActivityComponentManager and returns its component, and the default view-model factory is routed
 * through Hilt.
 */
package app.onboarding.hilt;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.appcompat.app.AppCompatActivity;

public abstract class HiltGetStartedActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {


    /**
     * Created on the first generatedComponent call; volatile so other threads see a fully built
     * manager once it is published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set by GetStartedActivityContextListener just before injection, so the activity is injected
     * at most once.
     */
    public boolean injected = false;

    public HiltGetStartedActivity() {
        addOnContextAvailableListener(new GetStartedActivityContextListener(this));
    }

    /**
     * Double-checked locking on componentLock creates exactly one manager even when the first
     * calls race; later calls skip the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the framework's factory so view models from the default factory are created through
     * Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
