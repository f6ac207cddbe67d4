/*
 * Concrete header binding in which the layout root is itself the TextView that receives
 * headerText. setHeaderText records dirty bit 0x1 and asks for a rebind, and invalidateAll records
 * 0x2. executeBindings later takes a copy of the flags, clears them, and calls setText when either
 * bit was set.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactItemHeaderBindingImpl extends ContactItemHeaderBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.TextView headerTextView;

  private long dirtyFlags = -1L;

  public ContactItemHeaderBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ContactItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // mapBindings was sized 1, so slot 0, the root, is the only view, and it is the TextView
    // itself.
    this.headerTextView = (android.widget.TextView) bindings[0];
    this.headerTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets another pass, rather than having its change lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String headerText = this.headerText;

    // 0x3 covers both bits. Example: after construction the flags are 0x2, and after setHeaderText
    // they become 0x3; in both cases the mask result is non-zero and the text is set.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.headerTextView, headerText);
    }
  }

  /**
   * @return true if the data binding has any pending updates and false otherwise.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  /**
   * Marks that the data binding has pending updates.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setHeaderText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderText(@androidx.annotation.Nullable String headerText) {
    this.headerText = headerText;
    synchronized(this) {
      // Bit 0x1 marks headerText as changed; notifyPropertyChanged uses the same id 17 that
      // setVariable accepts.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
}
