/*
 * Binds the call_rating_activity layout. It holds the FrameLayout container and a bindable
 * MelvaNixViewModel kept in the feedback field. Instances come from inflate or bind, and
 * setFeedback, left abstract here, supplies the model. Overloads without a binding component pass
 * DataBindingUtil's default to the deprecated ones.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;

public abstract class MelvaNixActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * Null until setFeedback stores a model. getFeedback returns the field as it is.
     */
    @Bindable
    protected MelvaNixViewModel feedback;

    /**
     * The subclass supplies the container view. It is final and is assigned only here.
     */
    protected MelvaNixActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @Nullable
    public MelvaNixViewModel getFeedback() {
        return feedback;
    }

    public abstract void setFeedback(@Nullable MelvaNixViewModel feedback);

    @NonNull
    public static MelvaNixActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MelvaNixActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MelvaNixActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All four factory methods name R.layout.call_rating_activity, so a change of layout must
        // be made in each of them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_rating_activity, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static MelvaNixActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned view is not yet part of any
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_rating_activity,
                null, false, bindingComponent);
    }

    public static MelvaNixActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MelvaNixActivityBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Casts the base-typed result of ViewDataBinding.bind. A binding of another class causes
        // ClassCastException.
        return (MelvaNixActivityBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.call_rating_activity);
    }
}
