/*
 * Abstract Hilt base for SignUpFragment: attaching builds a fragment-bound context wrapper, lazily
 * creates a FragmentComponentManager, and injects the concrete fragment once through
 * SignUpFragmentInjector. getContext and onGetLayoutInflater both return wrappers from
 * FragmentComponentManager.createContextWrapper, so callers and inflated views see a context tied
 * to this fragment. The wrapper and injected flag persist across detach, and onAttach(Activity)
 * refuses a later attach to another activity.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.SignUpFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSignUpFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, built once by initComponentContext and returned by
     * getContext afterwards.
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
    public HiltSignUpFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This overload also verifies that an existing wrapper belongs to the same activity; a
     * different activity throws IllegalStateException.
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

    public HiltSignUpFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads run initComponentContext then injectIfNeeded; when both fire for one
     * attach, the second pair is a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater's context too, so inflated views get a context bound to this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Starts from super.getContext(), the raw host context; this class's getContext would call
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
        // The flag is set before injecting so later attaches skip it; the cast throws
        // ClassCastException unless the concrete class is SignUpFragment.
        if (!injected) {
            injected = true;
            SignUpFragmentInjector injector = ((SignUpFragmentInjector) generatedComponent());
            SignUpFragment fragment = (SignUpFragment) this;
            injector.inject(fragment);
        }
    }

    /**
     * The lock is taken only while the volatile field is null, and the inner check keeps racing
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
        // A wrapper, once made, is kept, so after detach this returns it rather than null.
        initComponentContext();
        return componentContext;
    }
}
