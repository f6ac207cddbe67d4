/*
 * Binds the main screen: it hands a MainViewModel to two included bindings and passes the view
 * model's navDrawerVisible flag to setVisibleOrGone, the flag itself for the content frame and its
 * negation for the drawer. The outer binding owns both included bindings, so it forwards
 * invalidation, pending checks, the lifecycle owner and execution to them. setMainViewModel and
 * changes to the observed ObservableBoolean set dirty bits. executeBindings reads the flag,
 * registers it under local id 1, applies it to both views and then runs the included bindings.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;

public class MainBinding extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the view in slot 1 contains the two included layouts, which land in slots 3
        // and 4, and the progress bar is found by id in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"main_content", "main_nav_drawer"},
            new int[] {3, 4},
            new int[] {R.layout.main_content, R.layout.main_nav_drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout contentContainer;

    public MainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids that onFieldChange handles: 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.mj.callapp.databinding.MainNavDrawerBinding) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.mj.callapp.databinding.MainContentBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            );
        // Links the included binding to this one so that it rebinds as part of this binding.
        setContainedBinding(this.sidebarLayout);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.navigationView);
        this.coordinatorLayout.setTag(null);
        // The FrameLayout in slot 2 is held here and, in executeBindings, receives the flag value
        // opposite to the drawer's.
        this.contentContainer = (android.widget.FrameLayout) bindings[2];
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes both masks 0x1a and 0x18, so a full rebind reads the flag and
                // pushes the view model to both includes; the includes are invalidated as well
                // because their flags are kept separately.
                mDirtyFlags = 0x10L;
        }
        navigationView.invalidateAll();
        sidebarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (navigationView.hasPendingBindings()) {
            return true;
        }
        if (sidebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches one local id; in every handler only fieldId 0 sets a bit, and any
        // other fieldId returns false without marking anything dirty.
        switch (localFieldId) {
        case 0 :
            return onChangeNavigationView((com.mj.callapp.databinding.MainNavDrawerBinding) object, fieldId);
        case 1 :
            return onChangeMainModelNavDrawerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeSidebarLayout((com.mj.callapp.databinding.MainContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationView(com.mj.callapp.databinding.MainNavDrawerBinding NavigationView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 matches no mask in executeBindings; it only causes a pass,
                        // during which executeBindingsOn still runs both includes.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainModelNavDrawerVisible(androidx.databinding.ObservableBoolean MainModelNavDrawerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 reruns the visibility step (mask 0x1a) without pushing the view
                        // model to the includes again, since mask 0x18 excludes it.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSidebarLayout(com.mj.callapp.databinding.MainContentBinding SidebarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.navigationView.setLifecycleOwner(lifecycleOwner);
        this.sidebarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is accepted; any other id returns false.
        if (36 == variableId) {
            setMainViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.mj.callapp.ui.gui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x8 triggers both the visibility step (mask 0x1a) and passing the model to the
            // includes (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.main.MainViewModel mainViewModel = mMainViewModel;
        androidx.databinding.ObservableBoolean mainModelNavDrawerVisible = null;
        boolean androidDatabindingViewDataBindingSafeUnboxMainModelNavDrawerVisible = false;
        boolean androidXDatabindingAdaptersViewAndroidDetachedMainModelNavDrawerVisible = false;

        if ((dirtyFlags & 0x1aL) != 0) {


                if (mainViewModel != null) {
                    // read mainViewModel.navDrawerVisible
                    mainModelNavDrawerVisible = mainViewModel.getNavDrawerVisible();
                }
                // Registers the current observable under local id 1, so its changes come back
                // through onFieldChange; passing null drops the earlier registration.
                updateRegistration(1, mainModelNavDrawerVisible);


                // Example: get() returning true gives drawerLayout false and contentContainer
                // true. A null view model or a null observable leaves the value false, so the
                // drawer gets true and the content gets false.
                if (mainModelNavDrawerVisible != null) {
                    // read mainViewModel.navDrawerVisible.get()
                    androidDatabindingViewDataBindingSafeUnboxMainModelNavDrawerVisible = mainModelNavDrawerVisible.get();
                }
                // read !mainViewModel.navDrawerVisible.get()
            androidXDatabindingAdaptersViewAndroidDetachedMainModelNavDrawerVisible = androidDatabindingViewDataBindingSafeUnboxMainModelNavDrawerVisible ^ true;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.sidebarLayout.setMainViewModel(mainViewModel);
            this.navigationView.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setVisibleOrGone(this.drawerLayout, androidXDatabindingAdaptersViewAndroidDetachedMainModelNavDrawerVisible);
            BindingAdapters.setVisibleOrGone(this.contentContainer, androidDatabindingViewDataBindingSafeUnboxMainModelNavDrawerVisible);
        }
        // Included bindings run after this binding's own updates, on every pass, including passes
        // where only their bits were set.
        executeBindingsOn(navigationView);
        executeBindingsOn(sidebarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sidebarLayout
        flag 1 (0x2L): mainViewModel.navDrawerVisible
        flag 2 (0x4L): navigationView
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
