/*
 * Abstract Hilt base for GetStartedDueDateFragment: attaching builds a fragment-bound context
 * wrapper, lazily creates a FragmentComponentManager, and injects the concrete fragment once
 * through GetStartedDueDateFragmentInjector. Both getContext and onGetLayoutInflater return
 * wrappers from FragmentComponentManager.createContextWrapper, so callers and inflated views see a
 * context tied to the fragment. The wrapper and injected flag survive a detach, and
 * onAttach(Activity) rejects reattaching to another activity.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedDueDateFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltGetStartedDueDateFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Host-context wrapper built once by initComponentContext; getContext returns it for the rest
     * of the fragment's life.
     */
    public ContextWrapper componentContext;

    /**
     * Lazily created manager of this fragment's component.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Whether this fragment has been injected or not.
     */
    public boolean injected;

    /**
     * A lock for ensuring thread safe access to componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Creates the fragment with the given content layout.
     */
    public HiltGetStartedDueDateFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This overload also checks that an existing wrapper belongs to the same activity; an attach
     * to a different activity throws IllegalStateException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    public HiltGetStartedDueDateFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads run initComponentContext then injectIfNeeded; if both fire for one
     * attach, the second finds everything set and does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater's context too, so views inflated here get a context bound to this
     * fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Uses super.getContext() for the raw host context; going through this class's getContext
     * would call back into this method endlessly.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Injects this fragment if it needs injection
     *
     * @see #injected
     */
    public void injectIfNeeded() {
        // Setting the flag first makes later attaches skip injection; the cast of this throws
        // ClassCastException unless the concrete class is GetStartedDueDateFragment.
        if (!injected) {
            injected = true;
            GetStartedDueDateFragmentInjector injector = ((GetStartedDueDateFragmentInjector) generatedComponent());
            GetStartedDueDateFragment fragment = (GetStartedDueDateFragment) this;
            injector.inject(fragment);
        }
    }

    /**
     * The volatile read skips the lock once a manager exists, and the second null check inside the
     * lock stops racing first calls from building two.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only while detached and before the component context exists.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        // An existing wrapper is kept, so after detach this returns the old wrapper instead of
        // null.
        initComponentContext();
        return componentContext;
    }
}
