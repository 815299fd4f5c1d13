/*
 * Fragment-component entry point through which the help-and-support base class injects a
 * HelpAndSupportFragment's members.
 */
package app.ui.injection;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.more.fragments.HelpAndSupportFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpAndSupportInjector {

    public void injectHelpAndSupport(HelpAndSupportFragment helpAndSupportFragment);
}
