/*
 * Abstract data-binding base for the fitness preferences screen: it holds two tab rows, a progress
 * slider, a reminder switch, two rows and the current FitnessPreferencesViewModel. The generated
 * subclass fills these from the inflated layout and implements setViewModel, which stores into
 * mViewModel and schedules a rebind; getViewModel reads that field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.ui.fitness.viewmodel.FitnessPreferencesViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FitnessPreferencesBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TabLayout primaryTabs;

  @NonNull
  public final TabLayout secondaryTabs;

  @NonNull
  public final SeekBar progressSlider;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final RelativeLayout levelRow;

  @NonNull
  public final RelativeLayout reminderRow;

  /**
   * Written by the subclass's setViewModel and read at the start of each executeBindings; null is
   * allowed and makes every bound view fall back to its default.
   */
  public FitnessPreferencesViewModel mViewModel;

  static {
    NONE = 0;
  }

  public FitnessPreferencesBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TabLayout primaryTabs, @NonNull TabLayout secondaryTabs,
      @NonNull SeekBar progressSlider, @NonNull SwitchCompat reminderSwitch,
      @NonNull RelativeLayout levelRow, @NonNull RelativeLayout reminderRow,
      @NonNull TextView subtitle, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTabs = primaryTabs;
    this.secondaryTabs = secondaryTabs;
    this.progressSlider = progressSlider;
    this.reminderSwitch = reminderSwitch;
    this.levelRow = levelRow;
    this.reminderRow = reminderRow;
  }

  /**
   * Implementations must store the model in mViewModel before requesting a rebind, since
   * executeBindings reads that field.
   */
  public abstract void setViewModel(@Nullable FitnessPreferencesViewModel viewModel);

  public FitnessPreferencesViewModel getViewModel() {
    return mViewModel;
  }
}
