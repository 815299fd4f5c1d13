/*
 * Lets the how-sign-up fragment get its dependencies from a Hilt fragment component that is set up
 * while it attaches. Both onAttach overloads build one cached context wrapper and then call
 * inject, which creates the component manager on first use and injects the fragment through it.
 * The wrapper, the inflater and the default ViewModel factory make later lookups resolve against
 * that component.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedHowSignUpFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGetStartedHowSignUpBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Cached wrapper around the host context, built at most once per instance and returned by
     * getContext.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so its work runs once per instance, even though both onAttach overloads call
     * it.
     */
    public boolean injected = false;

    public HiltGetStartedHowSignUpBase() {
    }

    public HiltGetStartedHowSignUpBase(int contentLayoutId) {
        // The layout id goes to Fragment, which inflates it as the default view.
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
            // The generated component implements GetStartedHowSignUpFragmentInjector.
            GetStartedHowSignUpFragmentInjector injector = ((GetStartedHowSignUpFragmentInjector) generatedComponent());
            injector.inject((GetStartedHowSignUpFragment) this);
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Runs super first, which in androidx also dispatches to onAttach(Activity) below when the
        // host is an activity; the null check and the flag make the repeated calls harmless.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a later attach, the existing wrapper must belong to this same activity; a fragment
        // retained across a recreated activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Builds a new wrapper on each call instead of reusing the cached one, so views inflated
        // here resolve through this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

}
