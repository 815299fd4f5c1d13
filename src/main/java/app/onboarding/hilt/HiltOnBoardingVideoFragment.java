/*
 * Abstract Hilt base for OnBoardingMelsVideoFragment: attaching builds a context wrapper bound to
 * this fragment, lazily creates a FragmentComponentManager, and injects the concrete fragment once
 * through OnBoardingVideoFragmentInjector. getContext and onGetLayoutInflater both return wrappers
 * from FragmentComponentManager.createContextWrapper, so callers and inflated views see a
 * fragment-bound context. The wrapper and injected flag outlive a detach, and onAttach(Activity)
 * refuses a later attach to a different activity.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.OnBoardingMelsVideoFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltOnBoardingVideoFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, created once by initComponentContext and then returned by
     * getContext.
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
    public HiltOnBoardingVideoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This overload also verifies that an existing wrapper belongs to the same activity; attaching
     * to another one throws IllegalStateException.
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

    public HiltOnBoardingVideoFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call initComponentContext and injectIfNeeded; when both run for one
     * attach, the second call pair is a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater's context as well, so inflated views get a context bound to this
     * fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Starts from super.getContext(), the raw host context; this class's own getContext would call
     * back into this method endlessly.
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
        // The flag is set before injection so later attaches skip it; the cast throws
        // ClassCastException unless the concrete class is OnBoardingMelsVideoFragment.
        if (!injected) {
            injected = true;
            OnBoardingVideoFragmentInjector injector = ((OnBoardingVideoFragmentInjector) generatedComponent());
            OnBoardingMelsVideoFragment fragment = (OnBoardingMelsVideoFragment) this;
            injector.inject(fragment);
        }
    }

    /**
     * Double-checked creation: once the volatile field is set the lock is skipped, and the check
     * inside the lock stops two racing first calls from each building a manager.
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
        // A wrapper, once made, is kept, so after detach this returns the old wrapper rather than
        // null.
        initComponentContext();
        return componentContext;
    }
}
