/*
 * Binds a CanadianSmsPurchaseViewModel held in chatItem to a scrolling purchase card. It sets the
 * price, expiry and body texts and the send button label, wires three click targets, and shows or
 * hides the status text, count text and progress bar. Setting the item, or a change in any of its
 * six observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock, re-reads only the observables whose masks are hit,
 * re-registers them in slots 0 to 5, and pushes the values to the views.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public class ChatPurchaseBinding extends ChatPurchaseSmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slot in the bindings
        // array; slots 9 to 12 follow the nine bound views at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_purchase_RL, 9);
        sViewsWithIds.put(R.id.chat_purchase_title_text, 10);
        sViewsWithIds.put(R.id.chat_purchase_image_RL, 11);
        sViewsWithIds.put(R.id.bubble, 12);
    }
    // views
    @NonNull
    private final ScrollView mRootScrollView;
    // variables
    private CancelClickListener mCancelListener;
    private SmsClickListener mSmsListener;
    private PurchaseClickListener mPurchaseListener;
    /**
     * Bit map: 0x1 isStartTextingLoading, 0x2 buttonText, 0x4 validTillText, 0x8 priceText, 0x10
     * subtitleLabel, 0x20 isLoading (registration slots 0 to 5 as powers of two), 0x40 the
     * chatItem variable, 0x80 a full invalidation; it starts at -1, so every bit is set until the
     * constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ChatPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 13 views into an array indexed by the slots the private
        // constructor reads, and uses sViewsWithIds to find the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots that updateRegistration may use, matching cases
        // 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // mapBindings needed the layout tags only to find these views; clearing them frees each
        // view's tag once the views are held in fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.countText.setTag(null);
        this.mRootScrollView = (android.widget.ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        this.progressBar.setTag(null);
        this.sendButton.setTag(null);
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Binds every view once even if chatItem is never set; with no item, the count text shows
        // and the status text is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so the next pass refreshes
                // every view no matter which observables changed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit recorded since the last executeBindings counts as pending, because that
            // method resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only variable id accepted here; any other id returns false so the caller knows
        // the value was not applied, and a value of the wrong type makes the cast throw.
        if (61 == variableId) {
            setChatItem((CanadianSmsPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatItem(@Nullable CanadianSmsPurchaseViewModel ChatItem) {
        this.chatItem = ChatItem;
        synchronized(this) {
            // 0x40 appears in every mask in executeBindings, so a new item rebinds all texts,
            // listeners and visibilities and re-registers all six observables against that item.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // maps back to one observable of chatItem: 0 isStartTextingLoading, 1 buttonText, 2
        // validTillText, 3 priceText, 4 subtitleLabel, 5 isLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagZero((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSmsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeExpiryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBodyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFlagFive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagZero(androidx.databinding.ObservableBoolean Object, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableBoolean and ObservableField send
        // from set, marks a bit; returning true lets the base class schedule a rebind, and the
        // five handlers below follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsText(androidx.databinding.ObservableField<java.lang.String> Object, int fieldId) {
        // Bit 0x2 reaches only the 0xc2 blocks, so a new button text rewrites sendButton alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiryText(androidx.databinding.ObservableField<java.lang.String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyText(androidx.databinding.ObservableField<java.lang.String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagFive(androidx.databinding.ObservableBoolean Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CanadianSmsPurchaseViewModel chatItem = this.chatItem;
        int countTextVisibility = 0;
        int statusTextVisibility = 0;
        CancelClickListener viewModelOnStartTextingClickChatItem = null;
        SmsClickListener viewModelOnMoreInfoClickChatItem = null;
        PurchaseClickListener viewModelOnPurchaseClickChatItem = null;
        java.lang.String buttonTextGet = null;
        java.lang.String expiryText = null;
        java.lang.String chatItemPriceTextGet = null;
        java.lang.String bodyText = null;
        boolean chatItemIsLoadingGet = false;

        // Each block below reads its observable only when its own bit, 0x40 or 0x80 is set.
        // Example: a set on buttonText gives 0x2, so only the 0xc2 block runs and only
        // sendButton's text changes.
        if ((dirtyFlags & 0xffL) != 0) {
            long startTextingDirtyFlags = dirtyFlags & 0xc1L;
            if (startTextingDirtyFlags != 0) {
                ObservableBoolean isStartTextingLoading = null;
                if (chatItem != null) {
                    // read chatItem.isStartTextingLoading
                    isStartTextingLoading = chatItem.getIsStartTextingLoading();
                }
                // Slot 0 now watches the current item's flag, so after chatItem is replaced the
                // old item's flag no longer drives this binding.
                updateRegistration(0, isStartTextingLoading);

                boolean chatItemIsStartTextingLoadingGet = false;
                if (isStartTextingLoading != null) {
                    // read chatItem.isStartTextingLoading.get()
                    chatItemIsStartTextingLoadingGet = isStartTextingLoading.get();
                }
                boolean startTextingLoading = ViewDataBinding.safeUnbox(chatItemIsStartTextingLoadingGet);
                boolean chatItemIsStartTextingLoadingGetBoolean = !chatItemIsStartTextingLoadingGet;
                if (startTextingDirtyFlags != 0) {
                    if (startTextingLoading) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Starts at GONE and becomes VISIBLE only when loading is false, so countText and
                // statusText never show together; with no chatItem the flag reads false, so
                // countText shows.
                countTextVisibility = View.GONE;
                // the status text shows while texting is starting, the count text otherwise
                statusTextVisibility = startTextingLoading ? View.VISIBLE : View.GONE;
                boolean startTextingIdle = ViewDataBinding.safeUnbox(chatItemIsStartTextingLoadingGetBoolean);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (startTextingIdle) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (startTextingIdle) {
                    countTextVisibility = View.VISIBLE;
                }
            }
            // The three listener objects are created once and reused, with only their item
            // swapped; with no chatItem the locals stay null, and the three views lose their click
            // listeners.
            if ((dirtyFlags & 0xc0L) != 0 && chatItem != null) {
                // read (chatItem::onPurchaseClick)
                viewModelOnPurchaseClickChatItem = (((mPurchaseListener == null) ? (mPurchaseListener = new PurchaseClickListener()) : mPurchaseListener).setValue(chatItem));
                // read (chatItem::onMoreInfoClick)
                viewModelOnMoreInfoClickChatItem = (((mSmsListener == null) ? (mSmsListener = new SmsClickListener()) : mSmsListener).setValue(chatItem));
                // read (chatItem::onStartTextingClick)
                viewModelOnStartTextingClickChatItem = (((mCancelListener == null) ? (mCancelListener = new CancelClickListener()) : mCancelListener).setValue(chatItem));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<java.lang.String> buttonText = null;
                if (chatItem != null) {
                    // read chatItem.getButtonText()
                    buttonText = chatItem.getButtonText();
                }
                updateRegistration(1, buttonText);

                if (buttonText != null) {
                    // read chatItem.getButtonText().get()
                    buttonTextGet = buttonText.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<java.lang.String> chatItemValidTillText = null;
                if (chatItem != null) {
                    // read chatItem.validTillText
                    chatItemValidTillText = chatItem.getValidTillText();
                }
                updateRegistration(2, chatItemValidTillText);

                java.lang.String validTillGetValue = chatItemValidTillText != null ? chatItemValidTillText.get() : null;
                // The expiry string is formatted even when validTillText is missing, with null
                // passed as its argument.
                expiryText = subtitleText.getResources().getString(R.string.purchase_sms_expiry, validTillGetValue);
            }
            if ((dirtyFlags & 0xd8L) != 0) {
                ObservableField<java.lang.String> priceText = null;
                ObservableField<java.lang.String> subtitleLabel = null;
                if (chatItem != null) {
                    // read chatItem.getPriceText()
                    priceText = chatItem.getPriceText();
                    // read chatItem.getSubtitleLabel()
                    subtitleLabel = chatItem.getSubtitleLabel();
                }
                updateRegistration(3, priceText);
                updateRegistration(4, subtitleLabel);

                if (priceText != null) {
                    // read chatItem.getPriceText().get()
                    chatItemPriceTextGet = priceText.get();
                }
                java.lang.String subtitleLabelGet = subtitleLabel != null ? subtitleLabel.get() : null;
                // Example: a change to subtitleLabel sets 0x10, which hits 0xd8 and rebuilds
                // bodyText for countText but misses 0xc8, so titleText, which shows the price
                // alone, keeps its value.
                bodyText = countText.getResources().getString(R.string.purchase_sms_body, chatItemPriceTextGet, subtitleLabelGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean isLoading = null;
                if (chatItem != null) {
                    // read chatItem.isLoading
                    isLoading = chatItem.getIsLoading();
                }
                updateRegistration(5, isLoading);

                if (isLoading != null) {
                    // read chatItem.isLoading.get()
                    chatItemIsLoadingGet = isLoading.get();
                }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, chatItemPriceTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, expiryText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // descriptionText forwards to onMoreInfoClick, sendButton to onPurchaseClick and
            // cancelButton to onStartTextingClick.
            this.descriptionText.setOnClickListener(viewModelOnMoreInfoClickChatItem);
            this.sendButton.setOnClickListener(viewModelOnPurchaseClickChatItem);
            this.cancelButton.setOnClickListener(viewModelOnStartTextingClickChatItem);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.countText.setVisibility(countTextVisibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0xd8L) != 0) {
            TextViewBindingAdapter.setText(this.countText, bodyText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Follows isLoading, which stays false when there is no item or no observable.
            BindingAdapters.setVisibleOrGone(this.progressBar, chatItemIsLoadingGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.sendButton, buttonTextGet);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * The item captured at the last bind; each click is forwarded to its onStartTextingClick.
         */
        private CanadianSmsPurchaseViewModel value;
        public CancelClickListener setValue(CanadianSmsPurchaseViewModel value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the view's listener, so onClick
            // never runs without an item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartTextingClick(arg0); 
        }
    }
    /**
     * Same pattern as CancelClickListener, forwarding clicks to onMoreInfoClick.
     */
    public static class SmsClickListener implements android.view.View.OnClickListener{
        private CanadianSmsPurchaseViewModel value;
        public SmsClickListener setValue(CanadianSmsPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreInfoClick(arg0); 
        }
    }
    /**
     * Same pattern as CancelClickListener, forwarding clicks to onPurchaseClick.
     */
    public static class PurchaseClickListener implements android.view.View.OnClickListener{
        private CanadianSmsPurchaseViewModel value;
        public PurchaseClickListener setValue(CanadianSmsPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPurchaseClick(arg0); 
        }
    }

}
