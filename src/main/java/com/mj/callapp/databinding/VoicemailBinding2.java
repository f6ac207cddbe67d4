/*
 * Binds a voicemail list tab whose container includes a nested empty-state layout with its own
 * binding. The view model supplies the add button's click handler and is handed to the nested
 * binding. The presenter supplies an observable that controls the add button's visibility.
 * Invalidation, pending-binding checks and the lifecycle owner are all forwarded to the nested
 * binding, and executeBindings runs it last, after passing it the current view model.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.voicemail.VoicemailTabFragment;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

public class VoicemailBinding2 extends VoicemailListTabBinding  {
    
    /**
     * Room for 5 slots, of which slot 1 carries one include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final VoicemailEmptyStateBinding emptyState;
    private VoicemailClickListener clickListener;
    
    // Bit 0: presenter.visibilityState changed; bits 1-2: viewModel, presenter set; bit 3: full rebind
    private long dirtyFlags = -1;

    static {
        // The container in slot 1 includes the empty-state layout, whose binding is placed in slot
        // 3.
        sIncludes.setIncludes(1, new String[]{"voicemail_empty_state"}, new int[]{3}, new int[]{R.layout.voicemail_empty_state});
        sViewsWithIds = new SparseIntArray();
        // The list view is found by id into slot 4.
        sViewsWithIds.put(R.id.voicemail, 4);
    }

    public VoicemailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VoicemailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the presenter's visibility state.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (FloatingActionButton) bindings[2]
            , (EmptyRecyclerView) bindings[4]
            );
        this.container.setTag(null);
        this.addButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyState = (VoicemailEmptyStateBinding) bindings[3];
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so its views are rebuilt along with this one.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 61 goes to the view model and 24 to the presenter; any other id returns false.
            if (61 == variableId) {
                setViewModel((VoicemailViewModel) variable);
            }
            else if (24 == variableId) {
                setPresenter((VoicemailTabFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoicemailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable VoicemailTabFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes with the same owner.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisible(ObservableBoolean ViewModelEmptyVisible, int fieldId) {
        // Only whole-value notifications (field id 0) set bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoicemailViewModel viewModel = mViewModel;
        VoicemailTabFragment presenter = mPresenter;
        ObservableBoolean presenterVisibilityState = null;
        VoicemailClickListener viewModelScomMjCallappUiGuiVoicemailVoicemailFragmentVoicemailClickListenerAndroidViewViewOnClickListener;

        // 0xa means the view model was set or a full rebind is due; the cached listener is reused
        // and pointed at the view model, and a null view model leaves the local null.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    VoicemailClickListener listener = clickListener;
                    if (listener == null) {
                        listener = new VoicemailClickListener();
                        clickListener = listener;
                    }
                    viewModelScomMjCallappUiGuiVoicemailVoicemailFragmentVoicemailClickListenerAndroidViewViewOnClickListener = listener.setValue(viewModel);
        } else {
            viewModelScomMjCallappUiGuiVoicemailVoicemailFragmentVoicemailClickListenerAndroidViewViewOnClickListener = null;
        }
        int presenterVisibilityStateViewVISIBLEViewGONE = 0;
        // 0xd means the visibility observable changed, the presenter was set, or a full rebind is
        // due.
        if ((dirtyFlags & 0xdL) != 0) {
            if (presenter != null) {
                presenterVisibilityState = presenter.getVisibilityState();
            }
            // Registering slot 0 here is what makes later changes to the presenter's observable
            // call onFieldChange.
            updateRegistration(0, presenterVisibilityState);
            boolean presenterVisibilityStateGet;
            if (presenterVisibilityState != null) {
                presenterVisibilityStateGet = presenterVisibilityState.get();
            } else {
                presenterVisibilityStateGet = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= presenterVisibilityStateGet ? 0x20L : 0x10L;
            }
            // The value starts at 0, which is View.VISIBLE, so true keeps the button visible and
            // false or a missing presenter turns it GONE.
            if (!presenterVisibilityStateGet) {
                presenterVisibilityStateViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.addButton.setVisibility(presenterVisibilityStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Clicks are wired only under 0xa, so a presenter change alone leaves the handler
                // and the nested view model as they were.
                BindingAdapters.setOnClick(this.addButton, viewModelScomMjCallappUiGuiVoicemailVoicemailFragmentVoicemailClickListenerAndroidViewViewOnClickListener, true);
                    this.emptyState.setViewModel(viewModel);
        }
        // Runs after setViewModel above, so the nested binding renders the view model it was just
        // given.
        executeBindingsOn(emptyState);
    }

/**
 * setValue returns null for a null view model, so the button then gets no handler.
 */
public static class VoicemailClickListener implements View.OnClickListener {
        private VoicemailViewModel value;
        public VoicemailClickListener setValue(VoicemailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to the view model that setValue last stored.
            this.value.onCallVoicemailClick(arg0);
        }
    }
}
