/*
 * Binds the new-message screen to a NewMessageViewModel. It copies the view model's messageText
 * and phoneNumber into the messageText and messageInput views. It enables the send button only
 * while sendEnabled is true and smsSent is false, and it wires the back and send buttons and a
 * text watcher. Changes arrive in three ways: through setViewModel, through observable callbacks
 * that onFieldChange turns into dirty bits, and through edits to the two text views, which the
 * inverse listeners write back into the view model. Each path only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and touches only the views
 * whose inputs changed.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.createnew.NewMessageViewModel;
import com.mj.callapp.ui.view.ToggleImageButton;

public class CreateNewMessageBinding extends MessageCreateNewActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots 5–10 of the bindings array; slot 0 (the root) and slots 1–4 are
        // found through their binding tags instead.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.searchBarContainer, 6);
        sViewsWithIds.put(R.id.keyboardToggleButton, 7);
        sViewsWithIds.put(R.id.searchDivider, 8);
        sViewsWithIds.put(R.id.foundContacts, 9);
        sViewsWithIds.put(R.id.layout_sms, 10);
    }
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * These listener stubs are created once and reused; each rebind only swaps the view model they
     * call.
     */
    private CreateNewMessageBinding.KeyboardToggleClickListener mKeyboardListener;
    private CreateNewMessageBinding.SearchClickListener mSearchListener;
    /**
     * Holds the watcher last taken from the view model and added to messageInput, so it can be
     * removed before a new one is added.
     */
    private TextWatcher mBoundTextWatcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener mContactFilterAttrChanged = new InverseBindingListener() {
        // Runs on each edit of messageText once executeBindings has attached the watcher. The
        // edit is dropped when there is no view model or its messageText field is null.
        @Override
        public void onChange() {
            // writes the recipient input text back into viewModel.messageText
            String callbackArg_0 = BindingAdapters.getText(messageText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.messageText != null
            boolean viewModelMessageTextJavaLangObjectNull = false;
            // viewModel.messageText
            ObservableField<String> viewModelMessageText = null;
            // viewModel
            NewMessageViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMessageText = viewModel.getMessageText();

                viewModelMessageTextJavaLangObjectNull = (viewModelMessageText) != (null);
                if (viewModelMessageTextJavaLangObjectNull) {

                    viewModelMessageText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to messageInput only on a full invalidation pass, and it reads mViewModel at edit
     * time. Setting phoneNumber fires slot 3, which marks 0x8, and the next pass calls setText
     * with the same text; TextViewBindingAdapter.setText leaves unchanged text alone, so the edit
     * does not loop.
     */
    private InverseBindingListener mSearchFilterAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the message input text back into viewModel.phoneNumber
            String callbackArg_0 = BindingAdapters.getText(messageInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            ObservableField<String> viewModelPhoneNumber = null;
            // viewModel
            NewMessageViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    viewModelPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public CreateNewMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the four tagged views and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CreateNewMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots, matching cases 0–3 in onFieldChange:
        // messageText, sendEnabled, smsSent and phoneNumber.
        super(bindingComponent, root, 4
                , (AppCompatImageView) bindings[1]
                , (RecyclerView) bindings[9]
                , (ToggleImageButton) bindings[7]
                , (LinearLayout) bindings[10]
                , (AppCompatEditText) bindings[3]
                , (AppCompatEditText) bindings[2]
                , (LinearLayoutCompat) bindings[6]
                , (View) bindings[8]
                , (AppCompatImageView) bindings[4]
                , (Toolbar) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views. setRootTag then
        // stores this binding on root, so a later bind call on that view finds it.
        this.backButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.messageText.setTag(null);
        this.messageInput.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the bits rather than OR-ing them in. 0x20 alone passes
                // every mask checked in executeBindings except 0x80, which that pass derives from
                // sendEnabled itself.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including bits added after executeBindings took
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding unchanged.
        if (61 == variableId) {
            setViewModel((NewMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside the listener mask and every value mask, so a new view model makes
            // the next pass reread every field and re-register every slot.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration, so each case
        // casts to the observable type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactFilter((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSearchFilter((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContactFilter(ObservableField<String> ViewModelMessageText, int fieldId) {
        // fieldId 0 means the observable as a whole changed; any other fieldId is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler sets the single bit that the flag mapping at the end pairs with its slot.
     */
    private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelSendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelSmsSent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchFilter(ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // set adds fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        NewMessageViewModel viewModel = mViewModel;
        // field viewModelSendClickListener
        KeyboardToggleClickListener viewModelSendClickListener;
        // field viewModelClickListener
        SearchClickListener viewModelClickListener;
        // field viewModelMessageTextGet
        String viewModelMessageTextGet;
        // field viewModelSendEnabledGetBoolean
        boolean viewModelSendEnabledGetBoolean;
        // field viewModelPhoneNumberGet
        String viewModelPhoneNumberGet;
        // field viewModelTextWatcher
        TextWatcher viewModelTextWatcher;

        // 0x3f is the union of bits 0–5; when none of them is set, every value below falls back to
        // null or false.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The listeners and the text watcher depend only on the view model object, so they are
            // refreshed only when it is replaced or everything is invalidated. With a null view
            // model they become null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                KeyboardToggleClickListener keyboardListener = mKeyboardListener;
                if (keyboardListener == null) {
                    keyboardListener = new KeyboardToggleClickListener();
                    mKeyboardListener = keyboardListener;
                }
                // setValue returns the stub itself for a non-null view model; the stub's onClick
                // then calls onClickSendMessage on it.
                viewModelSendClickListener = keyboardListener.setValue(viewModel);
                SearchClickListener searchListener = mSearchListener;
                if (searchListener == null) {
                    searchListener = new SearchClickListener();
                    mSearchListener = searchListener;
                }
                viewModelClickListener = searchListener.setValue(viewModel);
                // read viewModel.textWatcher
                viewModelTextWatcher = viewModel.getTextWatcher();
            } else {
                viewModelSendClickListener = null;
                viewModelClickListener = null;
                viewModelTextWatcher = null;
            }
            // 0x31 means messageText changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.messageText
                ObservableField<String> viewModelMessageText;
                if (viewModel != null) {
                    viewModelMessageText = viewModel.getMessageText();
                } else {
                    viewModelMessageText = null;
                }
                // Moves slot 0 to the current messageText observable. Passing null drops the old
                // registration, so a replaced view model's field no longer triggers rebinds.
                updateRegistration(0, viewModelMessageText);
                if (viewModelMessageText != null) {
                    // read viewModel.messageText.get()
                    viewModelMessageTextGet = viewModelMessageText.get();
                } else {
                    viewModelMessageTextGet = null;
                }
            } else {
                viewModelMessageTextGet = null;
            }
            // 0x36 includes 0x4 because smsSent also feeds the button state, even though only
            // sendEnabled is read in this step.
            long sendEnabledDirty = dirtyFlags & 0x36L;
            if (sendEnabledDirty != 0) {
                // read viewModel.sendEnabled
                ObservableField<Boolean> viewModelSendEnabled;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.getSendEnabled();
                } else {
                    viewModelSendEnabled = null;
                }
                updateRegistration(1, viewModelSendEnabled);
                // read safeUnbox(viewModel.sendEnabled.get())
                viewModelSendEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.get() : null);
                // Picks a derived bit: 0x80 makes the later step read smsSent, while 0x40 leaves
                // smsSent unread. Example: sendEnabled true sets 0x80, so smsSent is fetched and
                // registered in slot 2.
                if (sendEnabledDirty != 0) {
                    if (viewModelSendEnabledGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            } else {
                viewModelSendEnabledGetBoolean = false;
            }
            // 0x38 means phoneNumber changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.phoneNumber
                ObservableField<String> viewModelPhoneNumber;
                if (viewModel != null) {
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                } else {
                    viewModelPhoneNumber = null;
                }
                updateRegistration(3, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                } else {
                    viewModelPhoneNumberGet = null;
                }
            } else {
                viewModelPhoneNumberGet = null;
            }
        } else {
            viewModelSendClickListener = null;
            viewModelClickListener = null;
            viewModelMessageTextGet = null;
            viewModelSendEnabledGetBoolean = false;
            viewModelPhoneNumberGet = null;
            viewModelTextWatcher = null;
        }
        // field currentViewModelFlag
        boolean currentViewModelFlag;
        // smsSent is only read while sendEnabled is true
        if ((dirtyFlags & 0x80L) != 0) {
            // read viewModel.smsSent
            ObservableBoolean viewModelSmsSent;
            if (viewModel != null) {
                viewModelSmsSent = viewModel.getSmsSent();
            } else {
                viewModelSmsSent = null;
            }
            // Registering smsSent here lets a later smsSent change set 0x4, which the 0x36 mask
            // turns into a recomputed button state.
            updateRegistration(2, viewModelSmsSent);
            // read !viewModel.smsSent.get()
            currentViewModelFlag = !ViewDataBinding.safeUnbox(viewModelSmsSent != null ? viewModelSmsSent.get() : false);
        } else {
            // This branch runs when sendEnabled is false or is not being recomputed; in both cases
            // the button value below does not use this flag.
            currentViewModelFlag = false;
        }
        // The following expression parses as (dirty && sendEnabled) ? !smsSent : false. Example:
        // sendEnabled true and smsSent false gives true; smsSent true gives false; sendEnabled
        // false gives false whatever smsSent holds.
        long sendButtonDirty = 0x36L & dirtyFlags;
        // sendEnabled && !smsSent
        boolean sendButtonEnabled = sendButtonDirty != 0 && viewModelSendEnabledGetBoolean ? currentViewModelFlag : false;
        // Rewired only when the view model is replaced or everything is invalidated; a null view
        // model leaves backButton without a click listener and messageInput without a view-model
        // watcher.
        if ((dirtyFlags & 0x30L) != 0) {
            this.backButton.setOnClickListener(viewModelClickListener);
            // Removes the previous watcher first, so repeated rebinds never leave two view-model
            // watchers on messageInput.
            if (mBoundTextWatcher != null) {
                this.messageInput.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.messageInput.addTextChangedListener(viewModelTextWatcher);
            }
            BindingAdapters.setOnClick(this.sendButton, viewModelSendClickListener, true);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageTextGet);
        }
        // The inverse listeners are attached only on a full invalidation. They read mViewModel
        // when an edit happens, so replacing the view model needs no re-attachment.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mContactFilterAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mSearchFilterAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelPhoneNumberGet);
        }
        if (sendButtonDirty != 0) {
            // Written only when one of the bits feeding the button state was set.
            this.sendButton.setEnabled(sendButtonEnabled);
        }
    }
    // Listener Stub Implementations
    public static class KeyboardToggleClickListener implements View.OnClickListener{
        private NewMessageViewModel value;
        /**
         * Returns null for a null view model, so using the result as a listener clears the click
         * handler instead of installing a stub with nothing to call.
         */
        public KeyboardToggleClickListener setValue(NewMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickSendMessage(view);
        }
    }
    public static class SearchClickListener implements View.OnClickListener{
        private NewMessageViewModel value;
        public SearchClickListener setValue(NewMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // This stub is installed on backButton, so a back button click calls onContactsClick.
            this.value.onContactsClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messageText
        flag 1 (0x2L): viewModel.sendEnabled
        flag 2 (0x4L): viewModel.smsSent
        flag 3 (0x8L): viewModel.phoneNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.sendEnabled.get() is false
        flag 7 (0x80L): viewModel.sendEnabled.get() is true
  flag mapping end*/
}
