/*
 * Prepares the interest fragment for dependency injection through a Hilt fragment component.
 * During attach it caches a wrapped context and injects the fragment once, creating the component
 * manager lazily with double-checked locking. After that, getContext, view inflation and default
 * ViewModel creation all resolve through the same component.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedInterestFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGetStartedInterestBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read without the lock on the fast path, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final dedicated monitor, used only to serialize the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltGetStartedInterestBase() {
    }

    public HiltGetStartedInterestBase(int contentLayoutId) {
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
            // The generated component implements GetStartedInterestFragmentInjector.
            GetStartedInterestFragmentInjector injector = ((GetStartedInterestFragmentInjector) generatedComponent());
            // Needs a GetStartedInterestFragment instance; any other subclass fails this cast at
            // attach time.
            injector.injectGetStartedInterestFragment((GetStartedInterestFragment) this);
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
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every path reaches this line with a non-null manager, so the read needs no lock.
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: a fragment that was never attached has both values null and gets null; after an
        // attach, a later detach still returns the old wrapper, because contextWrapper is never
        // cleared.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Takes the fragment's standard factory as the base and returns Hilt's fragment factory
        // built over it, which is used whenever a ViewModel is requested without an explicit
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens during attach, ahead of onCreate, so onCreate can use injected fields.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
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
