/*
 * Binds a view model's observable title to a message text and wires two buttons to click handlers
 * on that view model. Setting the view model or changing the title ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and updates the text. It
 * touches the button listeners only when the view model changed or everything was invalidated. The
 * two nested listener classes are created once, cached in fields and re-pointed at the current
 * view model on each such pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public class SubscriptionItemBinding2 extends SelectSubscriptionErrorFragmentBinding {
   @androidx.annotation.Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @androidx.annotation.Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final LinearLayoutCompat buttonContainer;
   /**
    * Holds the UnsubscribeClickListener, which is attached to the positive button and calls
    * onBackClick.
    */
   private SubscriptionItemBinding2.UnsubscribeClickListener cancelListener;
   // 1: title field changed, 2: view model changed, 4: invalidate all
   private long dirtyFlags;
   /**
    * Attached to the negative button; its clicks reach onSendReportClick on the stored view model.
    */
   private SubscriptionItemBinding2.SubscribeClickListener subscribeListener;

   public SubscriptionItemBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      // Four views are mapped; as the constructor casts them, index 0 is the button container, 1
      // the message text, 2 the positive button and 3 the negative button.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   private SubscriptionItemBinding2(DataBindingComponent root, View preference, Object[] bindings) {
      // The 1 declares a single observable slot, used in executeBindings for the title field.
      super(root, preference, 1, (AppCompatTextView)bindings[1], (AppCompatButton)bindings[2], (AppCompatButton)bindings[3]);
      this.dirtyFlags = -1L;
      this.messageText.setTag((Object)null);
      this.buttonContainer = (LinearLayoutCompat)bindings[0];
      this.buttonContainer.setTag((Object)null);
      this.positiveButton.setTag((Object)null);
      this.negativeButton.setTag((Object)null);
      this.setRootTag(preference);
      // Replaces the initial -1 with bit 4, so the first pass sets the text and both listeners,
      // because 4 lies inside both the 7 and 6 masks.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under the lock keeps any change flagged during the update for the
      // next pass.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SelectSubscriptionViewModel viewModel = this.mViewModel;
      String titleTitle = null;
      // Any of bits 1, 2 or 4 causes the title to be re-read; the listener work inside is further
      // limited to mask 6.
      long titleDirty = 7L & dirtyFlags;
      SubscriptionItemBinding2.UnsubscribeClickListener viewModelPositiveButtonandroidViewViewOnClickListener;
      SubscriptionItemBinding2.SubscribeClickListener viewModelNegativeButtonandroidViewViewOnClickListener;
      if(titleDirty != 0L) {
         // A title change alone (bit 1) leaves both listeners null here, but they are not applied
         // either, because the same mask 6 guards setOnClickListener below.
         if((dirtyFlags & 6L) != 0L && viewModel != null) {
            if(this.cancelListener == null) {
               this.cancelListener = new SubscriptionItemBinding2.UnsubscribeClickListener();
            }

            viewModelPositiveButtonandroidViewViewOnClickListener = this.cancelListener.withViewModel(viewModel);
            if(this.subscribeListener == null) {
               this.subscribeListener = new SubscriptionItemBinding2.SubscribeClickListener();
            }

            viewModelNegativeButtonandroidViewViewOnClickListener = this.subscribeListener.withViewModel(viewModel);
         } else {
            viewModelPositiveButtonandroidViewViewOnClickListener = null;
            viewModelNegativeButtonandroidViewViewOnClickListener = null;
         }

         ObservableField<String> titleTitle1;
         if(viewModel != null) {
            titleTitle1 = viewModel.getTitle();
         } else {
            titleTitle1 = null;
         }

         // Observes the title field in slot 0 so that its changes return through onFieldChange as
         // bit 1.
         this.updateRegistration(0, titleTitle1);
         // With no view model or no field, titleTitle stays null and the message text is given
         // null.
         if(titleTitle1 != null) {
            titleTitle = titleTitle1.get();
         }
      } else {
         viewModelPositiveButtonandroidViewViewOnClickListener = null;
         viewModelNegativeButtonandroidViewViewOnClickListener = null;
      }

      if(titleDirty != 0L) {
         TextViewBindingAdapter.setText(this.messageText, titleTitle);
      }

      if((dirtyFlags & 6L) != 0L) {
         this.positiveButton.setOnClickListener(viewModelPositiveButtonandroidViewViewOnClickListener);
         this.negativeButton.setOnClickListener(viewModelNegativeButtonandroidViewViewOnClickListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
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
      // Only variable id 61 is handled; for any other id the method returns false and changes
      // nothing.
      if(61 == variableId) {
         this.setViewModel((SelectSubscriptionViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(@androidx.annotation.Nullable SelectSubscriptionViewModel viewModel) {
      // The view model is stored before bit 2 is raised, so the rebind requested afterwards reads
      // the new value.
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
         return this.onChangeTitle((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
      // Field id 0 is the id ObservableField reports on set; any other id returns false and
      // requests no rebind.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   /**
    * Forwards clicks to onSendReportClick on the view model given by the last withViewModel call.
    */
   public static class SubscribeClickListener implements View.OnClickListener {
      private SelectSubscriptionViewModel viewModel;

      public SubscriptionItemBinding2.SubscribeClickListener withViewModel(SelectSubscriptionViewModel viewModel) {
         this.viewModel = viewModel;
         // A null view model yields null, so the negative button's handler is removed rather than
         // left pointing at nothing.
         return viewModel == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onSendReportClick(view);
      }
   }

   /**
    * Forwards clicks to onBackClick; executeBindings attaches it to the positive button.
    */
   public static class UnsubscribeClickListener implements View.OnClickListener {
      private SelectSubscriptionViewModel viewModel;

      public SubscriptionItemBinding2.UnsubscribeClickListener withViewModel(SelectSubscriptionViewModel viewModel) {
         this.viewModel = viewModel;
         return viewModel == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onBackClick(view);
      }
   }
}
