/*
 * Binds the phones list layout, which exposes only its RecyclerView and declares no bindable
 * variables, so the binding holds no state beyond that view reference. inflate creates the views
 * from R.layout.phones_list_fragment and bind wraps an existing view, with the short overloads
 * adding DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;

public abstract class PhonesListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected PhonesListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so this stays the same RecyclerView object for the binding's life.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PhonesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhonesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false leaves it for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhonesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhonesListFragmentBinding>inflateInternal(inflater, R.layout.phones_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhonesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhonesListFragmentBinding>inflateInternal(inflater, R.layout.phones_list_fragment, null, false, component);
  }

  public static PhonesListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhonesListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from phones_list_fragment.
    return (PhonesListFragmentBinding)bind(component, view, R.layout.phones_list_fragment);
  }
}
