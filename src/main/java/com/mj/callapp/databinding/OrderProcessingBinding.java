/*
 * Binds an order-processing screen to its view model: the view model's observable state decides
 * which of two containers is shown, and two buttons forward clicks to the view model. Setting the
 * view model or changing the observed state only ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views the
 * bits cover. The two nested listener classes are created once, kept in fields and re-pointed at
 * the current view model on each rebind that covers a view model change.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState;
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel;

public class OrderProcessingBinding extends OrderProcessingActivityBinding {
   @androidx.annotation.Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @androidx.annotation.Nullable
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Reused across rebinds and attached to the secondary button, whose clicks reach onClickRetry
    * on the stored view model.
    */
   private OrderProcessingBinding.CancelClickListener cancelListener;
   // 1: state field changed, 2: view model changed, 4: invalidate all
   private long dirtyFlags;
   @NonNull
   private final FrameLayout rootFrame;
   @NonNull
   private final LinearLayoutCompat statusContainer;
   private OrderProcessingBinding.RetryClickListener retryListener;

   public OrderProcessingBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      // Five views are mapped; as the constructor casts them, index 0 is the root frame, 1 the
      // progress container, 2 the secondary button, 3 the primary button and 4 the status
      // container.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
   }

   private OrderProcessingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 tells the base class that one observable slot is used, matching the single slot 0
      // registered in executeBindings.
      super(bindingComponent, root, 1, (AppCompatButton)bindings[3], (LinearLayout)bindings[1], (AppCompatButton)bindings[2]);
      this.dirtyFlags = -1L;
      this.primaryButton.setTag((Object)null);
      this.progressContainer.setTag((Object)null);
      this.rootFrame = (FrameLayout)bindings[0];
      this.rootFrame.setTag((Object)null);
      this.statusContainer = (LinearLayoutCompat)bindings[4];
      this.statusContainer.setTag((Object)null);
      this.secondaryButton.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the initial -1 with bit 4, so the first executeBindings pass runs every branch,
      // because 4 falls inside both the 7 and 6 masks.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Taking and zeroing the flags under the lock means a change flagged while the views are
      // being updated is kept for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      OrderProcessingViewModel viewModel = this.mViewModel;
      boolean progressVisible = false;
      // Any of bits 1, 2 or 4 (state changed, view model changed, full invalidation) causes the
      // visibilities to be recomputed.
      long stateDirty = 7L & dirtyFlags;
      OrderProcessingState state;
      boolean isLoading;
      boolean isNotLoading;
      OrderProcessingBinding.CancelClickListener viewModelRetryandroidViewViewOnClickListener;
      OrderProcessingBinding.RetryClickListener viewModelLogoutandroidViewViewOnClickListener;
      if(stateDirty != 0L) {
         ObservableField<OrderProcessingState> stateField;
         if(viewModel != null) {
            stateField = viewModel.getStateField();
         } else {
            stateField = null;
         }

         // Observes the state field in slot 0 so that its changes arrive through onFieldChange;
         // with no view model the slot is given null and nothing is observed.
         this.updateRegistration(0, stateField);
         if(stateField != null) {
            state = stateField.get();
         } else {
            state = null;
         }

         isLoading = state == OrderProcessingState.LOADING;
         isNotLoading = state != OrderProcessingState.LOADING;
         // Bits 8, 16, 32 and 64 exist only in this local copy and record which comparison branch
         // was taken; the LOGGED_OUT tests below are evaluated only when the matching bit is set.
         if(stateDirty != 0L) {
            if(isLoading) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         if((dirtyFlags & 7L) != 0L) {
            if(isNotLoading) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // Listeners are refreshed only for a view model change or a full invalidation (mask 6),
         // not for a state change alone; with a null view model both end up null.
         if((dirtyFlags & 6L) != 0L && viewModel != null) {
            if(this.cancelListener == null) {
               this.cancelListener = new OrderProcessingBinding.CancelClickListener();
            }

            viewModelRetryandroidViewViewOnClickListener = this.cancelListener.withViewModel(viewModel);
            if(this.retryListener == null) {
               this.retryListener = new OrderProcessingBinding.RetryClickListener();
            }

            viewModelLogoutandroidViewViewOnClickListener = this.retryListener.withViewModel(viewModel);
         } else {
            viewModelRetryandroidViewViewOnClickListener = null;
            viewModelLogoutandroidViewViewOnClickListener = null;
         }
      } else {
         viewModelRetryandroidViewViewOnClickListener = null;
         viewModelLogoutandroidViewViewOnClickListener = null;
         state = null;
         isNotLoading = false;
         isLoading = false;
      }

      // Worked cases: LOADING sets 64 and 8, so both LOGGED_OUT tests are false, giving progress
      // gone and status shown; LOGGED_OUT sets 32 and 16, giving progress gone and status shown;
      // any other state, null included, sets 32 and 16 with isNotLoggedOut true, giving progress
      // shown and status gone.
      boolean isLoggedOut = (32L & dirtyFlags) != 0L && state == OrderProcessingState.LOGGED_OUT;
      boolean isNotLoggedOut = (16L & dirtyFlags) != 0L && state != OrderProcessingState.LOGGED_OUT;
      long visibilityDirty = 7L & dirtyFlags;
      boolean statusVisible;
      if(visibilityDirty != 0L) {
         if(isNotLoading) {
            progressVisible = isNotLoggedOut;
         }

         statusVisible = isLoading ? true : isLoggedOut;
      } else {
         statusVisible = false;
      }

      // Skipped when only the state changed, so the listeners attached earlier stay in place.
      if((dirtyFlags & 6L) != 0L) {
         this.primaryButton.setOnClickListener(viewModelLogoutandroidViewViewOnClickListener);
         this.secondaryButton.setOnClickListener(viewModelRetryandroidViewViewOnClickListener);
      }

      if(visibilityDirty != 0L) {
         BindingAdapters.setVisibleOrGone(this.progressContainer, progressVisible);
         BindingAdapters.setVisibleOrGone(this.statusContainer, statusVisible);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // True while any change has been flagged but not yet applied by executeBindings.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean handled;
      if(61 == variableId) {
         // Variable id 61 is the only one handled; any other id returns false, telling the caller
         // the variable was not set.
         this.setViewModel((OrderProcessingViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(@androidx.annotation.Nullable OrderProcessingViewModel viewModel) {
      // The field is written before the flag is raised, so the rebind requested below reads the
      // new view model.
      this.mViewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(61);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeState((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeState(ObservableField<OrderProcessingState> field, int fieldId) {
      // Field id 0 is the id ObservableField reports when its value is set; any other id returns
      // false and schedules no rebind.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   /**
    * Attached to the primary button; it forwards clicks to onClickLogout on whichever view model
    * the last withViewModel call stored.
    */
   public static class RetryClickListener implements View.OnClickListener {
      private OrderProcessingViewModel viewModel;

      public OrderProcessingBinding.RetryClickListener withViewModel(OrderProcessingViewModel viewModel) {
         this.viewModel = viewModel;
         // Returning null for a null view model makes setOnClickListener remove the handler rather
         // than attach one with nothing to call.
         return viewModel == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onClickLogout(view);
      }
   }

   /**
    * Attached to the secondary button; it forwards clicks to onClickRetry on the stored view
    * model.
    */
   public static class CancelClickListener implements View.OnClickListener {
      private OrderProcessingViewModel viewModel;

      public OrderProcessingBinding.CancelClickListener withViewModel(OrderProcessingViewModel viewModel) {
         this.viewModel = viewModel;
         return viewModel == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onClickRetry(view);
      }
   }
}
