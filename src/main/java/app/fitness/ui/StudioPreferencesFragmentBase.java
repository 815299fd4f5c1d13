package app.fitness.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioPreferencesFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import ja.f_2;
import in.a_2;

/**
 * Only FitnessStudioPreferencesFragment may extend this; inject() casts this to it when the
 * fragment attaches.
 */
public abstract class StudioPreferencesFragmentBase extends Fragment implements ln.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in Q() never reads a partly built manager.
     */
    public volatile jn.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public StudioPreferencesFragmentBase() {
    }

    public StudioPreferencesFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object Q() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new jn.f_2(this);
                }
            }
        }
        return componentManager.Q();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Built once and kept; later calls ignore a changed base context.
            contextWrapper= jn.f_2.b(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; after that the wrapper is returned, even after
        // detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = contextWrapper;
        // Passes only with no wrapper yet, or when jn.f_2.c of the wrapper is this activity.
        f_2.h((baseContext == null || jn.f_2.c(baseContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overrides can run for one attach; the injected flag limits injection to one pass.
        inject();
    }

    // Runs member injection only once.
    public void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried.
            injected = true;
            StudioPreferencesFragmentInjector injector = (StudioPreferencesFragmentInjector) Q();
            FitnessStudioPreferencesFragment uncastedThis = (FitnessStudioPreferencesFragment) this;
            injector.injectStudioPreferencesFragment(uncastedThis);
        }
    }

    @Override
    public g4.x_2.b_2 getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
