/*
 * Binds a caller-id edit dialog to a CallSettingsViewModel in both directions. The callerIdValue
 * field is pushed into editText. Edits to the text are written back into that field through an
 * InverseBindingListener. firstLabelText is shown only while callerIdSaveInProgress is true.
 * Changes set bits in mDirtyFlags and request a rebind, and executeBindings applies only the parts
 * whose bits are set.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;

import app.binding.BindingAdapters;

public class EditDialogBinding2 extends com.mj.callapp.databinding.CustomEditTextDialogCallerIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Runs on each text change in editText and stores the new text into viewModel.callerIdValue.
     * If the view model or the field is null, the edit is dropped. A successful set fires
     * registration 0, which marks bit 0x1 and later writes the text back into editText.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.callerIdValue.get()
            //         is viewModel.callerIdValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(editText);
            // viewModel
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelCallerIdValue = viewModel.getCallerIdValue();
                if (viewModelCallerIdValue != null) {
                    viewModelCallerIdValue.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks callerIdValue, 0x2 callerIdSaveInProgress, 0x4 a new view model and 0x8 a full
     * invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Unbound views are found by resource id into slots 3–7; slots 0–2 are the root, editText
        // and firstLabelText.
        sViewsWithIds.put(R.id.tvDialogTitle, 3);
        sViewsWithIds.put(R.id.tvDialogMessage, 4);
        sViewsWithIds.put(R.id.etProgressBar, 5);
        sViewsWithIds.put(R.id.tvCancel, 6);
        sViewsWithIds.put(R.id.tvUpdate, 7);
    }

    public EditDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registrations, ids 0 and 1.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[5]
                , (AppCompatEditText) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                );
        this.editText.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabelText.setTag(null);
        setRootTag(root);
        // The initial invalidate sets 0x8, which installs the text watcher and fills every bound
        // view on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 maps to setViewModel; any other id leaves the binding unchanged and
        // returns false.
        if (54 == variableId) {
            setViewModel((CallSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model re-reads and
            // re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<java.lang.String> ViewModelCallerIdValue, int fieldId) {
        // Reacts only to fieldId 0, a change of the whole value; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean ViewModelCallerIdSaveInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change arriving mid-pass
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelCallerIdSaveInProgress = null;
        boolean callerIdSaveInProgress = false;
        java.lang.String viewModelCallerIdValueJavaLangStringNull = null;
        int viewModelCallerIdSaveInProgressViewVISIBLEViewGONE = 0;
        CallSettingsViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelCallerIdValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is callerIdValue, new view model or invalidate.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                                // read viewModel.callerIdValue
                                viewModelCallerIdValue = viewModel.getCallerIdValue();
                        }
                        // Re-registering moves the observer to the current field, so a new view
                        // model's field is watched and the old one is not.
                        updateRegistration(0, viewModelCallerIdValue);


                        if (viewModelCallerIdValue != null) {
                                // read viewModel.callerIdValue.get()
                                viewModelCallerIdValueJavaLangStringNull = viewModelCallerIdValue.get();
                        }
                }

                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                                // read viewModel.callerIdSaveInProgress
                                viewModelCallerIdSaveInProgress = viewModel.getCallerIdSaveInProgress();
                        }
                        // Registration 1 watches the ObservableBoolean, so a change sets 0x2 and
                        // refreshes the label visibility.
                        updateRegistration(1, viewModelCallerIdSaveInProgress);



                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.callerIdSaveInProgress.get())
                        callerIdSaveInProgress = ViewDataBinding.safeUnbox(viewModelCallerIdSaveInProgress != null ? viewModelCallerIdSaveInProgress.get() : false);
                if((dirtyFlags & 0xeL) != 0) {
                        if(callerIdSaveInProgress) {
                                    // Bits 0x10 and 0x20 record the chosen branch only in this
                                    // local copy and are not stored back.
                                    dirtyFlags |= 0x20L;
                        }
                        else {
                                    dirtyFlags |= 0x10L;
                        }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.callerIdSaveInProgress.get()) ? View.VISIBLE : View.GONE
                        viewModelCallerIdSaveInProgressViewVISIBLEViewGONE = ((callerIdSaveInProgress) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view model or a null field, the text is set to null.
            TextViewBindingAdapter.setText(this.editText, viewModelCallerIdValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only when bit 0x8 is set, normally once on the first bind,
            // and it feeds edits to the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.firstLabelText.setVisibility(viewModelCallerIdSaveInProgressViewVISIBLEViewGONE);
        }
    }

}
