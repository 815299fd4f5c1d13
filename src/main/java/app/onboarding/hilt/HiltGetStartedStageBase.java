/*
 * Sets up injection for the stage fragment from a Hilt fragment component. Attaching starts it:
 * each onAttach overload first caches a context wrapper and then calls inject, which runs only
 * once. inject pulls the component from generatedComponent, which builds the component manager on
 * demand under a lock, and the same component backs getContext, inflation and ViewModel creation.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedStageFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGetStartedStageBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach with a host context, and getContext reports null until
     * then.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Checked and set only in inject; it is the only guard against running the injector twice.
     */
    public boolean injected = false;

    public HiltGetStartedStageBase() {
    }

    public HiltGetStartedStageBase(int contentLayoutId) {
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
            // The generated component implements GetStartedStageFragmentInjector.
            GetStartedStageFragmentInjector injector = ((GetStartedStageFragmentInjector) generatedComponent());
            // Uses this component's injector method for the stage fragment; this must be a
            // GetStartedStageFragment or the cast fails.
            injector.injectGetStartedStageFragment((GetStartedStageFragment) this);
        }
    }

    /**
     * Creates the component manager on first use and returns its generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Synchronizing on a private final object keeps this lock separate from any locking on
            // the fragment itself.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Checks super.getContext() so that a context can still be wrapped if getContext is called
        // before onAttach has built the wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels created without an explicit factory go through the fragment factory returned
        // here, which receives the default factory to build on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Example: after an attach to activity A, a reattach to activity B fails this check while
        // the old wrapper still points at A.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

}
