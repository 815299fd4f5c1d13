/*
 * Hilt base for PrivacyFragment. Attaching wraps the host context the first time and injects the
 * concrete fragment once via PrivacyInjector, creating the component manager lazily on its first
 * use. The wrapper is what getContext returns, and inflation and default view models are also
 * routed through Hilt.
 */
package app.ui.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.more.fragments.PrivacyFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PrivacyFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Null-checked before and inside componentLock so only one manager is created under races;
     * volatile publishes the reference.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set first, so only the first of the attach calls injects, and a failed injection is not
     * repeated.
     */
    public boolean injected = false;

    public PrivacyFragmentBase() {
    }

    public PrivacyFragmentBase(int contentLayoutId) {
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
        // Returns null only with no host context and no earlier wrapper; a detached fragment still
        // gets the old wrapper.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    public void injectIfNecessary() {
        if (!this.injected) {
            // The casts require a PrivacyFragment instance and a component implementing
            // PrivacyInjector; otherwise ClassCastException.
            this.injected = true;
            ((PrivacyInjector)this.generatedComponent()).injectPrivacy((PrivacyFragment)this);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean result;
        // If a wrapper already exists for activity A, attaching to activity B fails the check.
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
        // Rewraps the parent inflater on each call so views inflated by this fragment use the Hilt
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
