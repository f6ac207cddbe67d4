/*
 * Binds a contact-details screen to a ContactDetailsViewModel, copying its observable fields into
 * toolbar, avatar, progress, expand and notes views. Changes are tracked as bits in mDirtyFlags.
 * Each observable field has its own bit, and there are separate bits for a new view model and a
 * full invalidate. Any change calls requestRebind, and executeBindings later reads and clears the
 * bits under the lock and refreshes only the views whose mask matches. The two nested click
 * listeners are created once, cached, and re-pointed at the current view model on each rebind.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel;

import app.binding.BindingAdapters;

public class ContactDetailsBinding extends com.mj.callapp.databinding.ContactDetailsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Cached between rebinds so a new view model reuses the same listener object; created lazily
     * in executeBindings.
     */
    private ExpandClickListener expandListener;
    private AvatarClickListener avatarListener;
    /**
     * Bits 0x1–0x20 mark the six observable registrations (0–5), 0x40 a new view model and 0x80 a
     * full invalidate. The constructor's invalidateAll overwrites the initial -1 with 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout expandContainer;
    @NonNull
    private final TextView expandLabel;
    @NonNull
    private final AppCompatImageButton moreLessButton;
    @NonNull
    private final LinearLayoutCompat infoLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are located by resource id into slots 12–16 of the
        // bindings array; slots 0–11 hold the bound views.
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.nested_scroll_view, 14);
        sViewsWithIds.put(R.id.contactDetailsDataList, 15);
        sViewsWithIds.put(R.id.notes_label, 16);
    }

    public ContactDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16 used by both
        // constructors.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registrations this binding can hold, matching local field
        // ids 0–5 used in executeBindings.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[12]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[15]
                , (FloatingActionButton) bindings[11]
                , (ImageView) bindings[2]
                , (NestedScrollView) bindings[14]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[16]
                , (ProgressBar) bindings[4]
                , (Toolbar) bindings[13]
                , (CollapsingToolbarLayout) bindings[1]
                );
        // Clearing the tags that mapBindings used to find these views keeps them from being taken
        // for binding tags later.
        this.progressBar.setTag(null);
        this.fab.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.expandContainer = (RelativeLayout) bindings[6];
        this.expandContainer.setTag(null);
        this.expandLabel = (TextView) bindings[7];
        this.expandLabel.setTag(null);
        this.moreLessButton = (AppCompatImageButton) bindings[8];
        this.moreLessButton.setTag(null);
        this.infoLayout = (LinearLayoutCompat) bindings[9];
        this.infoLayout.setTag(null);
        this.nameText.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.collapsingToolbar.setTag(null);
        // The root tag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x80 is part of every mask tested
                // in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; the check runs under the same lock that
            // executeBindings uses to clear the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is accepted and routed to setViewModel; any other id is ignored and
        // reported with false.
        if (60 == variableId) {
            setViewModel((ContactDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every mask, so a new view model recomputes every expression and
            // re-registers every observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings. Registration 0 is
        // showMoreItems, 1 name, 2 showProgress, 3 notes, 4 canCopyToRemote and 5 showProgress again,
        // whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeExpanded((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeName((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeNotesVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the binding dirty; any other
        // property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(ObservableField<java.lang.Boolean> ViewModelShowMoreItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableField<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotesVisible(ObservableField<java.lang.Boolean> ViewModelCanCopyToRemote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<java.lang.Boolean> ViewModelIsRemote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<java.lang.String> ViewModelNotes, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetailsViewModel viewModel = mViewModel;
        int avatarBackgroundColor;
        boolean showMoreItems;
        String expandLabelText;
        int expandContainerVisibility;
        String notes;
        boolean notesVisible;
        boolean canCopyToRemote;
        boolean avatarVisible;
        boolean loading;
        boolean contentVisible;
        AvatarClickListener fabClickListener;
        ExpandClickListener expandClickListener;
        String name;

        // 0xff covers all eight tracking bits; when none is set, every computed value falls back
        // to the defaults in the final else branch.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc0 means the view model was replaced or everything was invalidated, the only cases
            // in which listeners and the scrim colour are recomputed.
            long remoteDirtyFlags = dirtyFlags & 0xc0L;
            if (remoteDirtyFlags != 0) {
                Boolean viewModelIsRemote;
                if (viewModel != null) {
                    AvatarClickListener avatarClickListener = avatarListener;
                    if (avatarClickListener == null) {
                        avatarClickListener = new AvatarClickListener();
                        avatarListener = avatarClickListener;
                    }
                    // setValue returns null when the view model is null, so the fab then ends up
                    // with no click listener.
                    fabClickListener = avatarClickListener.setValue(viewModel);
                    // read viewModel.isRemote
                    viewModelIsRemote = viewModel.isRemote();
                    ExpandClickListener expandContainerListener = expandListener;
                    if (expandContainerListener == null) {
                        expandContainerListener = new ExpandClickListener();
                        expandListener = expandContainerListener;
                    }
                    expandClickListener = expandContainerListener.setValue(viewModel);
                } else {
                    fabClickListener = null;
                    viewModelIsRemote = null;
                    expandClickListener = null;
                }
                // safeUnbox turns a null result, including the case where there is no view model,
                // into false.
                boolean isRemote = ViewDataBinding.safeUnbox(viewModelIsRemote);
                if (remoteDirtyFlags != 0) {
                    if (isRemote) {
                        // Bits 0x400 and above record which branch was taken only in this local
                        // copy; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read isRemote ? @color/avatar_initials_background_mj : @color/avatar_initials_background
                avatarBackgroundColor = getColorFromResource(collapsingToolbar, isRemote ? R.color.avatar_initials_background_mj : R.color.avatar_initials_background);
            } else {
                fabClickListener = null;
                avatarBackgroundColor = 0;
                expandClickListener = null;
            }

            long showMoreDirtyFlags = dirtyFlags & 0xc1L;
            if (showMoreDirtyFlags != 0) {
                ObservableField<Boolean> viewModelShowMoreItems;
                if (viewModel != null) {
                    // read viewModel.showMoreItems
                    viewModelShowMoreItems = viewModel.getShowMoreItems();
                } else {
                    viewModelShowMoreItems = null;
                }
                // updateRegistration moves the registration-0 observer to the current field, or
                // removes it when the field is null, so later changes set bit 0x1.
                updateRegistration(0, viewModelShowMoreItems);
                showMoreItems = ViewDataBinding.safeUnbox(viewModelShowMoreItems != null ? viewModelShowMoreItems.get() : null);
                if (showMoreDirtyFlags != 0) {
                    dirtyFlags |= showMoreItems ? 0x200L : 0x100L;
                }
                // read showMoreItems ? @string/more : @string/less
                expandLabelText = expandLabel.getResources().getString(showMoreItems ? R.string.more : R.string.less);
            } else {
                showMoreItems = false;
                expandLabelText = null;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                } else {
                    viewModelName = null;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    name = viewModelName.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }

            long showProgressDirtyFlags = dirtyFlags & 0xc4L;
            if (showProgressDirtyFlags != 0) {
                ObservableField<Boolean> viewModelShowProgress;
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.getShowProgress();
                } else {
                    viewModelShowProgress = null;
                }
                updateRegistration(2, viewModelShowProgress);
                boolean showProgress = ViewDataBinding.safeUnbox(viewModelShowProgress != null ? viewModelShowProgress.get() : null);
                if (showProgressDirtyFlags != 0) {
                    dirtyFlags |= showProgress ? 0x8000L : 0x4000L;
                }
                // The expand container is shown only while showProgress is true, and is gone
                // otherwise.
                expandContainerVisibility = showProgress ? View.VISIBLE : View.GONE;
            } else {
                expandContainerVisibility = 0;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> viewModelNotes;
                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                } else {
                    viewModelNotes = null;
                }
                updateRegistration(3, viewModelNotes);
                if (viewModelNotes != null) {
                    notes = viewModelNotes.get();
                } else {
                    notes = null;
                }
                // read !(viewModel.notes.get()).isEmpty()
                notesVisible = !(notes != null ? notes.isEmpty() : false);
            } else {
                notes = null;
                notesVisible = false;
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelCanCopyToRemote;
                if (viewModel != null) {
                    // read viewModel.canCopyToRemote
                    viewModelCanCopyToRemote = viewModel.getCanCopyToRemote();
                } else {
                    viewModelCanCopyToRemote = null;
                }
                updateRegistration(4, viewModelCanCopyToRemote);
                canCopyToRemote = ViewDataBinding.safeUnbox(viewModelCanCopyToRemote != null ? viewModelCanCopyToRemote.get() : null);
                // avatarVisible is the inverse of canCopyToRemote, so exactly one of the progress
                // bar and the avatar image is shown.
                avatarVisible = !canCopyToRemote;
            } else {
                canCopyToRemote = false;
                avatarVisible = false;
            }

            // When showProgress is true, the loading bar shows and the content layout hides. A null
            // value counts as false.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelShowProgress;
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.getShowProgress();
                } else {
                    viewModelShowProgress = null;
                }
                // The same showProgress field is registered a second time under id 5, so one
                // change sets both 0x4 and 0x20 and refreshes both the expand container and the
                // loading views.
                updateRegistration(5, viewModelShowProgress);
                loading = ViewDataBinding.safeUnbox(viewModelShowProgress != null ? viewModelShowProgress.get() : null);
                contentVisible = !loading;
            } else {
                loading = false;
                contentVisible = false;
            }
        } else {
            // These defaults are never written to views, because every write block below is gated
            // by a mask that would also be zero.
            loading = false;
            canCopyToRemote = false;
            avatarVisible = false;
            expandClickListener = null;
            avatarBackgroundColor = 0;
            showMoreItems = false;
            expandLabelText = null;
            expandContainerVisibility = 0;
            notes = null;
            name = null;
            notesVisible = false;
            contentVisible = false;
            fabClickListener = null;
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setVisibleOrGone(this.progressBar, canCopyToRemote);
            BindingAdapters.setVisibleOrGone(this.avatarImage, avatarVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The fab is made visible on every view-model change or invalidate, whatever its
            // listener is.
            this.fab.setOnClickListener(fabClickListener);
            this.fab.setVisibility(View.VISIBLE);
            this.expandContainer.setOnClickListener(expandClickListener);
            // The colour int becomes a drawable used as the collapsing toolbar's scrim.
            this.collapsingToolbar.setContentScrim(Converters.convertColorToDrawable(avatarBackgroundColor));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setVisibleOrGone(this.contentLayout, contentVisible);
            BindingAdapters.setVisibleOrGone(this.loadingProgressBar, loading);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.expandContainer.setVisibility(expandContainerVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.expandLabel, expandLabelText);
            BindingAdapters.setMoreLessImage(this.moreLessButton, showMoreItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setVisibleOrGone(this.infoLayout, notesVisible);
            // The notes text, read through registration 3, fills nameText.
            TextViewBindingAdapter.setText(this.nameText, notes);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The name field, from registration 1, becomes the collapsing toolbar's title.
            this.collapsingToolbar.setTitle(name);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The font asset is applied only on a full invalidate, because 0x80 is the only bit in
            // this mask.
            BindingAdapters.setTypefaceFromAsset(this.collapsingToolbar, "fonts/museo_sans_regular.otf");
        }
    }


    /**
     * Forwards fab clicks to onFabClicked of the view model last given to setValue.
     */
    public static class AvatarClickListener implements View.OnClickListener{
        private ContactDetailsViewModel contact;

        @Override
        public void onClick(View view) {
            contact.onFabClicked(view);
        }

        public AvatarClickListener setValue(ContactDetailsViewModel value) {

            this.contact = value;

            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return (value == null) ? null : this;
        }
    }

    /**
     * Forwards clicks on the expand container to toggleMore of the view model last given to
     * setValue.
     */
    public static class ExpandClickListener implements View.OnClickListener{
        private ContactDetailsViewModel contact;

        @Override
        public void onClick(View view) {
            contact.toggleMore(view);
        }

        public ExpandClickListener setValue(ContactDetailsViewModel value) {

            this.contact = value;

            // Returns null for a null view model, so the container's click listener is cleared.
            return (value == null) ? null : this;
        }
    }
}
