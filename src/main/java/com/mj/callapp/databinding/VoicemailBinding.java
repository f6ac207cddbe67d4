/*
 * Binds a VoicemailViewModel to an empty-state layout with a title, a message, a button and two
 * images. Three ObservableInt fields (unheard count, plural resource, title resource) are
 * registered in slots 0–2 with dirty bits 0x1, 0x2 and 0x4. A new view model sets 0x8 and
 * invalidateAll sets 0x10. executeBindings rereads all three fields on any dirty bit because the
 * title needs them together. It then hides the message when there are unheard voicemails and wires
 * the button to onCallVoicemailClick.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;

/**
 * Databinding class.
 */
public class VoicemailBinding extends VoicemailEmptyStateBinding {

    /**
     * There are no included layouts, so views are found by binding tag and by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These image views have ids but no expressions and occupy slots 4 and 5 of the six-slot
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud, 4);
        sViewsWithIds.put(R.id.voicemail, 5);
    }

    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatButton mboundView3;
    /**
     * The button listener is created on the first bind that has a view model and is reused after
     * that.
     */
    private ViewModelClickListener mCallbackListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public VoicemailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 root, 1 title, 2 message, 3 button, and 4 and 5 images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VoicemailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots registered in executeBindings.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each handler sets its slot's bit when fieldId is 0 (the whole observable changed) and
     * returns true to request a rebind. onFieldChange sends slot 0 to the 0x1 handler, slot 1 to
     * the 0x2 handler and slot 2 to the 0x4 handler.
     */
    private boolean onChangeViewModelVoicemailCount(ObservableInt ViewModelVoicemailCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCloudCount(ObservableInt ViewModelCloudCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes during the pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelUnheardCountGet = null;
        Integer viewModelEmptyStateTitlePluralsGet = null;
        Integer viewModelEmptyStateTitleGet = null;
        ViewModelClickListener viewModelOnClickListener = null;
        int messageTextVisibility = 0;
        VoicemailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 means a new view model or a full invalidation. With a null view model the
            // listener stays null and the button's handler is cleared.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                ViewModelClickListener viewModelCallVoicemailClickListener = mCallbackListener;
                if (viewModelCallVoicemailClickListener == null) {
                    viewModelCallVoicemailClickListener = new ViewModelClickListener();
                    mCallbackListener = viewModelCallVoicemailClickListener;
                }
                viewModelOnClickListener = viewModelCallVoicemailClickListener.setViewModel(viewModel);
            }

            ObservableInt viewModelCount = null;
            ObservableInt viewModelVoicemailCount1 = null;
            ObservableInt viewModelCount1 = null;
            // All three fields are fetched and re-registered together on any dirty bit. With a
            // null view model every registration gets null and every value stays null.
            if (viewModel != null) {
                viewModelCount = viewModel.getUnheardCount();
                viewModelVoicemailCount1 = viewModel.getEmptyStateTitlePlurals();
                viewModelCount1 = viewModel.getEmptyStateTitle();
            }
            updateRegistration(0, viewModelCount);
            updateRegistration(1, viewModelVoicemailCount1);
            updateRegistration(2, viewModelCount1);

            if (viewModelCount != null) {
                viewModelUnheardCountGet = viewModelCount.get();
            }
            if (viewModelVoicemailCount1 != null) {
                viewModelEmptyStateTitlePluralsGet = viewModelVoicemailCount1.get();
            }
            if (viewModelCount1 != null) {
                viewModelEmptyStateTitleGet = viewModelCount1.get();
            }

            if ((dirtyFlags & 0x19L) != 0) {
                // safeUnbox turns a null count into 0. A count of 3 makes the message INVISIBLE,
                // keeping its space, while 0 or no view model leaves it VISIBLE. The 0x19 mask
                // runs this only for unheard-count changes plus 0x18.
                boolean hasUnheardVoicemails = ViewDataBinding.safeUnbox(viewModelUnheardCountGet) > 0;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasUnheardVoicemails) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                messageTextVisibility = hasUnheardVoicemails ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView3.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // setPluralText gets the plural resource, the title resource and the count together.
            // Any of them may be null when the view model or its field is missing.
            BindingAdapters.setPluralText(this.titleText, viewModelEmptyStateTitlePluralsGet, viewModelEmptyStateTitleGet, viewModelUnheardCountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.messageText.setVisibility(messageTextVisibility);
        }
    }

    @Override
    public void setViewModel(@Nullable VoicemailViewModel viewModel) {
        // Bit 0x8 is in the 0x1f, 0x18 and 0x19 masks, so a new model refreshes the listener, the
        // title and the message visibility.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 61 is routed to setViewModel and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((VoicemailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x10 alone is enough because every mask in executeBindings includes it.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change is routed by registration slot to its handler; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCloudCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelVoicemailCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * setViewModel returns null for a null view model, so no listener is installed, and onClick
     * relies on a non-null view model being stored.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private VoicemailViewModel viewModel;

        public ViewModelClickListener setViewModel(VoicemailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to onCallVoicemailClick.
            this.viewModel.onCallVoicemailClick(arg0);
        }
    }
}
