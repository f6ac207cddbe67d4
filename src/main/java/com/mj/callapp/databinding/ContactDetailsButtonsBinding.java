/*
 * Binds one phone row: a label and a formatted number shown from the view model, plus call and
 * message buttons. setViewModel sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. executeBindings refreshes both texts when either bit is set and attaches the two click
 * handlers only on 0x2. Each button's ClickCallback routes back to handleClick with its id, which
 * reads the current view model at tap time and forwards the tap to its sms or phone callback.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.contacts.details.ContactDataItem;
import com.mj.callapp.ui.gui.contacts.details.OnActionClickListener;
import com.mj.callapp.ui.gui.contacts.details.OnItemClickListener;
import com.mj.callapp.ui.gui.contacts.details.PhoneDataItem;
import phone.PhoneNumbers;

public class ContactDetailsButtonsBinding extends ContactPhoneItemBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once in the constructor and reused on each full rebind; id 2 is attached to
     * callButton and id 1 to messageButton.
     */
    @Nullable
    private final View.OnClickListener mboundView2Handler;
    @Nullable
    private final View.OnClickListener mboundView1Handler;

    // Control
    private long mDirtyFlags = -1L;

    public ContactDetailsButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactDetailsButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills five slots: slot 0 is the root, and slots 1 to 4 are the two buttons
        // and two text views passed to the superclass.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // Tags are cleared once the views are mapped, and setRootTag then tags only the root.
        this.callButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageButton.setTag(null);
        this.phoneLabel.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // listeners
        mboundView2Handler = new ClickCallback(this, 2);
        mboundView1Handler = new ClickCallback(this, 1);
        // Sets bit 0x2 so the first executeBindings wires the click handlers, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhoneDataItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed; it is ORed in so that a pending 0x2 full
            // rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 45, the same id setVariable accepts for the view
        // model.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (45 == variableId) {
            setViewModel((PhoneDataItem) variableValue);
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
            // Overwrites the flags rather than ORing them, which loses nothing because 0x2 already
            // triggers every step that 0x1 does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-bind sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDataItem viewModel = this.viewModel;
        // Either bit refreshes the texts: flags 0x1 give 0x1 & 0x3 = 0x1, and a full 0x2 gives
        // 0x2; only 0 skips them.
        long dirtyFlags_0x3 = (dirtyFlags & 0x3L);
        String viewModelGetText = null;
        String phoneFormattedNumber = null;
        String viewModelGetLabel = null;
        if (dirtyFlags_0x3 != 0) {
            // With no view model both strings stay null, so the label is cleared and the formatter
            // receives null.
            if (viewModel != null) {
                // read viewModel.text
                viewModelGetText = viewModel.getText();
                // read viewModel.label
                viewModelGetLabel = viewModel.getLabel();
            }
            // read PhoneNumbers.formatPhoneNumberDefault(viewModel.text)
            phoneFormattedNumber = PhoneNumbers.formatPhoneNumber(viewModelGetText, false);
        }

        // Click handlers are attached only on a full rebind because they never change; a newer
        // view model is picked up at tap time in handleClick.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.callButton, this.mboundView2Handler, true);
            BindingAdapters.setOnClick(this.messageButton, this.mboundView1Handler, true);
        }
        if (dirtyFlags_0x3 != 0) {
            TextViewBindingAdapter.setText(this.phoneLabel, viewModelGetLabel);
            TextViewBindingAdapter.setText(this.numberText, phoneFormattedNumber);
        }
    }

    @Override
    public final void handleClick(int callbackId, View callbackArg_0) {
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhoneDataItem viewModel = this.viewModel;


                // The view model is read when the tap happens, so a tap with no view model or no
                // sms callback does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.smsClickCallback != null
                    boolean viewModelSmsClickCallbackJavaLangObjectNull = false;
                    // viewModel.smsClickCallback
                    OnActionClickListener viewModelSmsClickCallback = null;

                    viewModelSmsClickCallback = viewModel.getSmsClickCallback();

                    viewModelSmsClickCallbackJavaLangObjectNull = (viewModelSmsClickCallback) != (null);
                    if (viewModelSmsClickCallbackJavaLangObjectNull) {


                        viewModelSmsClickCallback.onClick(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhoneDataItem viewModel = this.viewModel;


                // Same guard as case 1, forwarding the tap on callButton to the phone callback.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.phoneClickCallback != null
                    boolean viewModelPhoneClickCallbackJavaLangObjectNull = false;
                    // viewModel.phoneClickCallback
                    OnItemClickListener viewModelPhoneClickCallback = null;

                    viewModelPhoneClickCallback = viewModel.getPhoneClickCallback();

                    viewModelPhoneClickCallbackJavaLangObjectNull = (viewModelPhoneClickCallback) != (null);
                    if (viewModelPhoneClickCallbackJavaLangObjectNull) {


                        viewModelPhoneClickCallback.onClick(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
