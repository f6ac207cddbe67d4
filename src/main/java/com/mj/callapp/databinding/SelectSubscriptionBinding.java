/*
 * Drives a subscription-selection screen from three view-model observables: whether the
 * subscription list is empty, the prompt text, and whether everything is selected. Each observable
 * is registered in its own slot, so a change sets one dirty bit, and executeBindings recomputes
 * only the visibilities and text that depend on the bits present. selectNumber and headerText hide
 * once everything is selected. actionText and footerText appear only when the list is non-empty
 * and fully selected.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public class SelectSubscriptionBinding extends SelectSubscriptionSelectNumberFragmentBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // Bits 0-2: subscriptionsEmpty, selectText, allSelected changed; bit 3: viewModel set; bit 4: full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        // These three views are found by id into slots 5-7; the remaining slots come from binding
        // tags.
        sViewsWithIds.put(R.id.welcome_message, 5);
        sViewsWithIds.put(R.id.select_text, 6);
        sViewsWithIds.put(R.id.select_subs_recycler_view, 7);
    }

    public SelectSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 8 views is mapped, covering both tagged and id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots are used: 0 subscriptionsEmpty, 1 selectText and 2 allSelected,
        // matching the onFieldChange switch.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.selectNumber.setTag(null);
        this.headerText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x10 set, which every view mask includes, so the first
        // pass sets the text and all four visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((SelectSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectSubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in every mask, so a new view model refreshes all views and registers its
            // observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts depend on the slot numbers passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubscriptionsEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelectText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAllSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubscriptionsEmpty(ObservableBoolean ViewModelSubscriptionsEmpty, int fieldId) {
        // Only whole-value notifications (field id 0) mark the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectText(ObservableField<String> ViewModelSelectText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllSelected(ObservableBoolean ViewModelAllSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
        SelectSubscriptionViewModel viewModel = mViewModel;
        int viewModelAllSelectedViewGONEViewVISIBLE = 0;
        String viewModelSelectTextGet = null;
        int selectTextVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d means emptiness or all-selected changed, the view model was set, or a full
            // rebind is due; both observables are read together because the prompt visibility
            // needs both.
            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableBoolean viewModelSubscriptionsEmpty = null;
                ObservableBoolean viewModelAllSelected = null;
                if (viewModel != null) {
                    viewModelSubscriptionsEmpty = viewModel.getSubscriptionsEmpty();
                    viewModelAllSelected = viewModel.getAllSelected();
                }
                updateRegistration(0, viewModelSubscriptionsEmpty);
                updateRegistration(2, viewModelAllSelected);
                // A missing observable counts as not empty.
                boolean viewModelSubscriptionsEmptyGet = viewModelSubscriptionsEmpty != null ? viewModelSubscriptionsEmpty.get() : false;
                boolean viewModelAllSelectedGet = false;
                if (viewModelAllSelected != null) {
                    viewModelAllSelectedGet = viewModelAllSelected.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelAllSelectedGet ? 0x100L : 0x80L;
                }
                // The prompt shows only when there are subscriptions and all of them are selected
                boolean showSelectText = safeUnbox(!viewModelSubscriptionsEmptyGet & viewModelAllSelectedGet);
                if ((dirtyFlags & 0x1dL) != 0) {
                    dirtyFlags |= showSelectText ? 0x40L : 0x20L;
                }
                // Example: a non-empty list with everything selected gives VISIBLE, while an empty
                // list gives GONE whatever the selection.
                selectTextVisibility = showSelectText ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1cL) != 0) {
                    // Inverse of allSelected: true hides selectNumber and headerText with GONE,
                    // and false or a missing observable shows them.
                    viewModelAllSelectedViewGONEViewVISIBLE = viewModelAllSelectedGet ? View.GONE : View.VISIBLE;
                }
            }
            // 0x1a means the prompt text changed, the view model was set, or a full rebind is due.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelSelectText = null;
                if (viewModel != null) {
                    viewModelSelectText = viewModel.getSelectText();
                }
                updateRegistration(1, viewModelSelectText);
                if (viewModelSelectText != null) {
                    viewModelSelectTextGet = viewModelSelectText.get();
                }
            }
        }
        // Applied only under 0x1c, so a change in emptiness alone leaves these two views
        // untouched, since their visibility does not depend on it.
        if ((dirtyFlags & 0x1cL) != 0) {
                    this.selectNumber.setVisibility(viewModelAllSelectedViewGONEViewVISIBLE);
                    this.headerText.setVisibility(viewModelAllSelectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelSelectTextGet);
        }
        // Uses the wider 0x1d mask because the prompt and footer visibility depends on both
        // observables.
        if ((dirtyFlags & 0x1dL) != 0) {
                    this.actionText.setVisibility(selectTextVisibility);
                    this.footerText.setVisibility(selectTextVisibility);
        }
    }
}
