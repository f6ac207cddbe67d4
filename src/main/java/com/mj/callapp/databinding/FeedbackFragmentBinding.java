/*
 * Wires a MelvaNixViewModel to the feedback screen: five option views, a comment box and two
 * buttons. The binding observes two of the model's fields, the comment ObservableField and the
 * ObservableBoolean from getOpinionSelected, and re-registers them on each pass that involves
 * them, so a change marks its dirty bit without any setter call. executeBindings then pushes the
 * comment into the edit text, enables or disables submitButton from the boolean, and points every
 * click at the model through three reusable listener objects. Typing flows back the other way
 * through feedbackTextListener, which writes into the comment field and so triggers another pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;

/**
 * Binds a MelvaNixViewModel to the feedback layout. Dirty bits: 0x1 comment, 0x2 submitEnabled,
 * 0x4 viewModel, and 0x8, which invalidateAll sets for the one-time setup.
 */
public class FeedbackFragmentBinding extends MelvaNixWithOpinionFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final AppCompatEditText feedbackEditText;

  /**
   * Second button, found in slot 8; it gets the skip handler, while the inherited submitButton
   * gets the submit handler.
   */
  @NonNull
  private final AppCompatButton submitButton2;

  // listeners
  private ItemClickListener itemClickListener;
  /**
   * The listener objects are created lazily on first use and then reused, with only their target
   * model swapped on later passes.
   */
  private CallbackClickListener callbackClickListener;
  private SendClickListener sendClickListener;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener feedbackTextListener = new androidx.databinding.InverseBindingListener() {
    // Runs when the edit text changes; it skips the write when either the model or its comment
    // field is null, so text typed at such a time is not stored.
    @Override
    public void onChange() {
      // Inverse of viewModel.comment.get()
      String feedbackTextVmCommentGet = BindingAdapters.getText(feedbackEditText);
      // viewModel
      MelvaNixViewModel viewModel = FeedbackFragmentBinding.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.comment
      androidx.databinding.ObservableField<String> viewModelComment1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelComment1 = viewModel.getComment();
        // viewModel.comment != null
        boolean viewModelCommentJavaLangObjectNull = false;

        viewModelCommentJavaLangObjectNull = (viewModelComment1) != (null);
        if (viewModelCommentJavaLangObjectNull) {

          // Setting the field notifies this binding through registration 0, which marks 0x1 and
          // schedules a pass that writes the same text back into the box.
          viewModelComment1.set(((java.lang.String) (feedbackTextVmCommentGet)));
        }
      }
    }
  };
  private long mDirtyFlags = -1L;

  public FeedbackFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: 0 is the scroll view, 1 to 5 are the options, 6 is the edit text, and 7 and 8 are
    // the buttons.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FeedbackFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 2 reserves the two observed field registrations, indexes 0 (comment) and 1 (the
    // boolean), that updateRegistration uses.
    super(bindingComponent, root, 2
        , (AppCompatCheckedTextView) bindings[1]
        , (AppCompatCheckedTextView) bindings[2]
        , (AppCompatCheckedTextView) bindings[3]
        , (AppCompatCheckedTextView) bindings[4]
        , (AppCompatCheckedTextView) bindings[5]
        , (AppCompatButton) bindings[7]
        );
    this.optionOne.setTag(null);
    this.optionTwo.setTag(null);
    this.optionThree.setTag(null);
    this.optionFour.setTag(null);
    this.optionFive.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.feedbackEditText = (AppCompatEditText) bindings[6];
    this.feedbackEditText.setTag(null);
    this.submitButton2 = (AppCompatButton) bindings[8];
    this.submitButton2.setTag(null);
    this.submitButton.setTag(null);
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
        // Sets only 0x8: every mask in executeBindings includes it, so all views are refreshed and
        // the text watcher is attached.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration index that was passed to updateRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelText((androidx.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelText(androidx.databinding.ObservableField<String> ViewModelText, int fieldId) {
    // fieldId 0 is the whole-object change an ObservableField reports from set; other ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 61 matches the id setViewModel reports to notifyPropertyChanged.
      if (61 == variableId) {
          setViewModel((MelvaNixViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MelvaNixViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x4 invalidates every block that reads the model, since every mask except 0x8 contains
        // it.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ItemClickListener viewModelItemClickListenerAndroidViewViewOnClickListener = null;
    CallbackClickListener viewModelCallbackClickListenerAndroidViewViewOnClickListener = null;
    SendClickListener viewModelSendClickListenerAndroidViewViewOnClickListener = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.comment
    androidx.databinding.ObservableField<String> viewModelComment = null;
    MelvaNixViewModel viewModel = this.viewModel;
    // viewModel.submitEnabled
    androidx.databinding.ObservableBoolean viewModelFlag = null;
    java.lang.String viewModelCommentGet = null;
    boolean viewModelFlagGet = false;

    // 0xf is the union of all bits; each sub-mask below adds the model and init bits to the one
    // field it depends on, for example 0xd for the comment.
    if ((dirtyFlags & 0xfL) != 0) {

        // read viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModelJavaLangObjectNull) {

                if (itemClickListener == null) {
                    itemClickListener = new ItemClickListener();
                }
                // setValue returns null for a null model; here the model is non-null, so each call
                // returns the listener itself, now aimed at the current model.
                viewModelItemClickListenerAndroidViewViewOnClickListener = itemClickListener.setValue(viewModel);
                if (callbackClickListener == null) {
                    callbackClickListener = new CallbackClickListener();
                }
                viewModelCallbackClickListenerAndroidViewViewOnClickListener = callbackClickListener.setValue(viewModel);
                if (sendClickListener == null) {
                    sendClickListener = new SendClickListener();
                }
                viewModelSendClickListenerAndroidViewViewOnClickListener = sendClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel != null ? viewModel.comment : null
            viewModelComment = ((viewModelJavaLangObjectNull) ? (viewModel.getComment()) : (null));
            // Re-registering on every comment pass moves observation to the new model's field when
            // the model changes, and drops it when the value is null.
            updateRegistration(0, viewModelComment);

            if (viewModelComment != null) {
                // read viewModel.comment.get()
                viewModelCommentGet = viewModelComment.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // read viewModel != null ? viewModel.submitEnabled : null
            viewModelFlag = ((viewModelJavaLangObjectNull) ? (viewModel.getOpinionSelected()) : (null));
            updateRegistration(1, viewModelFlag);

            if (viewModelFlag != null) {
                // read viewModel.submitEnabled.get()
                viewModelFlagGet = viewModelFlag.get();
            }
        }
    }
    // With a null model the three locals stay null, so every click listener is cleared.
    if ((dirtyFlags & 0xcL) != 0) {

        this.optionOne.setOnClickListener(viewModelSendClickListenerAndroidViewViewOnClickListener);
        this.optionTwo.setOnClickListener(viewModelSendClickListenerAndroidViewViewOnClickListener);
        this.optionThree.setOnClickListener(viewModelSendClickListenerAndroidViewViewOnClickListener);
        this.optionFour.setOnClickListener(viewModelSendClickListenerAndroidViewViewOnClickListener);
        this.optionFive.setOnClickListener(viewModelSendClickListenerAndroidViewViewOnClickListener);
        // submitButton2 calls onSkipCommentClicked and submitButton calls onSubmitCommentClicked,
        // while all five options share onOpinionClicked.
        this.submitButton2.setOnClickListener(viewModelCallbackClickListenerAndroidViewViewOnClickListener);
        this.submitButton.setOnClickListener(viewModelItemClickListenerAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackEditText, viewModelCommentGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Attached once per invalidateAll; later passes only change the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackEditText, null, null, null, feedbackTextListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        BindingAdapters.setEnabledState(this.submitButton, viewModelFlagGet);
    }
  }
  // Listener Stub Implementations
  public static class ItemClickListener implements android.view.View.OnClickListener{
    private MelvaNixViewModel value;
    public ItemClickListener setValue(MelvaNixViewModel value) {
        this.value = value;
        // Returning null for a null model lets the caller clear the click listener instead of
        // installing one whose onClick would dereference null.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onSubmitCommentClicked(arg0);
    }
  }
  public static class CallbackClickListener implements android.view.View.OnClickListener{
    private MelvaNixViewModel value;
    public CallbackClickListener setValue(MelvaNixViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onSkipCommentClicked(arg0);
    }
  }
  public static class SendClickListener implements android.view.View.OnClickListener{
    private MelvaNixViewModel value;
    public SendClickListener setValue(MelvaNixViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onOpinionClicked(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.comment
      flag 1 (0x2L): viewModel.submitEnabled
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
