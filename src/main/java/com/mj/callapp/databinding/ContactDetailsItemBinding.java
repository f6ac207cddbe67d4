/*
 * Shows a contact detail entry as two text views bound to a data item's label and text.
 * setDetailsViewModel stores the item, marks bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x4, and executeBindings refreshes both texts when either bit is set (mask 0x5). The list click
 * listener variable is only stored: no expression here reads it, so setting it schedules no
 * rebind.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.appsflyer.R;
import com.mj.callapp.ui.gui.contacts.details.ContactDataItem;
import com.mj.callapp.ui.gui.contacts.details.AddressDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;

public class ContactDetailsItemBinding extends ContactAddressItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image button is found by id into slot 3; slots 1 and 2 are the tagged text views and
    // slot 0 is the root.
    sViewsWithIds.put(R.id.image, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ContactDetailsItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ContactDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed, hence the local field count of 0 and an onFieldChange that always
    // returns false.
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[3]
        , (TextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 3 and 6 select the two layout variables; an unknown id returns false with nothing
      // changed.
      if (3 == variableId) {
          setDetailsViewModel((AddressDataItem) variable);
      }
      else if (6 == variableId) {
          setListViewModel((ContactClickListener) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDetailsViewModel(@Nullable AddressDataItem DetailsViewModel) {
    this.detailsViewModel = DetailsViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setListViewModel(@Nullable ContactClickListener ListViewModel) {
    // Unlike setDetailsViewModel, this sets no dirty bit and calls no notifyPropertyChanged, so
    // the views are not rebound here.
    this.listViewModel = ListViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String detailsViewModelLabel = null;
    ContactDataItem detailsViewModel = this.detailsViewModel;
    java.lang.String detailsViewModelText = null;

    // Example: after construction and one setDetailsViewModel the flags are 0x5, so both strings
    // are read; a null item leaves them null, which clears the two views.
    if ((dirtyFlags & 0x5L) != 0) {

        if (detailsViewModel != null) {
            // read detailsViewModel.label
            detailsViewModelLabel = detailsViewModel.getLabel();
            // read detailsViewModel.text
            detailsViewModelText = detailsViewModel.getText();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, detailsViewModelLabel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailsViewModelText);
    }
  }
}
