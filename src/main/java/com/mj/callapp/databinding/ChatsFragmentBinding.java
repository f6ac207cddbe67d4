/*
 * Keeps the chat list screen's views in step with two bound objects: chatAdapter, a
 * CanadianSmsPurchaseViewModel, drives the search controls, the click handlers, the progress bar
 * and four included layouts, while chatViewModel, a ChatListTabFragment, drives the select-all
 * checkbox and the new chat button. Setters and observable changes only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads just the values whose
 * bits are set, writes them to the views, then runs the included bindings. The select-all checkbox
 * also writes back: user toggles flow into selectAllState through checkedChangeListener.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;

public class ChatsFragmentBinding extends ChatListTabFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  /**
   * Child bindings for the included layouts; invalidateAll, hasPendingBindings, setLifecycleOwner
   * and executeBindings all forward to each of the four, and every one of them receives
   * chatAdapter.
   */
  @Nullable
  private final ChatsSearchNoResultsBinding mboundView1;

  @Nullable
  private final ChatEmptyStateBinding mboundView11;

  @Nullable
  private final ChatPurchaseSmsBinding mboundView12;

  @Nullable
  private final ChatTimerBinding mboundView13;

  /**
   * Inverse half of the two-way binding on selectAllCheckBox: when the checked state changes, it
   * copies isChecked() into chatViewModel.getSelectAllState(), and does nothing if either is null.
   * Setting the field fires onChangeViewModelSelectAllState, which marks 0x10 and rebinds;
   * setChecked then finds the box already in that state, so the loop stops.
   */
  private androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // localize variables for thread safety
      // selectAllCheckBox.isChecked()
      boolean selectAllCheckBoxIsChecked = selectAllCheckBox.isChecked();
      // viewModel
      ChatListTabFragment viewModel = chatViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSelectAllState()
      androidx.databinding.ObservableField<java.lang.Boolean> viewModelGetSelectAllState = null;
      // viewModel.getSelectAllState() != null
      boolean viewModelGetSelectAllStateJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelGetSelectAllState = viewModel.getSelectAllState();

        viewModelGetSelectAllStateJavaLangObjectNull = (viewModelGetSelectAllState) != (null);
        if (viewModelGetSelectAllStateJavaLangObjectNull) {

          // viewModel.getSelectAllState().set(selectAllCheckBoxIsChecked)
          viewModelGetSelectAllState.set(selectAllCheckBoxIsChecked);
        }
      }
    }
  };
  /**
   * Created on first use in executeBindings and rebound to each new chatAdapter, so one instance
   * of each kind serves the binding's whole life.
   */
  private ChatsOnClickListenerV clickListenerV;
  private ChatsOnClickListenerU clickListenerU;
  private ChatsOnClickListenerW clickListenerW;
  /**
   * Pending-work bits: 0x1 to 0x20 mark changes of actionModeActive, emptyState, isProcessing,
   * searchActive, selectAllState and searchVisible (local field slots 0 to 5), 0x40 a new
   * chatAdapter, 0x80 a new chatViewModel and 0x100 a full rebind. Higher bits are set only on the
   * local copy inside executeBindings. The initial -1 is replaced by 0x100 when the constructor
   * calls invalidateAll.
   */
  private long dirtyFlags = -1L;
  public ChatsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Scans root once into a 32-slot array of views and included bindings; the private constructor
    // then reads fixed slots from it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private ChatsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of local observable slots, matching the six onFieldChange cases and the
    // updateRegistration indices 0 to 5.
    super(bindingComponent, root, 6
        , (com.mj.callapp.ui.view.EmptyRecyclerView) bindings[18]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.CheckBox) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[27]
        , (androidx.constraintlayout.widget.Group) bindings[26]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[23]
        , (androidx.constraintlayout.widget.Group) bindings[22]
        , (androidx.constraintlayout.widget.Group) bindings[19]
        , (androidx.constraintlayout.widget.Group) bindings[20]
        , (androidx.constraintlayout.widget.Group) bindings[24]
        , (androidx.constraintlayout.widget.Group) bindings[25]
        , (androidx.constraintlayout.widget.Group) bindings[29]
        , (androidx.constraintlayout.widget.Group) bindings[28]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[30]
        , (android.view.View) bindings[16]
        );
    // Clears the tag of each view that executeBindings writes to, now that mapBindings has placed
    // it.
    this.headerLayout.setTag(null);
    this.selectAllCheckBox.setTag(null);
    this.actionButton.setTag(null);
    this.filterLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.newChatButton.setTag(null);
    this.searchInput.setTag(null);
    // Slots 10 to 13 hold the included bindings described by sIncludes; setContainedBinding
    // registers each one as a child of this binding.
    this.mboundView1 = (ChatsSearchNoResultsBinding) bindings[10];
    setContainedBinding(this.mboundView1);
    this.mboundView11 = (ChatEmptyStateBinding) bindings[11];
    setContainedBinding(this.mboundView11);
    this.mboundView12 = (ChatPurchaseSmsBinding) bindings[12];
    setContainedBinding(this.mboundView12);
    this.mboundView13 = (ChatTimerBinding) bindings[13];
    setContainedBinding(this.mboundView13);
    this.loadingProgress.setTag(null);
    this.emptyStateLayout.setTag(null);
    this.bottomBar.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; no view holds bound values until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed, because 0x100 falls inside every mask executeBindings tests,
        // so one full pass rewrites every view whatever other bits were pending.
        dirtyFlags = 0x100L;
    }
    // Children are invalidated too, since their executeBindings runs at the end of this binding's
    // pass.
    mboundView1.invalidateAll();
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    mboundView13.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    if (mboundView12.hasPendingBindings()) {
        return true;
    }
    if (mboundView13.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 61 and 24 are the ids of the chatAdapter and chatViewModel variables, matching the
    // notifyPropertyChanged calls in their setters. A value of the wrong type throws
    // ClassCastException, and any other id changes nothing and returns false.
    if (61 == variableId) {
        setChatAdapter((com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel) variable);
    }
    else if (24 == variableId) {
        setChatViewModel((com.mj.callapp.ui.gui.chats.ChatListTabFragment) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChatViewModel(@Nullable com.mj.callapp.ui.gui.chats.ChatListTabFragment ViewModel) {
    this.chatViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x80 makes the next pass re-read actionModeActive, emptyState and selectAllState
        // from the new model and move their registrations onto it.
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setChatAdapter(@Nullable com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel chatAdapter) {
    this.chatAdapter = chatAdapter;
    synchronized(this) {
        // Bit 0x40 makes the next pass rebind the click listeners, the text watcher, the included
        // layouts and the isProcessing, searchActive and searchVisible registrations against the
        // new chatAdapter.
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView1.setLifecycleOwner(lifecycleOwner);
    this.mboundView11.setLifecycleOwner(lifecycleOwner);
    this.mboundView12.setLifecycleOwner(lifecycleOwner);
    this.mboundView13.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered observable changes; localFieldId is the slot passed to
    // updateRegistration, so 0 is actionModeActive through 5 searchVisible. Returning true makes
    // the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelActionModeActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelIsProcessing((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelSearchActive((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelSelectAllState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSearchVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelActionModeActive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelActionModeActive, int fieldId) {
    // fieldId 0 means the whole value changed; any other field id is ignored and no rebind is
    // requested.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmptyState(androidx.databinding.ObservableBoolean ViewModelEmptyState, int fieldId) {
    // Bit 0x2 affects only the new chat button's visibility, through the 0x183 mask.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsProcessing(androidx.databinding.ObservableBoolean ViewModelIsProcessing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchActive(androidx.databinding.ObservableBoolean ViewModelSearchActive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectAllState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelectAllState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchVisible(androidx.databinding.ObservableBoolean ViewModelSearchVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives while views are being
      // written sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into locals, so the whole pass works with the same two objects even if a setter
    // runs meanwhile.
    com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel chatAdapter = this.chatAdapter;
    com.mj.callapp.ui.gui.chats.ChatListTabFragment chatViewModel = this.chatViewModel;
    ChatsOnClickListenerV searchOpenClickListener = null;
    ChatsOnClickListenerU searchCloseClickListener = null;
    ChatsOnClickListenerW newMessageClickListener = null;
    TextWatcher androidTextAddTextChangedListenerViewModelTextWatcher = null;
    boolean viewModelIsProcessingGet = false;
    boolean viewModelSearchActiveGet = false;
    int viewModelSearchVisibleItem = 0;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelActionModeActive = null;
    java.lang.Boolean viewModelActionModeActiveGet = null;
    int viewModelActionModeActiveGetItem = 0;
    boolean viewModelEmptyStateItem = false;
    boolean ViewModelSelectAll = false;
    boolean ViewModelActionModeAct = false;
    int newChatButtonVisibility = 0;

    // 0x16c gathers every bit that depends on chatAdapter: 0x100, 0x40, 0x20, 0x8 and 0x4. Each
    // inner block tests its own narrower mask, so only the changed values are read.
    if ((dirtyFlags & 0x16cL) != 0) {

        // When chatAdapter is null these locals stay null, so the 0x140 block below removes the
        // click listeners and passes a null watcher instead of keeping handlers for the old
        // adapter.
        if ((dirtyFlags & 0x140L) != 0 && chatAdapter != null) {

                if (this.clickListenerV == null) {
                    this.clickListenerV = new ChatsOnClickListenerV();
                }
                searchOpenClickListener = this.clickListenerV.bind(chatAdapter);
                if (this.clickListenerU == null) {
                    this.clickListenerU = new ChatsOnClickListenerU();
                }
                searchCloseClickListener = this.clickListenerU.bind(chatAdapter);
                if (this.clickListenerW == null) {
                    this.clickListenerW = new ChatsOnClickListenerW();
                }
                newMessageClickListener = this.clickListenerW.bind(chatAdapter);
                // read viewModel.getTextWatcher()
                androidTextAddTextChangedListenerViewModelTextWatcher = chatAdapter.getTextWatcher();
        }
        if ((dirtyFlags & 0x144L) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsProcessing = null;

                if (chatAdapter != null) {
                    viewModelIsProcessing = chatAdapter.getIsProcessing();
                }
                // Moves slot 2's listener onto the current isProcessing observable; with a null
                // observable the old registration is simply dropped.
                updateRegistration(2, viewModelIsProcessing);

                // read viewModel.isProcessing.get()
                viewModelIsProcessingGet = ViewDataBinding.safeUnbox(viewModelIsProcessing != null ? viewModelIsProcessing.get() : false);
        }
        if ((dirtyFlags & 0x148L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSearchActive = null;

                if (chatAdapter != null) {
                    viewModelSearchActive = chatAdapter.getSearchActive();
                }
                updateRegistration(3, viewModelSearchActive);

                // With no adapter or no observable, viewModelSearchActiveGet stays false and the
                // search cursor is hidden.
                if (viewModelSearchActive != null) {
                    // read viewModel.getSearchActive().get()
                    viewModelSearchActiveGet = viewModelSearchActive.get();
                }
        }
        if ((dirtyFlags & 0x160L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSearchVisible = null;

                if (chatAdapter != null) {
                    viewModelSearchVisible = chatAdapter.getSearchVisible();
                }
                // A true searchVisible maps to 0 (View.VISIBLE) for actionButton, and false or
                // missing maps to 8 (View.GONE).
                updateRegistration(5, viewModelSearchVisible);

                // read viewModel.getSearchVisible().get()
                boolean viewModelSearchVisibleGet = ViewDataBinding.safeUnbox(viewModelSearchVisible != null ? viewModelSearchVisible.get() : false);
                if((dirtyFlags & 0x160L) != 0) {
                    if(viewModelSearchVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.getSearchVisible().get() ? View.VISIBLE : View.GONE
                viewModelSearchVisibleItem = viewModelSearchVisibleGet ? 0 : 8;
        }
    }
    // 0x193 gathers the bits that depend on chatViewModel: 0x100, 0x80, 0x10, 0x2 and 0x1.
    if ((dirtyFlags & 0x193L) != 0) {

        if ((dirtyFlags & 0x181L) != 0) {

                if (chatViewModel != null) {
                    viewModelActionModeActive = chatViewModel.getActionModeActive();
                }
                updateRegistration(0, viewModelActionModeActive);

                if (viewModelActionModeActive != null) {
                    // read viewModel.getActionModeActive().get()
                    viewModelActionModeActiveGet = viewModelActionModeActive.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // actionModeActive hides the checkbox with 8, while true gives 0.
                boolean actionModeActive = ViewDataBinding.safeUnbox(viewModelActionModeActiveGet);
                if((dirtyFlags & 0x181L) != 0) {
                    if(actionModeActive) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.getActionModeActive().get() ? View.VISIBLE : View.GONE
                viewModelActionModeActiveGetItem = actionModeActive ? 0 : 8;
        }
        // 0x183 includes 0x1 as well as 0x2, because the new chat button depends on both
        // emptyState and actionModeActive.
        if ((dirtyFlags & 0x183L) != 0) {
                androidx.databinding.ObservableBoolean viewModelEmptyState = null;

                if (chatViewModel != null) {
                    viewModelEmptyState = chatViewModel.getEmptyState();
                }
                updateRegistration(1, viewModelEmptyState);

                if (viewModelEmptyState != null) {
                    // read viewModel.getEmptyState().get()
                    viewModelEmptyStateItem = viewModelEmptyState.get();
                }
                // Marks 0x2000 in the local flags when emptyState is false, which tells the block
                // below that actionModeActive must also be read.
                if((dirtyFlags & 0x183L) != 0) {
                    if(viewModelEmptyStateItem) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelectAllState = null;

                if (chatViewModel != null) {
                    viewModelSelectAllState = chatViewModel.getSelectAllState();
                }
                // An unset selectAllState unboxes to false, leaving the checkbox unchecked.
                updateRegistration(4, viewModelSelectAllState);

                // read viewModel.getSelectAllState().get()
                ViewModelSelectAll = ViewDataBinding.safeUnbox(viewModelSelectAllState != null ? viewModelSelectAllState.get() : null);
        }
    }
    // only evaluated when the empty state is off
    if ((dirtyFlags & 0x2000L) != 0) {

                // Reads actionModeActive again because the 0x181 block may have been skipped, as
                // when only emptyState (0x2) changed; this value feeds the new chat button alone.
                if (chatViewModel != null) {
                    viewModelActionModeActive = chatViewModel.getActionModeActive();
                }
                updateRegistration(0, viewModelActionModeActive);

                // read viewModel.getActionModeActive().get()
                ViewModelActionModeAct = ViewDataBinding.safeUnbox(viewModelActionModeActive != null ? viewModelActionModeActive.get() : viewModelActionModeActiveGet);
    }
    // The new chat button is GONE when emptyState or actionModeActive is true. Example: with
    // emptyState true, 0x2000 is not set and the next statement forces the flag true, giving 8
    // (GONE). With emptyState false and actionModeActive false, the flag stays false and the
    // result is 0 (VISIBLE).
    if ((dirtyFlags & 0x183L) != 0) {

        if (viewModelEmptyStateItem) {
                ViewModelActionModeAct = true;
        }
        if ((dirtyFlags & 0x183L) != 0) {

                if(ViewModelActionModeAct) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
        }

        // read viewModel.getEmptyState().get() || viewModel.getActionModeActive().get() ? View.GONE : View.VISIBLE
        newChatButtonVisibility = !ViewModelActionModeAct ? 0 : 8;
    }
    // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already has that state,
    // which keeps the two-way binding from looping.
    if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, ViewModelSelectAll);
    }
    if ((dirtyFlags & 0x181L) != 0) {
            this.selectAllCheckBox.setVisibility(viewModelActionModeActiveGetItem);
    }
    // The inverse listener is installed only on a full rebind (0x100); the null first argument
    // sets no other OnCheckedChangeListener.
    if ((dirtyFlags & 0x100L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectAllCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangeListener);
    }
    // Runs on a full rebind or a new chatAdapter; every handler passed here is null when
    // chatAdapter is null.
    if ((dirtyFlags & 0x140L) != 0) {
            this.actionButton.setOnClickListener(searchCloseClickListener);
            this.newChatButton.setOnClickListener(newMessageClickListener);
            this.searchInput.setOnClickListener(searchOpenClickListener);
            BindingAdapters.addTextWatcher(this.searchInput, androidTextAddTextChangedListenerViewModelTextWatcher);
            // Each included layout receives the same chatAdapter through its own variable setter.
            this.mboundView1.setSearchResult(chatAdapter);
            this.mboundView11.setViewModel(chatAdapter);
            this.mboundView12.setChatItem(chatAdapter);
            this.mboundView13.setChatViewModel(chatAdapter);
    }
    if ((dirtyFlags & 0x160L) != 0) {
            this.actionButton.setVisibility(viewModelSearchVisibleItem);
    }
    if ((dirtyFlags & 0x183L) != 0) {
            this.newChatButton.setVisibility(newChatButtonVisibility);
    }
    if ((dirtyFlags & 0x148L) != 0) {
            this.searchInput.setCursorVisible(viewModelSearchActiveGet);
    }
    if ((dirtyFlags & 0x144L) != 0) {
            BindingAdapters.setVisibleOrGone(this.loadingProgress, viewModelIsProcessingGet);
    }
    // Runs the children last, so they bind the chatAdapter just handed to them in this same pass.
    ViewDataBinding.executeBindingsOn(mboundView1);
    ViewDataBinding.executeBindingsOn(mboundView11);
    ViewDataBinding.executeBindingsOn(mboundView12);
    ViewDataBinding.executeBindingsOn(mboundView13);
  }
  // Listener Stub Implementations
  public static class ChatsOnClickListenerU implements android.view.View.OnClickListener{
    private CanadianSmsPurchaseViewModel purchaseViewModel;

    public ChatsOnClickListenerU bind(CanadianSmsPurchaseViewModel value) {
        this.purchaseViewModel = value;
        // Returning null for a null value lets the caller clear a view's click listener with the
        // same call.
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
        // Uses the model stored by the last bind; executeBindings attaches this listener to
        // actionButton only after binding a non-null chatAdapter and removes it when chatAdapter
        // becomes null.
        this.purchaseViewModel.onSearchCloseClick(arg0);
    }
  }
  /**
   * Same pattern as ChatsOnClickListenerU, attached to searchInput and routed to
   * onSearchOpenClick.
   */
  public static class ChatsOnClickListenerV implements android.view.View.OnClickListener{
    private CanadianSmsPurchaseViewModel purchaseViewModel;

    public ChatsOnClickListenerV bind(CanadianSmsPurchaseViewModel value) {
        this.purchaseViewModel = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.purchaseViewModel.onSearchOpenClick(arg0);
    }
  }
  /**
   * Same pattern again, attached to newChatButton and routed to onNewMessageClick.
   */
  public static class ChatsOnClickListenerW implements android.view.View.OnClickListener{
    private CanadianSmsPurchaseViewModel purchaseViewModel;

    public ChatsOnClickListenerW bind(CanadianSmsPurchaseViewModel value) {
        this.purchaseViewModel = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.purchaseViewModel.onNewMessageClick(arg0);
    }
  }
  static {
      // Each setIncludes call says the view in slot 4, 5, 6 or 7 holds an include whose binding
      // goes to slot 10, 11, 12 or 13, inflated from the named layout.
      sIncludes = new ViewDataBinding.IncludedLayouts(32);
          sIncludes.setIncludes(4, new String[] {"chats_search_no_results"}, new int[] {10}, new int[] {R.layout.chats_search_no_results});
          sIncludes.setIncludes(5, new String[] {"chat_empty_state"}, new int[] {11}, new int[] {R.layout.chat_empty_state});
          sIncludes.setIncludes(6, new String[] {"chat_purchase_sms"}, new int[] {12}, new int[] {R.layout.chat_purchase_sms});
          sIncludes.setIncludes(7, new String[] {"chat_timer"}, new int[] {13}, new int[] {R.layout.chat_timer});
          sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(R.id.constraintlayoutchat, 14);
          sViewsWithIds.put(R.id.search_icon, 15);
          sViewsWithIds.put(R.id.view, 16);
          sViewsWithIds.put(R.id.chats_container, 17);
          sViewsWithIds.put(R.id.chats, 18);
          sViewsWithIds.put(R.id.notEmptyState2InVisibleGroup, 19);
          sViewsWithIds.put(R.id.notEmptyState2VisibleGroup, 20);
          sViewsWithIds.put(R.id.emptyState2InVisibleGroup, 21);
          sViewsWithIds.put(R.id.notEmptyState1VisibleGroup, 22);
          sViewsWithIds.put(R.id.notEmptyState1InVisibleGroup, 23);
          sViewsWithIds.put(R.id.notEmptyState3InVisibleGroup, 24);
          sViewsWithIds.put(R.id.notEmptyState3VisibleGroup, 25);
          sViewsWithIds.put(R.id.foundContactsVisibleGroup, 26);
          sViewsWithIds.put(R.id.foundContactsInVisibleGroup, 27);
          sViewsWithIds.put(R.id.notFoundContactsVisibleGroup, 28);
          sViewsWithIds.put(R.id.notFoundContactsInVisibleGroup, 29);
          sViewsWithIds.put(R.id.timerInVisibleGroup, 30);
          sViewsWithIds.put(R.id.displayPurchaseInVisibleGroup, 31);
  }
}
