/*
 * Turns a loading display on or off for the content layout of the Edit911AddressViewModel screen,
 * depending on whether the view model's state field equals LoadState.LOADING. setViewModel sets
 * bit 0x2, a change to the observed state field sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4. Any of these bits makes executeBindings re-read the state, register the field again as
 * local field 0 and pass the comparison to BindingAdapters.setLoading. The app bar, toolbar and
 * web view are only located, never bound.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.google.android.material.appbar.AppBarLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.Edit911AddressViewModel;
import com.mj.callapp.ui.gui.settings.LoadState;

public class SettingsBinding extends Edit911AddressActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 4 come from these resource ids, and slots 0 and 1 hold the root and content
        // layout, which gives the array size 5.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat contentLayout;
    private long mDirtyFlags = -1L;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the state field.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[2], (Toolbar) bindings[3],
                (WebView) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelStateEqualsLoadStateLOADING = false;
        LoadState viewModelState = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Edit911AddressViewModel viewModel = mViewModel;
        ObservableField<LoadState> viewModelState_ = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelState_ = viewModel.getState();
            }
            // The registration follows the field returned by the current view model, so replacing
            // the view model moves the listener to its field.
            updateRegistration(0, viewModelState_);


            if (viewModelState_ != null) {
                // read viewModel.state.get()
                viewModelState = viewModelState_.get();
            }


            // Example: state LOADING gives true. Any other state, or a missing view model or field
            // (state stays null), gives false, so setLoading receives false.
            viewModelStateEqualsLoadStateLOADING = (viewModelState) == (LoadState.LOADING);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setLoading(this.contentLayout, viewModelStateEqualsLoadStateLOADING);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setViewModel((Edit911AddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the state field registered in executeBindings.
                return onChangeLoadState((ObservableField<LoadState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadState(ObservableField<LoadState> viewModelState, int fieldId) {
        // Field id 0 is the whole-value change ObservableField sends; it marks the loading flag
        // dirty. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable Edit911AddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
}
