/*
 * Wires three text views inside a LinearLayoutCompat to an OngoingCallViewModel held in the
 * inherited mDevice field. setDevice, or setVariable with id 61, stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock; when either bit is set, it gives the first, second and third views
 * click listeners that call the loudspeaker, Bluetooth and earpiece handlers. It also passes
 * getEarpieceAvailable for the third view to setEnabledState. The three listener objects are
 * cached per binding and only retargeted on later rebinds.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;

public class CallControlsBinding extends CallSelectOutputDeviceDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    // click listeners, reused between bindings
    private FirstClickListener mCallFirstClickListener;
    private SecondClickListener mCallSecondClickListener;
    private ThirdClickListener mCallThirdClickListener;

    /**
     * Starts at -1L, so every bit is set and hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CallControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array sized 4, indexed 0 to 3 exactly as the
        // private constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CallControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each bound view's tag is cleared once it has been captured; setRootTag then marks the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so the views are bound even if setDevice is never called;
        // with no device the listeners stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than OR-ing, but bit 0x2 alone passes the 0x3 mask in
                // executeBindings, so a full rebind still follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor registers zero local fields, so no observable field can
        // report a change here.
        return false;
    }

    @Override
    public void setDevice(@Nullable OngoingCallViewModel Device) {
        // The model is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 61, the same id setVariable maps to setDevice.
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (61 == variableId) {
            setDevice((OngoingCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setDevice during this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OngoingCallViewModel device = mDevice;
        boolean deviceEarpieceAvailable = false;
        FirstClickListener callFirstOnClickFirstEventAndroidx = null;
        SecondClickListener callSecondOnClickFirstEventAndroidx = null;
        ThirdClickListener callThirdOnClickFirstEventAndroidx = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null device every listener local stays null and the earpiece flag stays
                // false, so the three views lose their click handlers and setEnabledState receives
                // false.
                if (device != null) {
                    // read device.earpieceAvailable
                    deviceEarpieceAvailable = device.getEarpieceAvailable();
                    callFirstOnClickFirstEventAndroidx = (mCallFirstClickListener == null) ? (mCallFirstClickListener = new FirstClickListener()) : mCallFirstClickListener;
                    // setCall returns the listener itself for a non-null model and null otherwise;
                    // inside this branch the model is non-null, so the listener is kept.
                    callFirstOnClickFirstEventAndroidx = callFirstOnClickFirstEventAndroidx.setCall(device);
                    callSecondOnClickFirstEventAndroidx = (mCallSecondClickListener == null) ? (mCallSecondClickListener = new SecondClickListener()) : mCallSecondClickListener;
                    callSecondOnClickFirstEventAndroidx = callSecondOnClickFirstEventAndroidx.setCall(device);
                    callThirdOnClickFirstEventAndroidx = (mCallThirdClickListener == null) ? (mCallThirdClickListener = new ThirdClickListener()) : mCallThirdClickListener;
                    callThirdOnClickFirstEventAndroidx = callThirdOnClickFirstEventAndroidx.setCall(device);
                }


        }
        // Tests the same mask as the block above; all values are computed first and only then
        // written to the views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(callFirstOnClickFirstEventAndroidx);
            this.mboundView2.setOnClickListener(callSecondOnClickFirstEventAndroidx);
            this.mboundView3.setOnClickListener(callThirdOnClickFirstEventAndroidx);


            // Only the third view, whose listener calls onClickEarpiece, has its state tied to
            // earpiece availability; views one and two are left as the layout sets them.
            BindingAdapters.setEnabledState(this.mboundView3, deviceEarpieceAvailable);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private OngoingCallViewModel call;

        public FirstClickListener setCall(OngoingCallViewModel call) {
            this.call = call;
            // Returning null lets executeBindings pass null to setOnClickListener when there is no
            // model, instead of installing a listener with no target.
            return call == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // No null check is needed as bound: the binding installs this listener only when call
            // was non-null.
            call.onClickLoudspeaker(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private OngoingCallViewModel call;

        public SecondClickListener setCall(OngoingCallViewModel call) {
            this.call = call;
            return call == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            call.onClickBluetooth(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private OngoingCallViewModel call;

        public ThirdClickListener setCall(OngoingCallViewModel call) {
            this.call = call;
            return call == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            call.onClickEarpiece(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
