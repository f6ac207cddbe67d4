/*
 * Binds one screen's views to observable values of a view model and a host activity, and to click
 * handlers that forward to that activity. The constructor resolves the views and marks everything
 * dirty. The two variable setters, and changes reported by any observed field through
 * onFieldChange, set bits in the shared mDirtyFlags word and request a rebind. executeBindings
 * then takes and clears that word under the lock, re-reads only the values whose bits are set, and
 * re-registers observers on them. It then writes text, avatar, visibility, enabled state, toolbar
 * colour and listeners to just the affected views.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

import app.binding.BindingAdapters;

/**
 * Thirteen observable slots (0 to 12) are each tied to one dirty bit from 0x1 to 0x1000. The
 * view-model variable uses 0x2000, the activity variable 0x4000, and invalidateAll 0x8000.
 */
public class RecentCallDetailsBinding extends RecentCallDetailsActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 18 to 21 in the
        // bindings array. The bound views use slots 0 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 18);
        sViewsWithIds.put(R.id.ll_view, 19);
        sViewsWithIds.put(R.id.captionListText, 20);
        sViewsWithIds.put(R.id.callLogEntryList, 21);
    }

    /**
     * These five listener objects are created lazily and reused across rebinds, so a new activity
     * only replaces the reference inside each one.
     */
    private AddDeviceContactClickListener addDeviceContactListener;
    private BlockNumberClickListener blockNumberListener;
    private SmsToNumberClickListener smsToNumberListener;
    private AddRemoteContactClickListener addRemoteContactListener;
    private CallToNumberClickListener callToNumberListener;

    /**
     * Holds one pending-change bit per observable slot and per variable. It is read and written
     * only inside synchronized(this), so a change arriving during executeBindings is kept for the
     * next pass instead of being lost.
     */
    private long mDirtyFlags;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final LinearLayoutCompat smsRow;
    @NonNull
    private final AppCompatImageButton smsButton;
    @NonNull
    private final LinearLayoutCompat blockRow;
    @NonNull
    private final AppCompatImageButton blockButton;
    @NonNull
    private final FloatingActionButton addDeviceContactFab;
    @NonNull
    private final FloatingActionButton addRemoteContactFab;
    @NonNull
    private final LinearLayout actionsContainer;
    @NonNull
    private final LinearLayoutCompat callRow;
    @NonNull
    private final AppCompatImageButton callButton;

    public RecentCallDetailsBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // mapBindings is sized 22 so that every index used below, 0 to 21, is present in the
        // resulting array.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                22,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private RecentCallDetailsBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // The 13 passed to the superclass is the number of observable slots that onFieldChange
        // dispatches on. The array indices must match the slots assigned to each view in the
        // layout.
        super(
            bindingComponent,
            root, 13,
            (AppCompatTextView) bindings[14],
            (RecyclerView) bindings[21],
            (AppCompatTextView) bindings[20],
            (AvatarImageView) bindings[2],
            (LinearLayoutCompat) bindings[19],
            (AppCompatTextView) bindings[4],
            (NestedScrollView) bindings[18],
            (AppCompatTextView) bindings[7],
            (AppCompatImageView) bindings[3],
            (FloatingActionsMenu) bindings[15],
            (AppCompatTextView) bindings[6],
            (Toolbar) bindings[1]
        );
        // All bits are set first, but invalidateAll at the end of this constructor replaces the
        // word with 0x8000. The first executeBindings therefore runs on exactly the full-refresh
        // bit.
        this.mDirtyFlags = ~0x0L;
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.smsRow = (LinearLayoutCompat) bindings[10];
        this.smsRow.setTag(null);
        this.smsButton = (AppCompatImageButton) bindings[11];
        this.smsButton.setTag(null);
        this.blockRow = (LinearLayoutCompat) bindings[12];
        this.blockRow.setTag(null);
        this.blockButton = (AppCompatImageButton) bindings[13];
        this.blockButton.setTag(null);
        this.addDeviceContactFab = (FloatingActionButton) bindings[16];
        this.addDeviceContactFab.setTag(null);
        this.addRemoteContactFab = (FloatingActionButton) bindings[17];
        this.addRemoteContactFab.setTag(null);
        this.actionsContainer = (LinearLayout) bindings[5];
        this.actionsContainer.setTag(null);
        this.callRow = (LinearLayoutCompat) bindings[8];
        this.callRow.setTag(null);
        this.callButton = (AppCompatImageButton) bindings[9];
        this.callButton.setTag(null);
        this.durationText.setTag(null);
        this.numberText.setTag(null);
        this.iconImage.setTag(null);
        this.actionMenu.setTag(null);
        this.labelText.setTag(null);
        this.toolbar.setTag(null);
        // Each bound view's tag is cleared above before the root is tagged. This way only the root
        // keeps a reference back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every onChange method follows the same pattern. Only field id 0 marks its bit and returns
     * true, which tells the base class to schedule a rebind. Any other field id returns false and
     * leaves the flags untouched.
     */
    private boolean onChangeActivityCallEnabled(
        ObservableField<Boolean> activityCallEnabled,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeActivityCaption(
        ObservableField<String> activityCaption,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelAvatarUri(
        ObservableField<String> viewModelAvatarUri,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelCanAddContact(
        ObservableField<Boolean> viewModelCanAddContact,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeViewModelIsBlocked(
        ObservableBoolean viewModelIsBlocked,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelIsHidden(
        ObservableBoolean viewModelIsHidden,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 0 is registered in executeBindings only inside the branch that runs when the name is
     * unknown. There it observes the value of isAnonymous().
     */
    private boolean onChangeViewModelIsIncoming(
        ObservableBoolean viewModelIsIncoming,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelIsMine(
        ObservableBoolean viewModelIsMine,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelIsUnknown(
        ObservableBoolean viewModelIsUnknown,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelIsVisible(
        ObservableBoolean viewModelIsVisible,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeViewModelName(
        ObservableField<String> viewModelName,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelNumber(
        ObservableField<String> viewModelNumber,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(
        ObservableField<String> viewModelSubtitle,
        final int field
    ) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means this pass works on a fixed
        // snapshot. The higher bits OR-ed into the local copy below record which side of each
        // condition was taken. They are never written back to mDirtyFlags.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Either variable may be null. Every read below then falls back to null, false or VISIBLE,
        // so a partly set binding still executes without throwing.
        final RecentCallDetailsViewModel viewModel = this.recentCallDetailsViewModel;
        final RecentCallDetailsActivity activity = this.activity;

        int toolbarColor;
        boolean isMine;
        boolean smsButtonEnabled;
        boolean isUnknown;
        String avatarUri;
        String number;
        String subtitle;
        String name;
        int callRowVisibility;
        boolean addRemoteContactEnabled;
        ObservableBoolean viewModelIsHidden;
        boolean isHidden;
        int detailsVisibility;

        // The mask 0xbddf covers all view-model slot bits plus 0x2000 and 0x8000. It excludes the
        // two activity slots, 0x20 and 0x200, which are handled in the next block.
        if ((dirtyFlags & 0xbddfL) != 0L) {
            // Each value is refetched only when its own slot bit, the view-model bit 0x2000 or the
            // full-refresh bit 0x8000 is set. For example, a name change sets 0x2 and matches
            // 0xa002, while an avatar-only change (0x4) skips this read.
            if ((dirtyFlags & 0xa002L) != 0L) {
                ObservableField<String> viewModelName = viewModel != null ? viewModel.getDisplayName() : null;
                // Registering on every pass moves the slot to the new ObservableField when the
                // view model has been replaced. Passing null drops the old observer.
                updateRegistration(1, viewModelName);
                name = viewModelName != null ? viewModelName.get() : null;
            } else {
                name = null;
            }

            if ((dirtyFlags & 0xa004L) != 0L) {
                ObservableField<String> viewModelAvatarUri =
                    viewModel != null ? viewModel.getAvatarUri() : null;
                updateRegistration(2, viewModelAvatarUri);
                avatarUri = viewModelAvatarUri != null ? viewModelAvatarUri.get() : null;
            } else {
                avatarUri = null;
            }

            // 0xa009 also includes bit 0x1, so a change to the isAnonymous observer in slot 0
            // re-enters this branch. That refreshes isUnknown, which the action-menu visibility
            // needs.
            long isUnknownFlags = dirtyFlags & 0xa009L;
            if (isUnknownFlags != 0L) {
                ObservableBoolean viewModelIsUnknown =
                    viewModel != null ? viewModel.isNameUnknown() : null;
                updateRegistration(3, viewModelIsUnknown);
                isUnknown = viewModelIsUnknown != null ? viewModelIsUnknown.get() : false;
                if (isUnknownFlags != 0L) {
                    if (isUnknown) {
                        // Bit 0x800000 records that the name is unknown. Only in that case does
                        // the later block read slot 0 to decide whether the action menu shows.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                isUnknown = false;
            }

            // 0xa050 pairs the voicemail bit 0x10 with the anonymous bit 0x40, because the SMS row
            // depends on both.
            long isMineFlags = dirtyFlags & 0xa050L;
            if (isMineFlags != 0L) {
                ObservableBoolean viewModelIsMine = viewModel != null ? viewModel.isVoicemail() : null;
                updateRegistration(4, viewModelIsMine);
                isMine = viewModelIsMine != null ? viewModelIsMine.get() : false;
                if (isMineFlags != 0L) {
                    if (isMine) {
                        // When isMine is false, bit 0x1000000 is set. The later block then
                        // refetches isAnonymous so the SMS row uses its current value even if only
                        // the voicemail flag changed.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // The SMS button is enabled exactly when isVoicemail() is false. A null observable
                // reads as false and so leaves the button enabled.
                if ((dirtyFlags & 0xa010L) != 0L) {
                    smsButtonEnabled = !ViewDataBinding.safeUnbox(isMine);
                } else {
                    smsButtonEnabled = false;
                }
            } else {
                isMine = false;
                smsButtonEnabled = false;
            }

            // The anonymous flag drives both the call row here and, together with isMine, the SMS
            // row further down.
            long isHiddenFlags = dirtyFlags & 0xa040L;
            if (isHiddenFlags != 0L) {
                viewModelIsHidden = viewModel != null ? viewModel.isAnonymous() : null;
                updateRegistration(6, viewModelIsHidden);
                isHidden = viewModelIsHidden != null ? viewModelIsHidden.get() : false;
                boolean hidden = ViewDataBinding.safeUnbox(isHidden);
                if (isHiddenFlags != 0L) {
                    dirtyFlags |= hidden ? 0x80000L : 0x40000L;
                }
                // An anonymous entry removes the call row from layout (GONE). Otherwise it is
                // shown, and VISIBLE is also the default when this branch does not run.
                callRowVisibility = hidden ? View.GONE : View.VISIBLE;
            } else {
                viewModelIsHidden = null;
                isHidden = false;
                callRowVisibility = View.VISIBLE;
            }

            long isBlockedFlags = dirtyFlags & 0xa080L;
            if (isBlockedFlags != 0L) {
                ObservableBoolean viewModelIsBlocked =
                    viewModel != null ? viewModel.isRemote() : null;
                updateRegistration(7, viewModelIsBlocked);
                boolean isBlocked = viewModelIsBlocked != null ? viewModelIsBlocked.get() : false;
                if (isBlockedFlags != 0L) {
                    dirtyFlags |= isBlocked ? 0x200000L : 0x100000L;
                }
                // The toolbar colour comes from one of two colour resources chosen by isRemote().
                // A false or null flag selects avatar_initials_background.
                toolbarColor = getColorFromResource(
                    this.toolbar,
                    isBlocked ? R.color.avatar_initials_background_mj : R.color.avatar_initials_background
                );
            } else {
                toolbarColor = 0;
            }

            if ((dirtyFlags & 0xa100L) != 0L) {
                ObservableField<String> viewModelNumber = viewModel != null ? viewModel.getNumber() : null;
                updateRegistration(8, viewModelNumber);
                number = viewModelNumber != null ? viewModelNumber.get() : null;
            } else {
                number = null;
            }

            long isVisibleFlags = dirtyFlags & 0xa400L;
            if (isVisibleFlags != 0L) {
                ObservableBoolean viewModelIsVisible =
                    viewModel != null ? viewModel.isResolving() : null;
                updateRegistration(10, viewModelIsVisible);
                boolean isVisible = viewModelIsVisible != null ? viewModelIsVisible.get() : false;
                if (isVisibleFlags != 0L) {
                    dirtyFlags |= isVisible ? 0x20000000L : 0x10000000L;
                }
                // While isResolving() is true, the actions container, numberText and labelText are
                // all GONE. All three share this one value.
                detailsVisibility = isVisible ? View.GONE : View.VISIBLE;
            } else {
                detailsVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0xa800L) != 0L) {
                ObservableField<Boolean> viewModelCanAddContact =
                    viewModel != null ? viewModel.getNeedsContactsAccept() : null;
                updateRegistration(11, viewModelCanAddContact);
                // The add-remote-contact button is enabled when getNeedsContactsAccept() is not
                // true. safeUnbox turns a null Boolean into false, so a null value enables it.
                addRemoteContactEnabled = !ViewDataBinding.safeUnbox(
                    viewModelCanAddContact != null ? viewModelCanAddContact.get() : null);
            } else {
                addRemoteContactEnabled = false;
            }

            // The label text is written to numberText further down, and getNumber() is written to
            // labelText.
            if ((dirtyFlags & 0xb000L) != 0L) {
                ObservableField<String> viewModelSubtitle =
                    viewModel != null ? viewModel.getLabel() : null;
                updateRegistration(12, viewModelSubtitle);
                subtitle = viewModelSubtitle != null ? viewModelSubtitle.get() : null;
            } else {
                subtitle = null;
            }
        } else {
            // When no view-model-related bit is set, every local still needs a value for the
            // compiler. The view writes below are guarded by the same masks, so these defaults are
            // never applied.
            subtitle = null;
            number = null;
            name = null;
            avatarUri = null;
            viewModelIsHidden = null;
            addRemoteContactEnabled = false;
            detailsVisibility = View.VISIBLE;
            isMine = false;
            isUnknown = false;
            smsButtonEnabled = false;
            callRowVisibility = View.VISIBLE;
            isHidden = false;
            toolbarColor = 0;
        }

        String caption;
        int iconVisibility;
        CallToNumberClickListener onCallToNumber;
        AddRemoteContactClickListener onAddRemoteContact;
        BlockNumberClickListener onBlockNumber;
        SmsToNumberClickListener onSmsToNumber;
        AddDeviceContactClickListener onAddDeviceContact;

        // 0xc220 groups the activity-owned data: the caption (0x20), the icon state (0x200), the
        // activity variable (0x4000) and full refresh (0x8000).
        if ((dirtyFlags & 0xc220L) != 0L) {
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableField<String> activityCaption = activity != null ? activity.getButtonText() : null;
                updateRegistration(5, activityCaption);
                caption = activityCaption != null ? activityCaption.get() : null;
            } else {
                caption = null;
            }

            // Listener instances are kept and rebound to the current activity
            if ((dirtyFlags & 0xc000L) != 0L && activity != null) {
                AddDeviceContactClickListener addDeviceContact = addDeviceContactListener;
                if (addDeviceContact == null) {
                    addDeviceContact = new AddDeviceContactClickListener();
                    addDeviceContactListener = addDeviceContact;
                }
                // setActivity returns the listener itself for a non-null activity. The same
                // instance is then installed again on each rebind.
                onAddDeviceContact = addDeviceContact.setActivity(activity);

                BlockNumberClickListener blockNumber = blockNumberListener;
                if (blockNumber == null) {
                    blockNumber = new BlockNumberClickListener();
                    blockNumberListener = blockNumber;
                }
                onBlockNumber = blockNumber.setActivity(activity);

                SmsToNumberClickListener smsToNumber = smsToNumberListener;
                if (smsToNumber == null) {
                    smsToNumber = new SmsToNumberClickListener();
                    smsToNumberListener = smsToNumber;
                }
                onSmsToNumber = smsToNumber.setActivity(activity);

                AddRemoteContactClickListener addRemoteContact = addRemoteContactListener;
                if (addRemoteContact == null) {
                    addRemoteContact = new AddRemoteContactClickListener();
                    addRemoteContactListener = addRemoteContact;
                }
                onAddRemoteContact = addRemoteContact.setActivity(activity);

                CallToNumberClickListener callToNumber = callToNumberListener;
                if (callToNumber == null) {
                    callToNumber = new CallToNumberClickListener();
                    callToNumberListener = callToNumber;
                }
                onCallToNumber = callToNumber.setActivity(activity);
            } else {
                // Without an activity, every listener becomes null, and the views below lose their
                // click handlers.
                onAddRemoteContact = null;
                onCallToNumber = null;
                onBlockNumber = null;
                onSmsToNumber = null;
                onAddDeviceContact = null;
            }

            // getBlockedState() controls whether iconImage is shown. A null or false value hides
            // it.
            long callEnabledFlags = dirtyFlags & 0xc200L;
            if (callEnabledFlags != 0L) {
                ObservableField<Boolean> activityCallEnabled =
                    activity != null ? activity.getBlockedState() : null;
                updateRegistration(9, activityCallEnabled);
                boolean callEnabled = ViewDataBinding.safeUnbox(
                    activityCallEnabled != null ? activityCallEnabled.get() : null);
                if (callEnabledFlags != 0L) {
                    dirtyFlags |= callEnabled ? 0x80000000L : 0x40000000L;
                }
                // For example, if the state is true, the icon is VISIBLE. If it is false or the
                // observable is null, safeUnbox gives false and the icon is GONE.
                iconVisibility = callEnabled ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = View.VISIBLE;
            }
        } else {
            onBlockNumber = null;
            onCallToNumber = null;
            caption = null;
            onSmsToNumber = null;
            onAddDeviceContact = null;
            onAddRemoteContact = null;
            iconVisibility = View.VISIBLE;
        }

        boolean notHidden;
        // This block runs only when isUnknown was true. notHidden then becomes true exactly when
        // isAnonymous() is false.
        if ((dirtyFlags & 0x800000L) != 0L) {
            ObservableBoolean viewModelIsIncoming = viewModel != null ? viewModel.isAnonymous() : null;
            updateRegistration(0, viewModelIsIncoming);
            notHidden = !(viewModelIsIncoming != null ? viewModelIsIncoming.get() : false);
        } else {
            notHidden = false;
        }

        // This block runs only when isMine was false. It refetches the anonymous flag into
        // isHidden so the SMS row sees the current value even when the 0xa040 branch was skipped.
        // For example, if only 0x10 changed and isAnonymous() is true, isHidden becomes true and
        // the row goes GONE.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (viewModel != null) {
                viewModelIsHidden = viewModel.isAnonymous();
            }
            updateRegistration(6, viewModelIsHidden);
            if (viewModelIsHidden != null) {
                isHidden = viewModelIsHidden.get();
            }
        }

        long actionMenuFlags = dirtyFlags & 0xa009L;
        int actionMenuVisibility;
        if (actionMenuFlags != 0L) {
            // The action menu shows only for an unknown name that is not anonymous. If isUnknown
            // is false, notHidden keeps its default false and the menu is GONE.
            boolean showActionMenu = ViewDataBinding.safeUnbox(isUnknown && notHidden);
            if (actionMenuFlags != 0L) {
                dirtyFlags |= showActionMenu ? 0x8000000L : 0x4000000L;
            }
            actionMenuVisibility = showActionMenu ? View.VISIBLE : View.GONE;
        } else {
            actionMenuVisibility = View.VISIBLE;
        }

        long smsRowFlags = dirtyFlags & 0xa050L;
        int smsRowVisibility;
        if (smsRowFlags != 0L) {
            // The SMS row is hidden when either the voicemail flag or the anonymous flag is true.
            // For example, isMine false with isHidden true gives GONE.
            boolean hideSmsRow = ViewDataBinding.safeUnbox(isMine || isHidden);
            if (smsRowFlags != 0L) {
                dirtyFlags |= hideSmsRow ? 0x20000L : 0x10000L;
            }
            smsRowVisibility = hideSmsRow ? View.GONE : View.VISIBLE;
        } else {
            smsRowVisibility = View.VISIBLE;
        }

        // Each view write below is guarded by the same mask that computed its value. A view is
        // therefore touched only when one of its inputs, the owning variable or full refresh
        // changed.
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, caption);
        }
        if ((dirtyFlags & 0xa004L) != 0L) {
            this.avatarImage.setAvatarUri(avatarUri);
        }
        // The row and its button share one listener each for SMS, block and call. The two floating
        // buttons each get their own listener.
        if ((dirtyFlags & 0xc000L) != 0L) {
            this.smsRow.setOnClickListener(onSmsToNumber);
            BindingAdapters.setOnClick(this.smsButton, onSmsToNumber, true);
            this.blockRow.setOnClickListener(onBlockNumber);
            BindingAdapters.setOnClick(this.blockButton, onBlockNumber, true);
            this.addDeviceContactFab.setOnClickListener(onAddDeviceContact);
            this.addRemoteContactFab.setOnClickListener(onAddRemoteContact);
            this.callRow.setOnClickListener(onCallToNumber);
            BindingAdapters.setOnClick(this.callButton, onCallToNumber, true);
        }
        if ((dirtyFlags & 0xa050L) != 0L) {
            this.smsRow.setVisibility(smsRowVisibility);
        }
        if ((dirtyFlags & 0xa010L) != 0L) {
            this.smsButton.setEnabled(smsButtonEnabled);
        }
        if ((dirtyFlags & 0xa800L) != 0L) {
            this.addRemoteContactFab.setEnabled(addRemoteContactEnabled);
        }
        // The three views toggle together on the resolving flag.
        if ((dirtyFlags & 0xa400L) != 0L) {
            this.actionsContainer.setVisibility(detailsVisibility);
            this.numberText.setVisibility(detailsVisibility);
            this.labelText.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0xa040L) != 0L) {
            this.callRow.setVisibility(callRowVisibility);
        }
        // The display name goes into durationText, the label into numberText, and the number into
        // labelText.
        if ((dirtyFlags & 0xa002L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, name);
        }
        if ((dirtyFlags & 0xb000L) != 0L) {
            TextViewBindingAdapter.setText(this.numberText, subtitle);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0xa009L) != 0L) {
            this.actionMenu.setVisibility(actionMenuVisibility);
        }
        if ((dirtyFlags & 0xa100L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, number);
        }
        if ((dirtyFlags & 0xa080L) != 0L) {
            // The colour int is wrapped into a drawable and set as the toolbar background. Zero is
            // used only when this branch is not reached.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field id is the slot number given to updateRegistration in executeBindings.
        // Each case casts the object to the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsIncoming((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUri((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsUnknown((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsMine((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeActivityCaption((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsHidden((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsBlocked((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelNumber((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeActivityCallEnabled((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelCanAddContact((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to apply to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only ids 61 and 1 are accepted. Any other id returns false and changes nothing.
        switch (variableId) {
            case 61: {
                setRecentCallDetailsViewModel((RecentCallDetailsViewModel) variable);
                return true;
            }
            case 1: {
                setActivity((RecentCallDetailsActivity) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRecentCallDetailsViewModel(
        @Nullable final RecentCallDetailsViewModel RecentCallDetailsViewModel
    ) {
        this.recentCallDetailsViewModel = RecentCallDetailsViewModel;
        synchronized (this) {
            // Bit 0x2000 is part of every 0xa... mask in executeBindings, so a new view model
            // refetches all of its values.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(61);
        // The property change is announced before the rebind is scheduled. The views update on the
        // next executeBindings pass.
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable final RecentCallDetailsActivity RecentCallDetailsActivity) {
        this.activity = RecentCallDetailsActivity;
        synchronized (this) {
            // Bit 0x4000 is part of the 0xc... masks, so a new activity refreshes the caption, the
            // icon state and all five listeners.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x8000 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Each of the five listener classes holds an activity reference and forwards onClick to one
     * activity method. setActivity returns null for a null activity, so the caller installs no
     * listener.
     */
    public static class CallToNumberClickListener implements View.OnClickListener {
        private RecentCallDetailsActivity activity;

        public CallToNumberClickListener setActivity(RecentCallDetailsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The click forwards the view to the activity. A listener is only installed on a view
            // after setActivity was given a non-null activity.
            activity.onClickCallToNumber(view);
        }
    }

    public static class AddRemoteContactClickListener implements View.OnClickListener {
        private RecentCallDetailsActivity activity;

        public AddRemoteContactClickListener setActivity(RecentCallDetailsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            activity.onClickFabAddRemoteContact(view);
        }
    }

    public static class SmsToNumberClickListener implements View.OnClickListener {
        private RecentCallDetailsActivity activity;

        public SmsToNumberClickListener setActivity(RecentCallDetailsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            activity.onClickSmsToNumber(view);
        }
    }

    public static class BlockNumberClickListener implements View.OnClickListener {
        private RecentCallDetailsActivity activity;

        public BlockNumberClickListener setActivity(RecentCallDetailsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            activity.onClickBlockNumber(view);
        }
    }

    public static class AddDeviceContactClickListener implements View.OnClickListener {
        private RecentCallDetailsActivity activity;

        public AddDeviceContactClickListener setActivity(RecentCallDetailsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            activity.onClickFabAddDeviceContact(view);
        }
    }
}
