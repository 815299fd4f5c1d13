/*
 * Binds a FitnessPreferencesViewModel to the preferences views: four model values drive the slider
 * position, the reminder switch, a weekly-goal text and the visibility of the level row. Each
 * observable change sets one bit in dirtyFlags and asks for a rebind; executeBindings then takes
 * and clears the bits under the lock and re-reads only the values whose bits are set. Bits 0x1 to
 * 0x8 stand for autoGuidance, goalIndex, goalPerWeek and spinnerVisibility, 0x10 for a new view
 * model and 0x20 for a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.BR;
import androidx.lifecycle.LiveData;

import com.valvivik.android.ui.fitness.viewmodel.FitnessPreferencesViewModel;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class FitnessPreferencesBindingImpl extends FitnessPreferencesBinding {
	/**
	 * Ids map to slots 7 to 11; slots 0 to 6 come from the layout without an entry here.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(com.valvivik.android.R.id.title, 7);
		sViewsWithIds.put(com.valvivik.android.R.id.subtitle, 8);
		sViewsWithIds.put(com.valvivik.android.R.id.remindersButton, 9);
		sViewsWithIds.put(com.valvivik.android.R.id.fitnessLevel, 10);
		sViewsWithIds.put(com.valvivik.android.R.id.exercisePreview, 11);
	}

	public long dirtyFlags = -1L;

	@NonNull
	public final TextView mboundView2;

	public FitnessPreferencesBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Twelve slots, 0 through 11, must cover every index read by the next constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
	}

	// the views are mapped once and then handed to the superclass
	private FitnessPreferencesBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root, @NonNull Object[] bindings) {
		// 4 observed fields match cases 0–3 in onFieldChange. The array indices must agree with sViewsWithIds:
		// 11 and 10 are the tab layouts, 9 the reminder row, 8 and 7 the subtitle and title.
		super(bindingComponent, root, 4
			, (TabLayout) bindings[11]
			, (TabLayout) bindings[10]
			, (SeekBar) bindings[3]
			, (SwitchCompat) bindings[4]
			, (RelativeLayout) bindings[5]
			, (RelativeLayout) bindings[9]
			, (TextView) bindings[8]
			, (TextView) bindings[7]
			);
		this.progressSlider.setTag(null);
		this.reminderSwitch.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		// The included header in slot 6 is optional, hence the null check.
		if (bindings[6] != null) {
			IncludedHeaderBinding.bind((View) bindings[6]);
		}
		// mboundView2 shows the weekly-goal text set in executeBindings.
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.levelRow.setTag(null);
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized(this) {
			// 0x20 falls inside every mask in executeBindings, so the first pass reads and binds
			// all four values.
			this.dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Same full-invalidate bit as the constructor: the next pass rebinds every view.
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the viewModel variable is accepted; any other id returns false so the caller knows
		// it was not handled.
		if (BR.viewModel == variableId) {
			setViewModel((FitnessPreferencesViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copy then clear under the lock, so a change that arrives while views are being
			// updated sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		FitnessPreferencesViewModel viewModel = mViewModel;
		int goalExercisesRes;
		boolean autoGuidanceGet;
		int goalIndexGet;
		int spinnerVisibilityValueGetZero;
		Integer intJavaLangObjectNull;

		// 0x3f covers all six bits; with none set nothing is read, and every view update below is
		// skipped as well.
		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x31 means full invalidate, new model or an autoGuidance change; for example flags
			// 0x2 from a goalIndex change skip this block and leave the switch alone.
			if ((dirtyFlags & 0x31L) != 0) {
				ObservableBoolean autoGuidance = null;
				if (viewModel != null) {
					// read viewModel.autoGuidance
					autoGuidance = viewModel.getAutoGuidance();
				}
				// Slot numbers 0–3 must match the cases in onFieldChange and the bits their handlers set.
				updateRegistration(0, autoGuidance);

				// A null model or observable reads as false, which unchecks the switch.
				if (autoGuidance != null) {
					autoGuidanceGet = autoGuidance.get();
				} else {
					autoGuidanceGet = false;
				}
			} else {
				autoGuidanceGet = false;
			}
			if ((dirtyFlags & 0x32L) != 0) {
				ObservableField goalIndex = null;
				if (viewModel != null) {
					// read viewModel.goalIndex
					goalIndex = viewModel.getGoalIndex();
				}
				updateRegistration(1, goalIndex);

				// safeUnbox turns a missing or null value into 0, so the slider goes to position
				// 0.
				goalIndexGet = ViewDataBinding.safeUnbox(goalIndex != null ? (Integer) goalIndex.get() : null);
			} else {
				goalIndexGet = 0;
			}
			if ((dirtyFlags & 0x34L) != 0) {
				ObservableField goalPerWeek = null;
				// The plural resource id and the count are read together under bit 0x4, so a
				// changed resource id is only picked up on a pass that sets 0x4, 0x10 or 0x20.
				if (viewModel != null) {
					// read viewModel.goalExercisesRes
					goalExercisesRes = viewModel.getGoalExercisesRes();
					// read viewModel.goalPerWeek
					goalPerWeek = viewModel.getGoalPerWeek();
				} else {
					goalExercisesRes = 0;
				}
				updateRegistration(2, goalPerWeek);

				// A null count leaves intJavaLangObjectNull null, which later skips the text
				// update so the old text stays.
				if (goalPerWeek != null) {
					intJavaLangObjectNull = (Integer) goalPerWeek.get();
				} else {
					intJavaLangObjectNull = null;
				}
			} else {
				intJavaLangObjectNull = null;
				goalExercisesRes = 0;
			}
			if ((dirtyFlags & 0x38L) != 0) {
				LiveData<Integer> spinnerVisibility = null;
				if (viewModel != null) {
					// read viewModel.spinnerVisibility
					spinnerVisibility = viewModel.getSpinnerVisibility();
				}
				// Observes the LiveData in slot 3; onFieldChange case 3 sets bit 0x8 when it
				// emits.
				updateLiveDataRegistration(3, spinnerVisibility);

				Integer spinnerVisibilityValue = null;
				if (spinnerVisibility != null) {
					spinnerVisibilityValue = spinnerVisibility.getValue();
				}
				// A null LiveData or an unset value unboxes to 0, which is View.VISIBLE, so the
				// level row shows by default.
				spinnerVisibilityValueGetZero = ViewDataBinding.safeUnbox(spinnerVisibilityValue);
			} else {
				spinnerVisibilityValueGetZero = 0;
			}
		} else {
			spinnerVisibilityValueGetZero = 0;
			autoGuidanceGet = false;
			goalExercisesRes = 0;
			goalIndexGet = 0;
			intJavaLangObjectNull = null;
		}
		// Compare before setting so a slider already showing the value is not touched; goalIndex 2
		// with progress 2 makes no call.
		if ((dirtyFlags & 0x32L) != 0) {
			if (goalIndexGet != this.progressSlider.getProgress()) {
				this.progressSlider.setProgress(goalIndexGet);
			}
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// Same rule for the switch: setChecked runs only when the checked state differs.
			if (this.reminderSwitch.isChecked() != autoGuidanceGet) {
				this.reminderSwitch.setChecked(autoGuidanceGet);
			}
		}
		if ((dirtyFlags & 0x34L) != 0) {
			// weekly goal text from the plurals resource chosen by the view model
			if (this.mboundView2 != null && intJavaLangObjectNull != null) {
				int goalPerWeekGet = intJavaLangObjectNull.intValue();
				// getQuantityString picks the plural form for the count and formats the same count
				// into it; a count of 1 in an English locale selects the one form.
				this.mboundView2.setText(this.mboundView2.getContext().getResources()
						.getQuantityString(goalExercisesRes, goalPerWeekGet, Integer.valueOf(goalPerWeekGet)));
			}
		}
		if ((dirtyFlags & 0x38L) != 0) {
			// The int goes straight to setVisibility, so the LiveData must hold VISIBLE, INVISIBLE
			// or GONE.
			this.levelRow.setVisibility(spinnerVisibilityValueGetZero);
		}
	}

	@Override
	public void setViewModel(@Nullable FitnessPreferencesViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x10 makes every block in executeBindings re-read from the new model and move each
			// slot's registration to the new model's observables.
			dirtyFlags |= 0x10L;
		}
		// Observers of this binding hear that viewModel changed before the rebind is scheduled.
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// Slot numbers are those passed to updateRegistration and updateLiveDataRegistration; a
		// true return tells the base class to request a rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelAutoGuidance((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeViewModelGoalIndex((ObservableField) object, fieldId);
			case 2 :
				return onChangeViewModelGoalPerWeek((ObservableField) object, fieldId);
			case 3 :
				return onChangeViewModelSpinnerVisibility((LiveData<Integer>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelAutoGuidance(ObservableBoolean ViewModelAutoGuidance, int fieldId) {
		// fieldId 0 is the whole-value change an ObservableBoolean reports on set; any other id is
		// ignored.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelGoalIndex(ObservableField ViewModelGoalIndex, int fieldId) {
		// Bit 0x2 drives only the slider update.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelGoalPerWeek(ObservableField ViewModelGoalPerWeek, int fieldId) {
		// Bit 0x4 re-reads both the count and the plural resource id.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSpinnerVisibility(LiveData<Integer> ViewModelSpinnerVisibility, int fieldId) {
		// Bit 0x8 updates only the level row's visibility.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
}
