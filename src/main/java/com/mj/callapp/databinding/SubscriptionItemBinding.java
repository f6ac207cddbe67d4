/*
 * Binds one subscription row. Its root LinearLayoutCompat serves as the container, and the only
 * view it writes is descriptionText, filled from subscriptionName. The checkbox, identity,
 * activation, validity, balance and divider views are reached by id and handed to the superclass
 * untouched. Of three variables, only subscriptionName sets a dirty bit (0x4) and schedules a
 * rebind; subscription and selected are just stored. invalidateAll sets 0x8, and executeBindings
 * rewrites the text when either bit is present.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public class SubscriptionItemBinding extends SelctSubscriptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subs_checkbox, 2);
        sViewsWithIds.put(R.id.subscription_identity_text, 3);
        sViewsWithIds.put(R.id.select_to_activate, 4);
        sViewsWithIds.put(R.id.subscription_valid_timeout, 5);
        sViewsWithIds.put(R.id.subscription_ipp_balance, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    public SubscriptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the container, which is also the root; 1 is descriptionText, found by
        // binding tag; 2 to 7 are the ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[7]
            );
        this.descriptionText.setTag(null);
        // The root is kept as container, so this binding has no separate root field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bits 0x4 and 0x8 are used in this binding; 0x8 marks the full refresh.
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
        // Ids 2, 31 and 55 are accepted; any other returns false.
        if (2 == variableId) {
            setSubscription((com.mj.callapp.ui.gui.selectsubscription.SubscriptionAdapter2) variable);
        }
        else if (31 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setSubscriptionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscription(@Nullable com.mj.callapp.ui.gui.selectsubscription.SubscriptionAdapter2 Subscription) {
        // This setter and setSelected only store the value. Neither sets a dirty bit, and
        // executeBindings never reads either field, so the views do not change.
        this.subscription = Subscription;
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
    }
    @Override
    public void setSubscriptionName(@Nullable java.lang.String SubscriptionName) {
        this.subscriptionName = SubscriptionName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Sends a change notification for property id 55 before scheduling the rebind.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subscriptionName = this.subscriptionName;

        // Mask 0xc is the name bit or the full refresh. For example, setSubscriptionName("x") sets
        // 0x4 and the next pass shows "x"; a null name sets null text.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, subscriptionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): subscriptionName
        flag 3 (0x8L): null
    flag mapping end*/
}
