/*
 * Connects the notifications fragment to a Hilt fragment component. Attaching is the entry point:
 * it wraps the host context once and runs injection once, while the component manager is created
 * lazily and shared by every later lookup. Injected fields are filled only after an onAttach
 * overload has run, unless inject is called directly.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedNotificationsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGetStartedNotificationsBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Once true it is never reset, so a detach followed by a reattach does not inject again.
     */
    public boolean injected = false;

    public HiltGetStartedNotificationsBase() {
    }

    public HiltGetStartedNotificationsBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper; later calls keep it even if the host context
            // changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Injects this fragment's dependencies the first time it is called.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component implements GetStartedNotificationsFragmentInjector.
            GetStartedNotificationsFragmentInjector injector = ((GetStartedNotificationsFragmentInjector) generatedComponent());
            // Casts this to GetStartedNotificationsFragment, so only that subclass can use this
            // base without a ClassCastException.
            injector.injectGetStartedNotificationsFragment((GetStartedNotificationsFragment) this);
        }
    }

    /**
     * Creates the component manager on first use and returns its generated component.
     */
    @Override
    public final Object generatedComponent() {
        // The unsynchronized check comes first, so the common case after creation takes no lock.
        if (componentManager == null) {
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
        // When both are null there is nothing to wrap yet, so null is returned instead of building
        // a wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // On a first attach the wrapper is still null, so the check passes; it only fails when a
        // wrapper from an earlier attach points to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater ties every view inflated from it to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

}
