/*
 * Gives TimeLineFragment its Hilt setup: a wrapped context, a lazily built fragment component and
 * one-time field injection. Both onAttach overloads build the context wrapper and then inject. The
 * null check and the injected flag make any repeated call do nothing. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and generatedComponent creates the component
 * manager at most once, under a lock.
 */
package app.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.valvivik.android.ui.timeline.TimeLineFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Injection base for {@link TimeLineFragment}. */
public abstract class TimeLineFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Made on first need and never cleared here, so it stays tied to the first host;
   * onAttach(Activity) compares against it to reject a different activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile because generatedComponent reads it outside the lock.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public TimeLineFragmentBase() {
  }

  public TimeLineFragmentBase(int layoutResourceId) {
    super(layoutResourceId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The condition is true on first attach, or when FragmentComponentManager.findActivity of the kept wrapper is this same
    // activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper is made before injection; both calls are guarded, so running them from each
    // onAttach overload repeats nothing.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
        // Uses super.getContext() because the overridden getContext calls back into this method.
        contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /** Injects the fragment's dependencies once. */
  public void inject() {
    if (injected) {
      return;
    }
    // Set before the injector call, so a re-entrant call to inject returns early instead of
    // injecting twice.
    injected = true;
    ((TimeLineFragmentInjector) generatedComponent()).injectTimeLineFragment((TimeLineFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner one stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only when there is no framework context and no wrapper yet; once made, the wrapper is
    // returned even after the framework context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on each call, not the cached field, so inflated
    // views see the wrapped context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt as the delegate for the returned factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
