/*
 * Concrete binding for the chat timer layout. The constructor maps the inflated tree into a
 * six-slot array, hands five slots to the parent's view fields and keeps slot 0 as the
 * NestedScrollView root. No expression here reads the model, so executeBindings only clears the
 * dirty flags, and setting the model changes no view.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public class ChatTimerBindingImpl extends ChatTimerBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to a slot in the bindings array. Slot 0 is the root, so these ids fill slots 1
    // to 5, which is why mapBindings is sized 6. Example: R.id.tv_timer lands in slot 5, which the
    // constructor passes as tvTimerLabel, while R.id.tvTimer in slot 1 becomes tvTimer.
    sViewsWithIds.put(R.id.tvTimer, 1);
    sViewsWithIds.put(R.id.cloud, 2);
    sViewsWithIds.put(R.id.voicemail, 3);
    sViewsWithIds.put(R.id.progressBar_count_down, 4);
    sViewsWithIds.put(R.id.tv_timer, 5);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  /**
   * Starts with all bits set; the invalidateAll call in the constructor replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public ChatTimerBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ChatTimerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
    this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Nothing to execute here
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
    // Only id 61 is accepted; any other id returns false, telling the caller this binding has no
    // such variable.
    if (61 == variableId) {
      setChatViewModel((com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChatViewModel(@androidx.annotation.Nullable CanadianSmsPurchaseViewModel chatViewModel) {
    // Only stores the reference: it sets no dirty bit and requests no rebind.
    this.chatViewModel = chatViewModel;
  }
}
