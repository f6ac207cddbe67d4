/*
 * Wraps an inflated sms_purchase_state tree and resolves four LinearLayout children by id once, in
 * the private constructor. inflate and bind are the only ways to create an instance, and inflate
 * ends in bind.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralretra.mobile.R;

/**
 * View binding for R.layout.sms_purchase_state: the views the chat list's purchase flow shows and
 * hides through MainApplication.binding (purchase and loading layouts, the disclaimer before and
 * after a purchase).
 */
public final class SmsPurchaseStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout purchaseLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout disclaimerView;

    @NonNull
    public final LinearLayout disclaimerView1;

    private SmsPurchaseStateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup happens once, so views that replace these in the tree later are not picked
        // up by the fields.
        this.purchaseLayout = rootView.findViewById(R.id.purchase_layout);
        this.loadingLayout = rootView.findViewById(R.id.loading_layout);
        this.disclaimerView = rootView.findViewById(R.id.disclaimer_view);
        this.disclaimerView1 = rootView.findViewById(R.id.disclaimer_view1);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsPurchaseStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand still lets parent supply layout
        // parameters. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.sms_purchase_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsPurchaseStateBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
        return new SmsPurchaseStateBinding((LinearLayout) rootView);
    }
}
