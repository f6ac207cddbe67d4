/*
 * Binds the ongoing-call screen by pushing values from one OngoingCallViewModel into an end-call
 * button, a dial-pad hide button and two included sub-bindings, one for a single contact and one
 * for two contacts. Setting the view model, or a change in any of the six observables it exposes,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits and re-reads only the observables whose bit, the view-model bit or the rebind-all bit is
 * set. It re-registers each observable in its slot and writes the results to the views and both
 * sub-bindings. The call count decides which included layout is visible, and the dial-pad flag
 * decides whether the hide button shows.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BindingAdapters;
import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;

public class CallOngoingBindingImpl extends CallOngoingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Six slots come from the root view: 0 is the root, 1 the end-call image button, 2 the
        // hide button, 3 and 4 the included layouts, and 5 the fragment container. The count must
        // agree with the 6 passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // Both included layouts are children of slot 0 and fill slots 3 and 4, which the
        // constructor casts to the one-contact and two-contact binding types.
        includes.setIncludes(0
            , new String[]{"call_ongoing_one_contact", "call_ongoing_two_contacts"}
            , new int[]{3, 4}
            , new int[]{R.layout.call_ongoing_one_contact, R.layout.call_ongoing_two_contacts});
        viewsWithIds = new SparseIntArray();
        // The fragment container is the only view found by id; it receives no bound values.
        viewsWithIds.put(R.id.call_fragment_container, 5);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final Button mboundView2;
    @Nullable
    private final CallOngoingOneContactBinding oneContactBinding;
    @Nullable
    private final CallOngoingTwoContactsBinding twoContactsBinding;
    // listeners
    private FirstClickListener mboundView1ComMjCallappUiGuiCallOngoingCallViewModelOnClickHangupAndroidViewViewjavaLangObjectNull;
    private SecondClickListener mboundView2ComMjCallappUiGuiCallOngoingCallViewModelOnClickDialPadHideAndroidViewViewjavaLangObjectNull;

    public CallOngoingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the six-slot array described by
        // the static tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CallOngoingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the number of observable slots this binding can register, matching local
        // field ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[5]
            , (AppCompatImageButton) bindings[1]
            );
        this.endCallButton.setTag(null);
        this.oneContactBinding = (CallOngoingOneContactBinding) bindings[3];
        // Each sub-binding is registered as contained, so its rebind requests go through this
        // binding.
        this.setContainedBinding(oneContactBinding);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.twoContactsBinding = (CallOngoingTwoContactsBinding) bindings[4];
        this.setContainedBinding(twoContactsBinding);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit, and this call narrows it to the rebind-all bit
        // 0x80 and schedules the first pass, which then fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is the same one that guards every write to dirtyFlags. The sub-bindings are
        // queried outside it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, so this binding reports dirty until
        // both children are flushed.
        if (oneContactBinding.hasPendingBindings()) {
            return true;
        }
        if (twoContactsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than OR-ed because every mask tested in executeBindings
            // (0xff, 0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80, so the other bits
            // would add nothing.
            dirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their own views are fully refreshed in the same
        // pass.
        oneContactBinding.invalidateAll();
        twoContactsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 ongoing
        // contact, 1 primary label, 2 call count, 3 secondary label, 4 held contact, 5 dial-pad
        // flag. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstContact((ObservableField<ContactUiModel>) object, fieldId);
            case 1 :
                return onChangeFirstContactName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCallStatus((ObservableInt) object, fieldId);
            case 3 :
                return onChangeSecondContactName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSecondContact((ObservableField<ContactUiModel>) object, fieldId);
            case 5 :
                return onChangeButtonVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallStatus(ObservableInt callStatus, int fieldId) {
        // fieldId 0 is the whole-value notification of the observable. Other property ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x4 makes the 0xc4 mask match, which re-reads the call count and toggles the two
                // included layouts.
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeButtonVisibility(ObservableBoolean dialPadVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x20 makes the 0xe0 mask match, which shows or hides the dial-pad hide button.
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondContact(ObservableField<ContactUiModel> secondContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x10 makes the 0xd0 mask match, which re-reads the held contact for the
                // two-contacts layout.
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondContactName(ObservableField<String> secondContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x8 makes the 0xc8 mask match, which re-reads the secondary label.
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstContact(ObservableField<ContactUiModel> firstContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 makes the 0xc1 mask match, which pushes the ongoing contact into both
                // sub-bindings.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstContactName(ObservableField<String> firstContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 makes the 0xc2 mask match, which pushes the primary label into both
                // sub-bindings.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    // 0x1: firstContact, 0x2: firstContactName, 0x4: callStatus, 0x8: secondContactName,
    // 0x10: secondContact, 0x20: dialPadVisible, 0x40: ongoingCallViewModel, 0x80: rebind everything
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock. A change that arrives during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The view model is read once, so every step of this pass uses the same one.
        OngoingCallViewModel ongoingCallViewModel = this.ongoingCallViewModel;
        FirstClickListener mboundView1Listener;
        SecondClickListener mboundView2Listener;
        ContactUiModel firstContact;
        String firstContactName;
        int twoContactsVisibility;
        int oneContactVisibility;
        String secondContactName;
        ContactUiModel secondContact;
        int mboundView2Visibility;
        // 0xff covers every input bit, and every later mask lies inside it. When no input bit is
        // set, all locals stay null or 0 and none of the view writes below run; only the children
        // are flushed.
        if ((dirtyFlags & 0xffL) != 0) {
            // Listeners depend only on the view model (0x40) or a full rebind (0x80). With a null
            // view model both stay null.
            if ((dirtyFlags & 0xc0L) != 0 && ongoingCallViewModel != null) {
                SecondClickListener secondListener = this.mboundView2ComMjCallappUiGuiCallOngoingCallViewModelOnClickDialPadHideAndroidViewViewjavaLangObjectNull;
                if (secondListener == null) {
                    secondListener = new SecondClickListener();
                    this.mboundView2ComMjCallappUiGuiCallOngoingCallViewModelOnClickDialPadHideAndroidViewViewjavaLangObjectNull = secondListener;
                }
                // setValue returns the listener itself for a non-null model, so the cached object
                // is reused. When 0xc0 is clear the null listeners are never applied, because the
                // write below tests the same mask.
                mboundView2Listener = secondListener.setValue(ongoingCallViewModel);
                FirstClickListener firstListener = this.mboundView1ComMjCallappUiGuiCallOngoingCallViewModelOnClickHangupAndroidViewViewjavaLangObjectNull;
                if (firstListener == null) {
                    firstListener = new FirstClickListener();
                    this.mboundView1ComMjCallappUiGuiCallOngoingCallViewModelOnClickHangupAndroidViewViewjavaLangObjectNull = firstListener;
                }
                mboundView1Listener = firstListener.setValue(ongoingCallViewModel);
            } else {
                mboundView1Listener = null;
                mboundView2Listener = null;
            }
            // Each observable below follows one pattern: re-read when its own bit or 0xc0 is set,
            // re-register its slot so a replaced or null observable is swapped out, then unwrap
            // its value with null as the fallback.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<ContactUiModel> firstContactField;
                if (ongoingCallViewModel != null) {
                    firstContactField = ongoingCallViewModel.getOngoingContact();
                } else {
                    firstContactField = null;
                }
                updateRegistration(0, firstContactField);
                if (firstContactField != null) {
                    firstContact = firstContactField.get();
                } else {
                    firstContact = null;
                }
            } else {
                firstContact = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> firstContactNameField;
                if (ongoingCallViewModel != null) {
                    firstContactNameField = ongoingCallViewModel.getPrimaryCallLabel();
                } else {
                    firstContactNameField = null;
                }
                updateRegistration(1, firstContactNameField);
                if (firstContactNameField != null) {
                    firstContactName = firstContactNameField.get();
                } else {
                    firstContactName = null;
                }
            } else {
                firstContactName = null;
            }
            // Example: a count of 2 shows only the two-contacts layout. A count of 1, 0 or below
            // shows only the one-contact layout. A count of 3 or more hides both.
            long callStatusFlags = dirtyFlags & 0xc4L;
            if (callStatusFlags != 0) {
                ObservableInt callStatus;
                if (ongoingCallViewModel != null) {
                    callStatus = ongoingCallViewModel.getCallCount();
                } else {
                    callStatus = null;
                }
                updateRegistration(2, callStatus);
                // A null call count reads as 0, which selects the one-contact layout.
                int callStatusValue = ViewDataBinding.safeUnbox(callStatus != null ? callStatus.get() : 0);
                boolean showTwoContacts = callStatusValue == 2;
                boolean showOneContact = callStatusValue <= 1;
                if (callStatusFlags != 0) {
                    dirtyFlags |= showTwoContacts ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= showOneContact ? 0x2000L : 0x1000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the hidden layout takes no space.
                twoContactsVisibility = showTwoContacts ? 0 : 8;
                oneContactVisibility = showOneContact ? 0 : 8;
            } else {
                oneContactVisibility = 0;
                twoContactsVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> secondContactNameField;
                if (ongoingCallViewModel != null) {
                    secondContactNameField = ongoingCallViewModel.getSecondaryCallLabel();
                } else {
                    secondContactNameField = null;
                }
                updateRegistration(3, secondContactNameField);
                if (secondContactNameField != null) {
                    secondContactName = secondContactNameField.get();
                } else {
                    secondContactName = null;
                }
            } else {
                secondContactName = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<ContactUiModel> secondContactField;
                if (ongoingCallViewModel != null) {
                    // The held contact is used only by the two-contacts layout, as its second
                    // contact.
                    secondContactField = ongoingCallViewModel.getHeldContact();
                } else {
                    secondContactField = null;
                }
                updateRegistration(4, secondContactField);
                if (secondContactField != null) {
                    secondContact = secondContactField.get();
                } else {
                    secondContact = null;
                }
            } else {
                secondContact = null;
            }
            long dialPadFlags = dirtyFlags & 0xe0L;
            if (dialPadFlags != 0) {
                // A null view model or a null flag counts as false, which hides the button.
                ObservableBoolean dialPadVisible = ongoingCallViewModel != null ? ongoingCallViewModel.isDialPadVisible() : null;
                updateRegistration(5, dialPadVisible);
                boolean dialPadVisibleValue = ViewDataBinding.safeUnbox(dialPadVisible != null ? dialPadVisible.get() : false);
                if (dialPadFlags != 0) {
                    dirtyFlags |= dialPadVisibleValue ? 0x200L : 0x100L;
                }
                // The hide button is visible only while the dial pad is visible.
                mboundView2Visibility = dialPadVisibleValue ? 0 : 8;
            } else {
                mboundView2Visibility = 0;
            }
        } else {
            mboundView1Listener = null;
            mboundView2Listener = null;
            secondContactName = null;
            secondContact = null;
            firstContact = null;
            firstContactName = null;
            mboundView2Visibility = 0;
            oneContactVisibility = 0;
            twoContactsVisibility = 0;
        }

        // Each write uses the same mask as its read above. A value is pushed only when it was
        // computed in this pass, so the placeholder nulls and zeros never reach the views.
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.setOnClick(endCallButton, mboundView1Listener, true);
            // The two sub-bindings take the same view model through differently named setters.
            oneContactBinding.setCallViewModel(ongoingCallViewModel);
            twoContactsBinding.setCallState(ongoingCallViewModel);
            BindingAdapters.setOnClick(mboundView2, mboundView2Listener, true);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            oneContactBinding.getRoot().setVisibility(oneContactVisibility);
            twoContactsBinding.getRoot().setVisibility(twoContactsVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            twoContactsBinding.setSecondContact(secondContact);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            twoContactsBinding.setSecondCallerName(secondContactName);
        }
        // The ongoing contact and primary label go to both layouts, so whichever layout becomes
        // visible when the call count changes already holds current data.
        if ((dirtyFlags & 0xc1L) != 0) {
            oneContactBinding.setContact(firstContact);
            twoContactsBinding.setFirstContact(firstContact);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // In the one-contact layout the primary label is passed in as the phone number.
            oneContactBinding.setPhoneNumber(firstContactName);
            twoContactsBinding.setFirstCallerName(firstContactName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            mboundView2.setVisibility(mboundView2Visibility);
        }
        // The children are flushed on every pass and only after their variables were set above, so
        // the new values reach their views in this same pass.
        ViewDataBinding.executeBindingsOn(oneContactBinding);
        ViewDataBinding.executeBindingsOn(twoContactsBinding);
    }

    /**
     * Click listener for the end-call button. It forwards the click to onClickHangup of the view
     * model it was last given.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private OngoingCallViewModel value;
        public FirstClickListener setValue(OngoingCallViewModel value) {
            this.value = value;
            // A null model returns null, so executeBindings attaches no listener rather than one
            // holding no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickHangup(arg0);
        }
    }
    /**
     * The dial-pad hide button uses the same forwarding scheme and calls onClickDialPadHide.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private OngoingCallViewModel value;
        public SecondClickListener setValue(OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickDialPadHide(arg0);
        }
    }

    @Override
    public void setOngoingCallViewModel(@Nullable OngoingCallViewModel OngoingCallViewModel) {
        this.ongoingCallViewModel = OngoingCallViewModel;
        synchronized(this) {
            // 0x40 makes every view-model-dependent mask match on the next pass, so all six
            // observables are re-read and re-registered against the new model.
            dirtyFlags |= 0x40L;
        }
        // Observers are notified under variable id 61, the same id setVariable accepts, and then a
        // pass is scheduled.
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so both included layouts observe with the same lifecycle owner as
        // this binding.
        this.oneContactBinding.setLifecycleOwner(lifecycleOwner);
        this.twoContactsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the value was not applied.
        if (61 == variableId) {
            setOngoingCallViewModel((OngoingCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
