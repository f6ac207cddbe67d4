/*
 * Binds one phone-number list row. The row shows the formatted number and a label taken from a
 * ContactPhoneNumberUiModel, and a tap on the row goes through a ClickCallback to handleClick,
 * which hands the current model to the ContactNumberListener. Setting the listener or the model
 * sets a dirty bit and requests a rebind, and executeBindings takes and clears the bits under the
 * lock. No observables are registered, so only setter calls trigger updates.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.chats.messages.createnew.ContactNumberListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import phone.PhoneNumbers;

public class ContactPhoneNumberItemBindingImpl extends MessageCreatePhoneListItemNextNumberBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView numberText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView labelText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    private long dirtyFlags = -1;
    public ContactPhoneNumberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactPhoneNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange can only return false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.numberText.setTag(null);
        this.labelText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 goes to setLabel, 35 to setViewModel and 45 to setPhoneNumber; any other id returns
        // false.
        if (52 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setViewModel((ContactNumberListener) variable);
        }
        else if (45 == variableId) {
            setPhoneNumber((ContactPhoneNumberUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactNumberListener viewModel) {
        // Sets 0x2, but no block in executeBindings tests that bit. A new listener still takes
        // effect, because handleClick reads this field on each tap.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String label) {
        // Only stores the value, with no dirty bit and no rebind. executeBindings takes labelText
        // from the model instead of this field.
        this.label = label;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String labelGetLabelRootLayoutContext = null;
        // contactNumberUiModel
        ContactPhoneNumberUiModel contactNumberUiModel = this.phoneNumber;
        // contactNumberUiModel.sourceNumber, formatted
        java.lang.String phoneNumberFormatPhoneNumberDefaultPhoneNumberGetSourceNumber = null;

        // 0xc means a new model or a full invalidate. For example, setting a model gives 0x4, so
        // number and label are recomputed, while a listener-only change (0x2) skips this block and
        // leaves both texts as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model both values stay null. The label is resolved with the root view's
            // Context.
            if (contactNumberUiModel != null) {
                // read contactNumberUiModel.sourceNumber
                phoneNumberFormatPhoneNumberDefaultPhoneNumberGetSourceNumber = contactNumberUiModel.getSourceNumber();
                // read contactNumberUiModel.getLabel(root.getContext())
                labelGetLabelRootLayoutContext = contactNumberUiModel.getLabel(getRoot().getContext());
            }
            // formatted also without a model, so the number text is reset
            phoneNumberFormatPhoneNumberDefaultPhoneNumberGetSourceNumber = PhoneNumbers.formatPhoneNumber(phoneNumberFormatPhoneNumberDefaultPhoneNumberGetSourceNumber, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the full invalidate, since the callback object never changes.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.numberText, phoneNumberFormatPhoneNumberDefaultPhoneNumberGetSourceNumber);
            TextViewBindingAdapter.setText(this.labelText, labelGetLabelRootLayoutContext);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Both fields are read at tap time. sourceId is not checked because this binding creates
        // only one callback, and a null listener ignores the tap while a null model is still
        // passed on.
        ContactNumberListener viewModel = this.viewModel;
        ContactPhoneNumberUiModel contactNumberUiModel = this.phoneNumber;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onContactNumberSelected(view, contactNumberUiModel);
        }
    }
}
