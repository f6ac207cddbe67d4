/*
 * Binds the settings screen, made of a root constraint layout, a toolbar, a settings container and
 * an included custom_preference layout held as appBar. The only value passed on is the
 * CallSettingsViewModel. It is handed to appBar when the view model is set or when a full rebind
 * is pending, and appBar's own pending bindings are flushed on every pass. The activity variable
 * is stored without causing a rebind.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;
import com.mj.callapp.ui.gui.settings.SettingsActivity;

public class SettingsBindingImpl2 extends SettingsActivityBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are four slots: the root at 0, the included preference layout at 1, the toolbar at
        // 2 and the settings container at 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0
            , new String[]{"custom_preference"}
            , new int[]{1}
            , new int[]{R.layout.custom_preference});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.settings_container, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SettingsBindingImpl2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private SettingsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. onFieldChange handles only slot 0, casting the
        // changed object to the preference binding.
        super(bindingComponent, root, 1
            , (CustomPreferenceBinding) bindings[1]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[2]
            );
        // appBar is registered as contained, so its rebind requests go through this binding.
        this.setContainedBinding(appBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of mask 0xa (0x8 | 0x2), so a full rebind pushes the view model into
            // appBar again.
            dirtyFlags = 0x8L;
        }
        // The child is invalidated too, so all of its own views refresh in the same pass.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsModel((CustomPreferenceBinding) object, fieldId);
        }
        return false;
    }

    // 0x1: appBar, 0x2: settingsViewModel, 0x8: rebind everything
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a bit set during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CallSettingsViewModel settingsViewModel = this.settingsViewModel;
        // Mask 0xa pushes the view model when it was set (0x2) or on a full rebind (0x8). Bit 0x1,
        // set by appBar changes, does not trigger this write.
        if ((dirtyFlags & 0xaL) != 0) {
            this.appBar.setViewModel(settingsViewModel);
        }
        // appBar is flushed on every pass, after its view model is set.
        ViewDataBinding.executeBindingsOn(appBar);
    }

    private boolean onChangeSettingsModel(CustomPreferenceBinding SettingsModel, int localFieldId) {
        // The second parameter carries the changed property id. Only id 0 marks bit 0x1; other ids
        // return false.
        switch (localFieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsViewModel(@androidx.annotation.Nullable CallSettingsViewModel SettingsViewModel) {
        this.settingsViewModel = SettingsViewModel;
        synchronized(this) {
            // 0x2 makes mask 0xa match, so the new view model reaches appBar on the next pass. The
            // notification uses id 61, the same id setVariable accepts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setSettingsActivity(@androidx.annotation.Nullable SettingsActivity Activity) {
        // This setter only stores the value; it marks no dirty bit and requests no rebind.
        this.settingsActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included preference layout observes with the same
        // lifecycle owner.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 61 sets the view model and 1 sets the activity. Any other id returns false.
        if (61 == variableId) {
            setSettingsViewModel((CallSettingsViewModel) variable);
        }
        else if (1 == variableId) {
            setSettingsActivity((SettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
