/*
 * Concrete binding for the list layout: the constructor maps five view slots from the root, wraps
 * the empty-state view in a ContainerBinding when present, tags the root with this binding and
 * schedules a first pass. It binds no variables and observes nothing, so executeBindings only
 * clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class EmptyStateListBindingImpl extends EmptyStateListBinding {
	/**
	 * Maps view ids to slots 3 and 4; slots 0 to 2 are not listed here.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(com.valvivik.android.R.id.progress, 3);
		sViewsWithIds.put(com.valvivik.android.R.id.list, 4);
	}

	public long dirtyFlags = -1L;

	public EmptyStateListBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Five slots, indices 0 through 4, must cover every index read by the next constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	// the views are mapped once and then handed to the superclass
	private EmptyStateListBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root, @NonNull Object[] bindings) {
		// 0 observed fields is why onFieldChange always returns false. The empty state is null when slot 3 is
		// empty.
		super(bindingComponent, root, 0
			, (RecyclerView) bindings[4]
			, bindings[3] != null ? ContainerBinding.bind((View) bindings[3]) : null
			);
		((RelativeLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		if (bindings[2] != null) {
			IncludedFooterBinding.bind((View) bindings[2]);
		}
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized(this) {
			// 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings clears
			// it.
			this.dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}
}
