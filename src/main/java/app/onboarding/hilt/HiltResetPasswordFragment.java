/*
 * Abstract Hilt base for ResetPasswordFragment: on attach it builds a context wrapper bound to
 * this fragment, lazily creates a FragmentComponentManager, and injects the concrete fragment once
 * through ResetPasswordFragmentInjector. getContext and onGetLayoutInflater both return wrappers
 * from FragmentComponentManager.createContextWrapper, so callers and inflated views see a context
 * tied to the fragment. The wrapper and injected flag persist across detach, and
 * onAttach(Activity) rejects a later attach to a different activity.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.ResetPasswordFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltResetPasswordFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Host-context wrapper created once by initComponentContext; getContext returns it from then
     * on.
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
    public HiltResetPasswordFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This overload also checks that any existing wrapper belongs to the same activity; attaching
     * to a different one throws IllegalStateException.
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

    public HiltResetPasswordFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call initComponentContext then injectIfNeeded; if both run for one
     * attach, the second pair does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater's context too, so views inflated by this fragment get a context bound to
     * it.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Reads super.getContext() for the raw host context, since this class's getContext would call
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
        // Setting the flag first makes later attaches skip injection; the cast throws
        // ClassCastException unless the concrete class is ResetPasswordFragment.
        if (!injected) {
            injected = true;
            ResetPasswordFragmentInjector injector = ((ResetPasswordFragmentInjector) generatedComponent());
            ResetPasswordFragment fragment = (ResetPasswordFragment) this;
            injector.inject(fragment);
        }
    }

    /**
     * Once the volatile field is set the lock is skipped; the check inside the lock keeps racing
     * first calls from building two managers.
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
