/*
 * Abstract Hilt base for GetStartedBabyBirthDateFragment: on attach it builds a context wrapper
 * tied to this fragment, lazily creates a FragmentComponentManager, and injects the concrete
 * fragment once through GetStartedBabyBirthDateFragmentInjector. getContext and
 * onGetLayoutInflater both hand out wrappers from FragmentComponentManager.createContextWrapper,
 * so callers and inflated views see a context bound to the fragment. The wrapper and the injected
 * flag outlive a detach, and onAttach(Activity) rejects a later attach to a different activity.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvivik.android.ui.getstarted.GetStartedBabyBirthDateFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltGetStartedBabyBirthDateFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, built once by initComponentContext and returned by
     * getContext from then on.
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
    public HiltGetStartedBabyBirthDateFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Besides injecting, this overload checks that an existing wrapper belongs to the same
     * activity; attaching to another activity throws IllegalStateException.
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

    public HiltGetStartedBabyBirthDateFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call initComponentContext then injectIfNeeded; when both run for one
     * attach, the second pair finds the wrapper and flag set and does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater's context as well, so views inflated by this fragment get a context tied
     * to it.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Reads super.getContext(), the raw host context; calling this class's getContext here would
     * re-enter initComponentContext without end.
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
        // The flag is set before injecting so later attaches skip it; the cast of this throws
        // ClassCastException unless the concrete class is GetStartedBabyBirthDateFragment.
        if (!injected) {
            injected = true;
            GetStartedBabyBirthDateFragmentInjector injector = ((GetStartedBabyBirthDateFragmentInjector) generatedComponent());
            GetStartedBabyBirthDateFragment fragment = (GetStartedBabyBirthDateFragment) this;
            injector.inject(fragment);
        }
    }

    /**
     * Lazy double-checked creation: the volatile read skips the lock once the manager exists, and
     * the inner check stops a second manager when first calls race.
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
        // Once a wrapper exists it is kept, so after detach this still returns the old wrapper
        // rather than null.
        initComponentContext();
        return componentContext;
    }
}
