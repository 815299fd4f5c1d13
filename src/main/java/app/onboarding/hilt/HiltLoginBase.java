/*
 * Makes the login fragment injectable through a Hilt fragment component. When the fragment
 * attaches, it wraps the host context once and then calls inject, which gets the component from a
 * lazily created manager and injects the fragment through it. The same component then serves
 * getContext, the layout inflater and default ViewModel creation.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.LoginFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltLoginBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the wrapped host context; it is built in initContextWrapper and never cleared.
     */
    public ContextWrapper contextWrapper;
    /**
     * Together with the lock below, lets generatedComponent create exactly one manager per
     * fragment even when calls run concurrently.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltLoginBase() {
    }

    public HiltLoginBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Injects this fragment's dependencies the first time it is called.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component implements LoginFragmentInjector.
            LoginFragmentInjector injector = ((LoginFragmentInjector) generatedComponent());
            // Injector method named for LoginFragment; if this is not a LoginFragment, the cast
            // throws.
            injector.injectLoginFragment((LoginFragment) this);
        }
    }

    /**
     * Creates the component manager on first use and returns its generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Built once, and every later call reuses this manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory from Fragment is handed to DefaultViewModelFactories, and the result is
        // the factory used for ViewModels requested without one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection runs here, before onCreate, so injected fields are ready in onCreate and in
        // later callbacks.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must resolve to the same activity; reattaching to
        // a different activity fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Unlike getContext, this builds a new wrapper around the inflater's context on every
        // call.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

}
