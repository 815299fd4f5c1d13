package app.ui.injection;

import com.valvivik.android.ui.more.fragments.HelpAndSupportFragment;

/**
 * The fragment base casts its component to this type to inject the fragment.
 */
public interface HelpAndSupportInjector {

    public void injectHelpAndSupport(HelpAndSupportFragment helpAndSupportFragment);
}
