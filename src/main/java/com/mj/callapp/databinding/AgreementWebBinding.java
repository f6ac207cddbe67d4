/*
 * Binds the agreement screen's check box and agree button to an AgreementViewModel. setViewModel
 * and changes to the observed agreed field set bits in mDirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits and updates only the views behind them. The
 * check box is two-way: its state is pushed from viewModel.agreed, and checkedListener writes user
 * changes back. Clicks on the agree button reach the view model through one cached
 * AgreementClickListener.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public class AgreementWebBinding extends AgreementFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Writes the box's checked state back into viewModel.agreed, passed through
     * BindingAdapters.convertToBool; if the view model or its agreed field is null, the change is
     * dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = agreeCheckBox.isChecked();
            AgreementViewModel object = viewModel;
            boolean viewModelJavaLangObjectNull = (object) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<Boolean> agreed = object.getAgreed();
                boolean agreedJavaLangObjectNull = (agreed) != (null);
                if (agreedJavaLangObjectNull) {


                    BindingAdapters.convertToBool(newValue);
                    agreed.set(BindingAdapters.convertToBool(newValue));
                }
            }
        }
    };
    // all bindings start out dirty
    private long mDirtyFlags = -1L;
    // cached click listener, rebound to the current view model
    @Nullable
    private AgreementClickListener clickListener;
    @NonNull
    private final android.widget.CheckBox agreeCheckBox;

    /**
     * Reusable click listener that forwards to whichever view model was last given to
     * withAgreement.
     */
    public static class AgreementClickListener implements android.view.View.OnClickListener {
        private AgreementViewModel agreement;

        public AgreementClickListener withAgreement(AgreementViewModel agreement) {
            this.agreement = agreement;
            // Returning null for a null view model means the caller clears the button's listener
            // instead of installing this one.
            return (agreement == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.agreement.onAgreeClicked(arg0);
        }
    }

    public AgreementWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: index 0 the root layout, 1 the check box, 2 the agree button and 3 the
        // web view, placed through R.id.webview in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits: 0x1 agreed changed, 0x2 new view model, 0x4 full invalidation. Taking and clearing
        // them under the lock leaves changes made during this pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgreementViewModel viewModel = this.viewModel;

        boolean androidDatabindingViewDataBindingSafeUnboxViewModelAgreedViewModelGetAgreedLiveDataGetValueCom = false;
        ObservableField<Boolean> viewModelAgreed = null;
        AgreementClickListener viewModelOnAgreeClickedListener = null;
        if ((dirtyFlags & 0x7L) != 0) {


            // read viewModel.agreed
            viewModelAgreed = ((viewModel) != (null)) ? viewModel.getAgreed() : null;
            // Observing slot 0 routes the field's changes to onFieldChange; a new view model swaps
            // the observed field here.
            updateRegistration(0, viewModelAgreed);


            // read BindingAdapters.convertToBool(viewModel.agreed.get())
            androidDatabindingViewDataBindingSafeUnboxViewModelAgreedViewModelGetAgreedLiveDataGetValueCom = BindingAdapters.convertToBool(viewModelAgreed != null ? viewModelAgreed.get() : null);
            // Example: setViewModel sets 0x2, and 0x2 & 0x6 is non-zero, so the listener is
            // rebound; a change to agreed alone sets 0x1, which skips this.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onAgreeClicked
                AgreementClickListener clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new AgreementClickListener();
                    this.clickListener = clickListener;
                }
                viewModelOnAgreeClickedListener = clickListener.withAgreement(viewModel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, androidDatabindingViewDataBindingSafeUnboxViewModelAgreedViewModelGetAgreedLiveDataGetValueCom);
        }
        // Only invalidateAll sets 0x4, so the inverse listener is attached once, not on every
        // value change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (null), checkedListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.agreeButton.setOnClickListener(viewModelOnAgreeClickedListener);
        }
    }

    @Override
    public void setViewModel(@Nullable AgreementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((AgreementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // Replaces rather than ORs the flags; 0x4 is inside every mask tested in
            // executeBindings, so one pass refreshes all views. Run from the constructor after the
            // field initializer, it replaces the starting -1 with 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAgreed((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAgreed(ObservableField<Boolean> ViewModelAgreed, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observable changed
            case 0: {
                synchronized (this) {
                    // Returning true after marking 0x1 asks the base class for a rebind, which
                    // then refreshes only the checked state.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private AgreementWebBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot; the button and web view come from
        // indexes 2 and 3 of the mapped array.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (android.webkit.WebView) bindings[3]
        );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.agreeCheckBox = (android.widget.CheckBox) bindings[1];
        this.agreeCheckBox.setTag(null);
        this.agreeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 3);
    }

}
