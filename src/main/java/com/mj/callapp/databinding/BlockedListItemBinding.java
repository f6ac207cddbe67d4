/*
 * Declares the binding type for the blocked_list_item layout. A subclass constructor passes in
 * eight views, which are kept as final public references, and a set of @Bindable fields holds the
 * row's data. Each field has a concrete getter here that only reads the stored value, paired with
 * an abstract setter that a concrete subclass must implement. The static inflate and bind
 * factories get the binding from ViewDataBinding using this layout's id, fill in the default
 * DataBindingComponent when the caller gives none, and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter;
import com.mj.callapp.ui.gui.recents.OnCallClickListener;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class BlockedListItemBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat row;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView unblockIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View divider;

    @Bindable
    protected BlockedNumbersAdapter recentCall;

    @Bindable
    protected OnCallClickListener contact;

    @Bindable
    protected int count;

    @Bindable
    protected Uri photoUri;

    @Bindable
    protected String number;

    @Bindable
    protected String displayName;

    @Bindable
    protected boolean mIsMissed;

    @Bindable
    protected int callType;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String dateText;

    @Bindable
    protected int unreadCount;

    @Bindable
    protected int index;

    @Bindable
    protected boolean mIsBlocked;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields
     * from it. Each view is stored in a final field, so it is fixed for the life of the binding,
     * and callers are expected to pass non-null views, as annotated.
     */
    protected BlockedListItemBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                   @NonNull AppCompatImageView avatarIcon, @NonNull AvatarImageView avatar, @NonNull AppCompatTextView nameText,
                                   @NonNull LinearLayoutCompat row,
                                   @NonNull ConstraintLayout root, @NonNull AppCompatImageView unblockIcon,
                                   @NonNull RelativeLayout container, @NonNull View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarIcon = avatarIcon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.row = row;
        this.root = root;
        this.unblockIcon = unblockIcon;
        this.container = container;
        this.divider = divider;
    }

    /**
     * Takes the default component and goes through the two-argument overload, which inflates with
     * a null parent and attachToRoot false. The returned root view is therefore not added to any
     * parent.
     */
    @NonNull
    public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root lets the inflater use the parent's layout params, and with attachToRoot true
     * the inflated view is also added to root.
     */
    @NonNull
    public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
    ) {
        // The cast throws ClassCastException if the binding that ViewDataBinding produces for
        // R.layout.blocked_list_item is not a BlockedListItemBinding.
        return (BlockedListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.blocked_list_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BlockedListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.blocked_list_item, null, false, component);
    }

    /**
     * For a view tree already inflated from blocked_list_item. Passes the default component to the
     * two-argument bind.
     */
    public static BlockedListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BlockedListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BlockedListItemBinding) ViewDataBinding.bind(component, view, R.layout.blocked_list_item);
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public Uri getPhotoUri() {
        return photoUri;
    }

    public abstract void setPhotoUri(@Nullable Uri photoUri);

    @Nullable
    public String getNumber() {
        return number;
    }

    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getDateText() {
        return dateText;
    }

    public abstract void setDateText(@Nullable String dateText);

    public int getIndex() {
        return index;
    }

    public abstract void setIndex(int index);

    public int getUnreadCount() {
        return unreadCount;
    }

    public abstract void setUnreadCount(int unreadCount);

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    /**
     * Reads mIsBlocked, and the matching setter is setBlocked.
     */
    public boolean isBlocked() {
        return mIsBlocked;
    }

    public abstract void setBlocked(boolean blocked);

    @Nullable
    public OnCallClickListener getContact() {
        return contact;
    }

    public abstract void setContact(@Nullable OnCallClickListener contact);

    public boolean isMissed() {
        return mIsMissed;
    }

    public abstract void setMissed(boolean missed);

    public int getCount() {
        return count;
    }

    public abstract void setCount(int count);

    public int getCallType() {
        return callType;
    }

    public abstract void setCallType(int callType);

    @Nullable
    public BlockedNumbersAdapter getRecentCall() {
        return recentCall;
    }

    public abstract void setRecentCall(@Nullable BlockedNumbersAdapter recentCall);
}
