/*
 * Binds a 911 settings layout to a Settings911ViewModel and a Settings911Activity. Three
 * view-model strings fill a header and two radio buttons, a progress flag toggles secondLayout,
 * and one shared click listener sends all three radio buttons to the activity. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings snapshots and
 * clears those bits, re-reads and re-registers only the dirty sources, then updates their views.
 * Bits 0x1 to 0x8 are the four observable slots, 0x10 is the view model, 0x20 the activity and
 * 0x40 a full refresh.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;

public class Settings911Binding extends Settings911ActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views are found by id and placed in slots 6 to 14; slots 0 to 5 are filled from
        // tagged views, for 15 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.appCompatTextView2, 8);
        sViewsWithIds.put(R.id.linearLayoutCompat_address, 9);
        sViewsWithIds.put(R.id.radio_group_911_address, 10);
        sViewsWithIds.put(R.id.tvAddress, 11);
        sViewsWithIds.put(R.id.tvEdit, 12);
        sViewsWithIds.put(R.id.ll_button, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Shows the view model's buttonText.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mHeaderText;
    // variables
    private com.mj.callapp.databinding.Settings911Binding.ActivityClickListener mActivityListener;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 15 slots, which the private constructor casts by index, so the slot
     * numbers must match the layout.
     */
    public Settings911Binding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private Settings911Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observable slot count and matches localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            );
        // Only views in the tagged slots 0 to 5 have their tags cleared; the views found by id
        // carry no binding tag.
        this.secondLayout.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mHeaderText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mHeaderText.setTag(null);
        this.optionOneRadio.setTag(null);
        this.optionTwoRadio.setTag(null);
        this.optionThreeRadio.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x40, which every mask in executeBindings
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x40 alone already selects every branch.
                mDirtyFlags = 0x40L;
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
        // Stays true for ids 61 and 1 and becomes false for any other id.
        boolean variableSet = true;
        // 61: settingsViewModel, 1: activity
        if (61 == variableId) {
            setSettingsViewModel((com.mj.callapp.ui.gui.settings.Settings911ViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.settings.Settings911Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable com.mj.callapp.ui.gui.settings.Settings911ViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            // Bit 0x10 is in each view-model mask (0x51 to 0x58) but not in 0x60, so a new view
            // model leaves the radio click listeners untouched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.mj.callapp.ui.gui.settings.Settings911Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x60, so a new activity only retargets and reinstalls
            // the radio listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N sets bit 1 << N: slot 0 is buttonText, 1 is hintText, 2 is errorText and 3 is
        // progressVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThirdString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFlagBool((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * This pattern holds for every onChange method below: only fieldId 0 sets the bit and returns
     * true, and other ids return false and change nothing.
     */
    private boolean onChangeFirstString(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondString(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdString(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagBool(androidx.databinding.ObservableBoolean ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settingsViewModelButtonText = null;
        java.lang.String settingsViewModelHintText = null;
        com.mj.callapp.ui.gui.settings.Settings911ViewModel settingsViewModel = mSettingsViewModel;
        com.mj.callapp.ui.gui.settings.Settings911Activity activity = mActivity;
        int settingsViewModelProgressVisibleViewVISIBLEViewGONE = 0;
        java.lang.String settingsViewModelErrorText = null;
        boolean settingsViewModelProgressVisibleGetValue = false;
        com.mj.callapp.databinding.Settings911Binding.ActivityClickListener androidxDatabindingViewDataBindingSafeUnboxActivityAndroidViewViewOnClickListener = null;

        // Mask 0x5f covers the full refresh, the view model and all four slots but excludes the
        // activity bit 0x20, so an activity change skips every view-model read.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // read settingsViewModel.buttonText
                    androidx.databinding.ObservableField<java.lang.String> settingsViewModelButtonTextField = settingsViewModel != null ? settingsViewModel.getButtonText() : null;
                    updateRegistration(0, settingsViewModelButtonTextField);
                    settingsViewModelButtonText = settingsViewModelButtonTextField != null ? settingsViewModelButtonTextField.get() : null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    // read settingsViewModel.hintText
                    androidx.databinding.ObservableField<java.lang.String> settingsViewModelHintTextField = settingsViewModel != null ? settingsViewModel.getHintText() : null;
                    updateRegistration(1, settingsViewModelHintTextField);
                    settingsViewModelHintText = settingsViewModelHintTextField != null ? settingsViewModelHintTextField.get() : null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    // read settingsViewModel.errorText
                    androidx.databinding.ObservableField<java.lang.String> settingsViewModelErrorTextField = settingsViewModel != null ? settingsViewModel.getErrorText() : null;
                    updateRegistration(2, settingsViewModelErrorTextField);
                    settingsViewModelErrorText = settingsViewModelErrorTextField != null ? settingsViewModelErrorTextField.get() : null;
            }
            // A null view model or null field reads as false, which makes secondLayout GONE.
            if ((dirtyFlags & 0x58L) != 0) {
                    // read safeUnbox(settingsViewModel.progressVisible)
                    androidx.databinding.ObservableBoolean settingsViewModelProgressVisible = settingsViewModel != null ? settingsViewModel.getProgressVisible() : null;
                    updateRegistration(3, settingsViewModelProgressVisible);
                    settingsViewModelProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModelProgressVisible != null ? settingsViewModelProgressVisible.get() : false);
                if((dirtyFlags & 0x58L) != 0) {
                    if(settingsViewModelProgressVisibleGetValue) {
                            // Bits 0x100 and 0x80 only mark the branch taken in the local copy and
                            // are not read afterwards.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read safeUnbox(settingsViewModel.progressVisible) ? VISIBLE : GONE
                settingsViewModelProgressVisibleViewVISIBLEViewGONE = ((settingsViewModelProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Worked case: setActivity sets 0x20; 0x20 & 0x60 is nonzero, so the listener is
        // retargeted, while 0x20 & 0x5f is zero, so no view-model field is read.
        if ((dirtyFlags & 0x60L) != 0) {

                // With a null activity the local stays null, so the radios below get
                // setOnClickListener(null), which removes any earlier listener.
                if (activity != null) {
                    // read (Activity::onClickRadioButton)
                    androidxDatabindingViewDataBindingSafeUnboxActivityAndroidViewViewOnClickListener = (((mActivityListener == null) ? (mActivityListener = new com.mj.callapp.databinding.Settings911Binding.ActivityClickListener()) : mActivityListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.secondLayout.setVisibility(settingsViewModelProgressVisibleViewVISIBLEViewGONE);
        }
        // buttonText goes to mHeaderText, hintText to optionTwoRadio and errorText to
        // optionThreeRadio; optionOneRadio gets no text from this binding.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderText, settingsViewModelButtonText);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // All three radio buttons share one listener instance, so the activity tells them
            // apart by the view it receives.
            this.optionOneRadio.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityAndroidViewViewOnClickListener);
            this.optionTwoRadio.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityAndroidViewViewOnClickListener);
            this.optionThreeRadio.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionTwoRadio, settingsViewModelHintText);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionThreeRadio, settingsViewModelErrorText);
        }
    }
    /**
     * Turns a radio click into onClickRadioButton on the stored activity; one instance is kept in
     * mActivityListener and retargeted by setValue.
     */
    public static class ActivityClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.Settings911Activity value;
        /**
         * Returns null for a null activity and this otherwise, so the result can be assigned
         * inline as the listener.
         */
        public ActivityClickListener setValue(com.mj.callapp.ui.gui.settings.Settings911Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRadioButton(arg0); 
        }
    }
}
