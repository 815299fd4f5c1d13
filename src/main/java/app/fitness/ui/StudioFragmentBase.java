/*
 * Injects a FitnessStudioFragment subclass through Hilt's fragment component. Attaching wraps the
 * host context and triggers inject(), which obtains the component from a lock-guarded, lazily
 * created FragmentComponentManager and passes this fragment to StudioFragmentInjector.
 * getContext() returns the wrapped context and inflaters are wrapped the same way, while
 * ViewModels default to a Hilt factory.
 */
package app.fitness.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class StudioFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until first needed; then returned by getContext() and checked in onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in generatedComponent() never reads a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set true before the injector is called, so a later inject() call skips injection.
     */
    public boolean injected = false;

    public StudioFragmentBase() {
    }

    public StudioFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is the raw host context; calling the override here would loop
            // back into this method.
            contextWrapper= FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null before attach; an existing wrapper still comes back after the host context is
        // cleared.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = contextWrapper;
        // Passes only with no wrapper yet, or when the wrapper's activity is this one.
        Preconditions.checkState((baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Wrapping precedes injection; the onAttach(Context) overload repeats both steps, and the
        // null check and injected flag make repeats do nothing.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    // Runs member injection only once.
    public void inject() {
        if (!injected) {
            injected = true;
            StudioFragmentInjector injector = (StudioFragmentInjector) generatedComponent();
            // A subclass other than FitnessStudioFragment fails here with ClassCastException,
            // after injected has been set.
            FitnessStudioFragment uncastedThis = (FitnessStudioFragment) this;
            injector.injectStudioFragment(uncastedThis);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Superclass factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew so inflated views can reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
