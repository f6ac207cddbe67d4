/*
 * Binds one recents row. Each observed setter stores its value, sets a dirty bit under the
 * instance lock, notifies that property id and requests a rebind; executeBindings later takes and
 * clears the bits and pushes only the matching values into the avatar and name views. A tap on
 * iconView goes through the ClickCallback built in the constructor to handleClick, which hands
 * recent the view, label and rowCount. Subtitle, recentDetails, hidden and totalCount are only
 * stored, with no dirty bit or rebind. The constructor ends with invalidateAll, so the first pass
 * applies every view update and attaches the click listener.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.recents.BlockedListAdapter;
import com.mj.callapp.ui.gui.recents.OnCallClickListener;
import com.mj.callapp.ui.view.AvatarImageView;

public class RecentsItemBinding2 extends BlockedListMjbItemBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids of views without binding expressions to slots 4 to 7 of the bindings array; slots 0
     * to 3 hold the root layout, avatar, name text and icon, found by their tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2000
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        viewIds.put(R.id.rl, 4);
        viewIds.put(R.id.outside_imageview1, 5);
        viewIds.put(R.id.contactNames, 6);
        viewIds.put(R.id.view, 7);
    }

    public RecentsItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: four tagged views plus the four ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private RecentsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle; the casts
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AvatarImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (LinearLayoutCompat) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (View) bindings[7]
        );
        // Clears the tags mapBindings used to locate the four bound views.
        this.iconView.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    // Callback Impls
    @Override
    public final void handleClick(int callbackArg_0, View view) {
        // localize variables for thread safety
        int recentUserHandle = rowCount;
        // recent
        BlockedListAdapter recent = this.recent;
        // Copies rowCount, recent and label into locals so one click works on a single set of
        // values even if a setter runs meanwhile.
        String labelJavaLangString = label;
        // recent != null
        boolean recentJavaLangObjectNull = false;

        recentJavaLangObjectNull = (recent) != (null);
        // With no recent set, the click is dropped.
        if (recentJavaLangObjectNull) {
            recent.notifyBlockClicked(view, labelJavaLangString, recentUserHandle);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a setter running
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri recentAvatarUri = avatarUri;
        String recentNumber = number;
        String recentName = name;
        boolean recentSelected = selected;
        int recentUnreadCount = unreadCount;
        int recentStatusIcon = statusIcon;

        // 0x2000 is the bit set by invalidateAll()
        if ((dirtyFlags & 0x2000L) != 0) {
            // The listener never changes, so it is attached only on a full invalidation.
            this.iconView.setOnClickListener(clickListener);
        }
        // Each mask is one setter's bit plus 0x2000: 0x80 selected, 0x2 number, 0x1000 statusIcon,
        // 0x200 unreadCount, 0x1 avatarUri, 0x10 name. After setName alone the flags are 0x10 and
        // only the 0x2010 test passes, so just nameText is updated. The bits of setRecent (0x400),
        // setLabel (0x800) and setRowCount (0x4) match no mask; handleClick reads those values
        // directly.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.avatar.setAvatarIndicator(recentSelected);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.avatar.setAvatarInitials(recentNumber);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.avatar.setAvatarInitialsBgAlpha(recentStatusIcon);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.avatar.setAvatarInitialsBgColorRes(recentUnreadCount);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            this.avatar.setAvatarUri(recentAvatarUri);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, recentName);
        }
    }

    @Override
    public void setRecent(@Nullable BlockedListAdapter Recent) {
        this.recent = Recent;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAvatarUri(@Nullable Uri AvatarUri) {
        this.avatarUri = AvatarUri;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setNumber(@Nullable String Number) {
        this.number = Number;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setStatusIcon(int StatusIcon) {
        this.statusIcon = StatusIcon;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setUnreadCount(int UnreadCount) {
        this.unreadCount = UnreadCount;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Only stored: no dirty bit, property notice or rebind, and executeBindings reads no
        // subtitle.
        this.subtitle = subtitle;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setRecentDetails(@Nullable OnCallClickListener RecentDetails) {
        this.recentDetails = RecentDetails;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void setRowCount(int RowCount) {
        this.rowCount = RowCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by the same ids the setters notify, and unknown ids return false. The int and
        // boolean variables are unboxed by the casts, so a null for ids 48, 51, 16, 15, 29 or 27
        // throws NullPointerException.
        boolean variableSet = true;
        if (12 == variableId) {
            setAvatarUri((Uri) variable);
        }
        else if (14 == variableId) {
            setNumber((String) variable);
        }
        else if (48 == variableId) {
            setRowCount((Integer) variable);
        }
        else if (29 == variableId) {
            setHidden((Boolean) variable);
        }
        else if (13 == variableId) {
            setName((String) variable);
        }
        else if (51 == variableId) {
            setTotalCount((Integer) variable);
        }
        else if (28 == variableId) {
            setRecentDetails((OnCallClickListener) variable);
        }
        else if (27 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (18 == variableId) {
            setSubtitle((String) variable);
        }
        else if (16 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (2 == variableId) {
            setRecent((BlockedListAdapter) variable);
        }
        else if (5 == variableId) {
            setLabel((String) variable);
        }
        else if (15 == variableId) {
            setStatusIcon((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x2000, so pending bits are dropped; every mask includes
            // 0x2000, so the next pass still redoes every view update.
            mDirtyFlags = 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no local fields (count 0 in the constructor).
        return false;
    }
}
