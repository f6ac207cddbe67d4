/*
 * Declares the binding type for the voicemail_list_item layout. A subclass constructor passes in
 * twenty-three views, kept as final public references, and @Bindable fields hold the item's data,
 * two kinds of click listener and a VoicemailPlayerViewModel. Each field has a getter here that
 * returns the stored value and an abstract setter that a concrete subclass must implement. The
 * static inflate and bind factories get the binding from ViewDataBinding using this layout's id,
 * use the default DataBindingComponent when none is given, and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.voicemail.VoicemailClickListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailItemClickListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class VoicemailListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final ConstraintLayout unreadContainer;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final LinearLayoutCompat detailsLayout;

    @NonNull
    public final RelativeLayout iconContainer;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AvatarImageView callerAvatar;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatImageView actionPlay;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final RelativeLayout playerContainer;

    @NonNull
    public final AppCompatTextView phoneNumber;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final CircularProgressView loadingProgress;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final AppCompatTextView voicemailText;

    @NonNull
    public final LinearLayoutCompat listItemRoot;

    @NonNull
    public final View divider;

    /**
     * Accessor names do not always match field names: getName reads mContactName, getIndex reads
     * mPosition and getActions reads mViewModel. When tracing a bound value, search by the field.
     */
    @Bindable
    protected String mSubtitle;

    @Bindable
    protected int mDuration;

    @Bindable
    protected int mPosition;

    @Bindable
    protected boolean mIsSelected;

    @Bindable
    protected String mDate;

    @Bindable
    protected String mContactName;

    @Bindable
    protected String mPhoneNumber;

    @Bindable
    protected String mTranscript;

    @Bindable
    protected String mLabel;

    @Bindable
    protected String mStatus;

    @Bindable
    protected VoicemailClickListener mContact;

    @Bindable
    protected VoicemailItemClickListener mVoicemail;

    @Bindable
    protected VoicemailPlayerViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
     * local fields. The twenty-three views follow in the declared order, and each is stored in the
     * final field of the same name. A subclass must pass them in this order, because only the
     * parameter types are checked.
     */
    protected VoicemailListItemBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull LinearLayout leftContainer, @NonNull RelativeLayout avatarContainer, @NonNull AvatarImageView avatar, @NonNull ConstraintLayout unreadContainer, @NonNull AppCompatTextView date, @NonNull LinearLayoutCompat detailsLayout, @NonNull RelativeLayout iconContainer, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name, @NonNull AvatarImageView callerAvatar, @NonNull ProgressBar loadingBar, @NonNull AppCompatImageView actionPlay, @NonNull AppCompatImageView statusIcon, @NonNull RelativeLayout playerContainer, @NonNull AppCompatTextView phoneNumber, @NonNull LinearLayout progressContainer, @NonNull CircularProgressView loadingProgress, @NonNull AppCompatTextView duration, @NonNull AppCompatTextView statusText, @NonNull SwipeLayout swipeLayout, @NonNull AppCompatTextView voicemailText, @NonNull LinearLayoutCompat listItemRoot, @NonNull View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.avatarContainer = avatarContainer;
        this.avatar = avatar;
        this.unreadContainer = unreadContainer;
        this.date = date;
        this.detailsLayout = detailsLayout;
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.name = name;
        this.callerAvatar = callerAvatar;
        this.loadingBar = loadingBar;
        this.actionPlay = actionPlay;
        this.statusIcon = statusIcon;
        this.playerContainer = playerContainer;
        this.phoneNumber = phoneNumber;
        this.progressContainer = progressContainer;
        this.loadingProgress = loadingProgress;
        this.duration = duration;
        this.statusText = statusText;
        this.swipeLayout = swipeLayout;
        this.voicemailText = voicemailText;
        this.listItemRoot = listItemRoot;
        this.divider = divider;
    }

    
    @NonNull
    public static VoicemailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static VoicemailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoicemailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if ViewDataBinding returns a binding for
        // R.layout.voicemail_list_item that is not a VoicemailListItemBinding.
        return (VoicemailListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_list_item, root, attachToRoot, component);
    }

    
    @Deprecated
    @NonNull
    public static VoicemailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VoicemailListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_list_item, null, false, component);
    }

    
    /**
     * Binds a view tree already inflated from voicemail_list_item, passing the default component
     * to the two-argument bind.
     */
    public static VoicemailListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicemailListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (VoicemailListItemBinding)ViewDataBinding.bind(component, view, R.layout.voicemail_list_item);
    }

    @Nullable
    public String getDate() {
        return this.mDate;
    }

    public abstract void setDate(@Nullable String p0);

    /**
     * Returns mContactName, and setName is the setter a subclass implements for the same value.
     */
    @Nullable
    public String getName() {
        return this.mContactName;
    }

    public abstract void setName(@Nullable String p0);

    @Nullable
    public String getSubtitle() {
        return this.mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String p0);

    /**
     * Returns mPosition rather than a field named index, and pairs with setIndex.
     */
    public int getIndex() {
        return this.mPosition;
    }

    public abstract void setIndex(int p0);

    public int getDuration() {
        return this.mDuration;
    }

    public abstract void setDuration(int p0);

    @Nullable
    public String getPhoneNumber() {
        return this.mPhoneNumber;
    }

    public abstract void setPhoneNumber(@Nullable String p0);

    @Nullable
    public VoicemailItemClickListener getVoicemail() {
        return this.mVoicemail;
    }

    public abstract void setVoicemail(@Nullable VoicemailItemClickListener p0);

    @Nullable
    public String getLabel() {
        return this.mLabel;
    }

    public abstract void setLabel(@Nullable String p0);

    /**
     * Paired with setSelected, which is an abstract method of this binding rather than
     * View.setSelected, since ViewDataBinding is not a View.
     */
    public boolean getIsSelected() {
        return this.mIsSelected;
    }

    public abstract void setSelected(boolean p0);

    @Nullable
    public String getTranscript() {
        return this.mTranscript;
    }

    public abstract void setTranscript(@Nullable String p0);

    @Nullable
    public String getStatus() {
        return this.mStatus;
    }

    public abstract void setStatus(@Nullable String p0);

    /**
     * Returns the VoicemailPlayerViewModel stored in mViewModel, and setActions is its setter.
     */
    @Nullable
    public VoicemailPlayerViewModel getActions() {
        return this.mViewModel;
    }

    public abstract void setActions(@Nullable VoicemailPlayerViewModel p0);

    @Nullable
    public VoicemailClickListener getContact() {
        return this.mContact;
    }

    public abstract void setContact(@Nullable VoicemailClickListener p0);
}
