package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

/**
 * A fixed layout with no variables and no observed fields. Its three views are only looked up by
 * id.
 */
public class CloudVoicemailBinding extends BlockedNumberEmptyStateBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.textView4, 1);
		sViewsWithIds.put(R.id.cloud, 2);
		sViewsWithIds.put(R.id.voicemail, 3);
	}

	private long mDirtyFlags = -1L;

	@NonNull
	private final LinearLayoutCompat rootLayout;

	public CloudVoicemailBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots are mapped: the root at 0, the text at 1 and the images at 2 and 3. The
		// superclass receives them in the order 2, 1, 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private CloudVoicemailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
			, Object[] bindings) {
		// 0 observable fields, so onFieldChange is never given anything to track.
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			);
		this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// A single dirty bit is enough here, because nothing besides a full rebind can change
			// this layout.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		// Any variable id is accepted and ignored. The result is always true.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no registered fields there is nothing to mark dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		// this layout has no bound expressions; only the dirty state is cleared
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
