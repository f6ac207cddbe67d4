/*
 * Binds a MessageListViewModel to a chat screen layout with a toolbar, back button, avatar, title,
 * message list, draft text field, send button and progress bar. Ten view-model observables are
 * registered in slots 0–9, and a change in a slot sets that slot's bit in mDirtyFlags.
 * executeBindings later takes those bits and pushes only the affected values into the views. A new
 * view model (bit 0x400) or invalidateAll (bit 0x800) reruns every group, because each group mask
 * contains both bits. Edits in the draft field flow back to the view model through
 * mTextAttrChanged, and the back and send buttons call the view model through two cached listener
 * objects.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * Databinding class.
 */
public class MessageListItemBinding extends MessagesListActivityBinding {

    /**
     * There are no included layouts, so mapBindings finds views only by binding tag and by the id
     * table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views carry an id but no binding expression; each resource id maps to its slot in
        // the bindings array, so R.id.toolbar lands in slot 8 and the private constructor casts it
        // to Toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_message_list, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.messagesDividers, 9);
        sViewsWithIds.put(R.id.messages, 10);
        sViewsWithIds.put(R.id.layout_sms, 11);
    }

    /**
     * The root ConstraintLayout (slot 0) and the progress bar (slot 6) are not handed to the
     * parent constructor, so this class holds them itself.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView6;
    /**
     * These click listeners are created on the first bind that has a non-null view model. After
     * that they are re-pointed at the current view model, so a rebind allocates no new objects.
     */
    private ViewModelSecondClickListener mViewModelOnClickListener1;
    private ViewModelClickListener mViewModelOnClickListener;
    // Two-way binding: writes the edited message text back into the view model.
    private InverseBindingListener mTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs on each text change in messageText, and the text is written only when both
            // the view model and its draft-text field exist; otherwise the edit is dropped.
            // Writing the field fires slot 1 and a rebind that sets the same text back, which
            // TextViewBindingAdapter.setText skips when the content is unchanged.
            String text = BindingAdapters.getText(MessageListItemBinding.this.messageText);
            MessageListViewModel viewModel = MessageListItemBinding.this.viewModel;

            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> messageProperty = viewModel.getDraftText();
                boolean messagePropertyJavaLangObjectNull = messageProperty != null;
                if (messagePropertyJavaLangObjectNull) {
                    messageProperty.set(text);
                }
            }
        }
    };
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces them with 0x800 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 12-element array (slots 0–11), which the private
     * constructor unpacks.
     */
    public MessageListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MessageListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots used with updateRegistration (0–9). The casts
        // fix which array slot backs each parent field, so these indices must agree with
        // sViewsWithIds and the layout's binding tags.
        super(bindingComponent, root, 10
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (AvatarImageView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (RecyclerView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
        // This clears the binding tags that mapBindings used to locate these views.
        this.backButton.setTag(null);
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.messageText.setTag(null);
        this.sendButton.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler is reached from onFieldChange for one slot. fieldId 0 means the whole
     * observable changed, so the handler sets the slot's bit under the lock and returns true to
     * request a rebind; any other fieldId returns false. This handler serves slot 2, and its bit
     * 0x4 matches the 0xc04 avatar URI group.
     */
    private boolean onChangeViewModelAvatarUri(ObservableField<Uri> ViewModelAvatarUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInitials(ObservableField<String> ViewModelInitials, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInitialsBgAlpha(ObservableInt ViewModelInitialsBgAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInitialsBgColor(ObservableInt ViewModelInitialsBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContactName(ObservableField<String> ViewModelContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handler serves slot 8, the sms-ready flag. Its bit 0x100 is part of the 0xd08 mask, so
     * a change re-evaluates the send button.
     */
    private boolean onChangeViewModelAvatarIndicator(ObservableBoolean ViewModelAvatarIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handler serves slot 9, and its bit 0x200 matches the 0xe00 group that feeds the avatar
     * indicator.
     */
    private boolean onChangeViewModelIsOutgoing(ObservableBoolean ViewModelIsOutgoing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handler serves slot 3, and its bit 0x8 reruns the 0xd08 group that reads
     * getRemoteAcceptClicked.
     */
    private boolean onChangeViewModelIsEnabled(ObservableField<Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handler serves slot 7, and its bit 0x80 reruns the progress-bar group (0xc80).
     */
    private boolean onChangeViewModelIsSelected(ObservableField<Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSmsText(ObservableField<String> ViewModelSmsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageListViewModel viewModel = this.viewModel;
        // These are the defaults when the view model or an observable is null: views get null
        // text, 0 for ints and false for flags.
        ViewModelSecondClickListener viewModelOnClickListener1 = null;
        ViewModelClickListener viewModelOnClickListener = null;
        String viewModelContactNameJavaLangStringGet = null;
        String viewModelSmsTextGet = null;
        Uri viewModelAvatarUriDataJavaLangObjectGet = null;
        boolean viewModelRemoteAcceptClickedGet = false;
        String viewModelDisplayTextDataJavaLangStringGet = null;
        int viewModelContactColorDataJavaLangObjectGet = 0;
        int viewModelInitialsDataJavaLangObjectGet = 0;
        boolean viewModelSendInProgressGet = false;
        boolean viewModelRemoteFlagGet = false;

        // 0xfff covers the ten slot bits plus 0x400 and 0x800; bits 0x1000 and 0x2000 are only set
        // inside this pass.
        if ((dirtyFlags & 0xfffL) != 0) {

            // The listeners are refreshed only for a new view model or a full invalidation. With a
            // null view model both stay null, so the buttons lose their listeners further down.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                ViewModelSecondClickListener viewModelSendClickListener = mViewModelOnClickListener1;
                if (viewModelSendClickListener == null) {
                    viewModelSendClickListener = new ViewModelSecondClickListener();
                    mViewModelOnClickListener1 = viewModelSendClickListener;
                }
                viewModelOnClickListener1 = viewModelSendClickListener.setViewModel(viewModel);

                ViewModelClickListener viewModelCloseClickListener = mViewModelOnClickListener;
                if (viewModelCloseClickListener == null) {
                    viewModelCloseClickListener = new ViewModelClickListener();
                    mViewModelOnClickListener = viewModelCloseClickListener;
                }
                viewModelOnClickListener = viewModelCloseClickListener.setViewModel(viewModel);
            }

            // Every group follows the same pattern: fetch the observable, re-register it in its
            // slot so later changes reach onFieldChange, then read its value. The group's mask is
            // its slot bit plus 0xc00.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<String> viewModelContactName = viewModel != null ? viewModel.getContactName() : null;
                updateRegistration(0, viewModelContactName);

                if (viewModelContactName != null) {
                    viewModelContactNameJavaLangStringGet = viewModelContactName.get();
                }
            }

            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField<String> viewModelSmsText = viewModel != null ? viewModel.getDraftText() : null;
                updateRegistration(1, viewModelSmsText);

                if (viewModelSmsText != null) {
                    viewModelSmsTextGet = viewModelSmsText.get();
                }
            }

            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<Uri> viewModelAvatarUri = viewModel != null ? viewModel.getAvatarUri() : null;
                updateRegistration(2, viewModelAvatarUri);

                if (viewModelAvatarUri != null) {
                    viewModelAvatarUriDataJavaLangObjectGet = viewModelAvatarUri.get();
                }
            }

            // The mask 0xd08 adds bit 0x100 (slot 8), so a change in either the accepted flag or
            // the sms-ready flag re-evaluates the send button.
            if ((dirtyFlags & 0xd08L) != 0) {
                ObservableField<Boolean> viewModelRemoteAcceptClicked = viewModel != null ? viewModel.getRemoteAcceptClicked() : null;
                updateRegistration(3, viewModelRemoteAcceptClicked);

                // safeUnbox maps a null Boolean to false, so a missing field counts as not
                // accepted.
                viewModelRemoteAcceptClickedGet = ViewDataBinding.safeUnbox(viewModelRemoteAcceptClicked != null ? viewModelRemoteAcceptClicked.get() : null);
                if ((dirtyFlags & 0xd08L) != 0) {
                    if (viewModelRemoteAcceptClickedGet) {
                        // These bits exist only for this pass. 0x2000 records acceptance and makes
                        // the step after this block read the sms-ready flag, while 0x1000 records
                        // non-acceptance.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> viewModelDisplayText = viewModel != null ? viewModel.getDisplayText() : null;
                updateRegistration(4, viewModelDisplayText);

                if (viewModelDisplayText != null) {
                    viewModelDisplayTextDataJavaLangStringGet = viewModelDisplayText.get();
                }
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableInt viewModelContactColor = viewModel != null ? viewModel.getContactColor() : null;
                updateRegistration(5, viewModelContactColor);

                if (viewModelContactColor != null) {
                    viewModelContactColorDataJavaLangObjectGet = viewModelContactColor.get();
                }
            }

            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableInt viewModelInitialsData = viewModel != null ? viewModel.getInitials() : null;
                updateRegistration(6, viewModelInitialsData);

                if (viewModelInitialsData != null) {
                    viewModelInitialsDataJavaLangObjectGet = viewModelInitialsData.get();
                }
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<Boolean> viewModelSendInProgress = viewModel != null ? viewModel.getSendInProgress() : null;
                updateRegistration(7, viewModelSendInProgress);

                viewModelSendInProgressGet = ViewDataBinding.safeUnbox(viewModelSendInProgress != null ? viewModelSendInProgress.get() : null);
            }

            // 0xe00 is slot 9's bit 0x200 plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableBoolean viewModelRemoteFlag = viewModel != null ? viewModel.isRemote() : null;
                updateRegistration(9, viewModelRemoteFlag);

                if (viewModelRemoteFlag != null) {
                    viewModelRemoteFlagGet = viewModelRemoteFlag.get();
                }
            }
        }

        boolean sendButtonEnabled = false;
        // The sms-ready flag is read and registered in slot 8 only when acceptance was true in
        // this pass, and the button is enabled when that flag is false. For example, after
        // invalidateAll (0x800) with accepted true and ready false, 0x2000 is set and
        // sendButtonEnabled becomes true.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableBoolean viewModelSmsReadyFlag = viewModel != null ? viewModel.getSmsReady() : null;
            updateRegistration(8, viewModelSmsReadyFlag);

            sendButtonEnabled = !ViewDataBinding.safeUnbox(viewModelSmsReadyFlag != null ? viewModelSmsReadyFlag.get() : false);
        }

        // The send button is only enabled once the remote side has accepted and the SMS is not flagged as ready
        long sendButtonDirtyFlags = dirtyFlags & 0xd08L;
        // This forces false when the 0xd08 group did not run, because then the accepted value
        // still holds its default and nothing was read.
        if (sendButtonDirtyFlags == 0 || !viewModelRemoteAcceptClickedGet) {
            sendButtonEnabled = false;
        }

        // The back button calls closeScreen and the send button calls onSendClicked through the
        // cached listeners. A null listener removes the handler.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.backButton.setOnClickListener(viewModelOnClickListener);
            BindingAdapters.setOnClick(this.sendButton, viewModelOnClickListener1, true);
        }
        // Each avatar setter receives the value registered for its group: isRemote feeds the
        // indicator, getDisplayText the initials, getContactColor the background alpha and
        // getInitials the background colour resource.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.avatarView.setAvatarIndicator(viewModelRemoteFlagGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.avatarView.setAvatarInitials(viewModelDisplayTextDataJavaLangStringGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.avatarView.setAvatarInitialsBgAlpha(viewModelContactColorDataJavaLangObjectGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.avatarView.setAvatarInitialsBgColorRes(viewModelInitialsDataJavaLangObjectGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.avatarView.setAvatarUri(viewModelAvatarUriDataJavaLangObjectGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelContactNameJavaLangStringGet);
        }
        // The progress bar is shown or gone according to getSendInProgress, and a null field
        // unboxes to false.
        if ((dirtyFlags & 0xc80L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView6, viewModelSendInProgressGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelSmsTextGet);
        }
        // The watcher is attached only on a full invalidation (0x800), not on a view-model swap.
        // The one listener therefore stays on messageText and writes to whichever view model is
        // current when the text changes.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageText, null, null, null, mTextAttrChanged);
        }
        // setEnabled runs only when the 0xd08 group ran; otherwise the button keeps its last
        // state.
        if (sendButtonDirtyFlags != 0) {
            this.sendButton.setEnabled(sendButtonEnabled);
        }
    }

    @Override
    public void setViewModel(@Nullable MessageListViewModel ViewModel) {
        // Bit 0x400 is in every group mask, so the next pass rereads all fields from the new
        // model. notifyPropertyChanged uses the same id 61 that setVariable accepts.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((MessageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This replaces the bits rather than OR-ing them, and 0x800 alone is enough because every
        // group mask includes it.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change is routed by registration slot to the handler that sets that slot's bit; slots
        // outside 0–9 report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContactName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelSmsText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelAvatarUri((ObservableField<Uri>) object, fieldId);
            case 3:
                return onChangeViewModelIsEnabled((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelInitials((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelInitialsBgAlpha((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelInitialsBgColor((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelIsSelected((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelAvatarIndicator((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelIsOutgoing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * This is the back-button listener. setViewModel returns null for a null view model, so no
     * listener is installed in that case, and onClick relies on a non-null view model being
     * stored.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private MessageListViewModel viewModel;

        public ViewModelClickListener setViewModel(MessageListViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.closeScreen(arg0);
        }
    }

    /**
     * This is the send-button listener with the same contract; onClick passes the clicked view to
     * onSendClicked.
     */
    public static class ViewModelSecondClickListener implements android.view.View.OnClickListener {
        private MessageListViewModel viewModel;

        public ViewModelSecondClickListener setViewModel(MessageListViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSendClicked(arg0);
        }
    }
}
