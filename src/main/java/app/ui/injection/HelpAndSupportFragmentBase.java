/*
 * Gives HelpAndSupportFragment Hilt injection: on attach, initContext wraps the host context a
 * single time and injectIfNecessary injects the concrete fragment once via HelpAndSupportInjector,
 * building the component manager on first demand. The stored wrapper serves getContext, and layout
 * inflation and default view models are routed through Hilt as well.
 */
package app.ui.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.more.fragments.HelpAndSupportFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HelpAndSupportFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Double-checked locking on componentLock yields one manager even if generatedComponent races;
     * volatile makes the write visible outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before injecting, so any later onAttach call, from either overload, does nothing.
     */
    public boolean injected = false;

    public HelpAndSupportFragmentBase() {
    }

    public HelpAndSupportFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null just when the fragment has no host context and no wrapper was made; a
        // detached fragment still returns its old wrapper.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Wraps super.getContext(), the raw host context; initContext never replaces a wrapper
            // once set.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    public void injectIfNecessary() {
        if (!this.injected) {
            // Casting fails with ClassCastException unless this is a HelpAndSupportFragment and
            // the component implements HelpAndSupportInjector.
            this.injected = true;
            ((HelpAndSupportInjector)this.generatedComponent()).injectHelpAndSupport((HelpAndSupportFragment)this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean result;
        // Rejects a reattach to a different activity: a wrapper made under activity A fails the
        // check when attaching to B.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            result = false;
        } else {
            result = true;
        }

        Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
