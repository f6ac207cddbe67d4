/*
 * Contract for a main-screen tab. It builds its view from an inflater, a container and the shared
 * MainViewModel, and it reports its layout resource.
 */
package com.mj.callapp.ui.gui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public interface MainTabContent {

    View createView(LayoutInflater inflater, ViewGroup container, MainViewModel viewModel);

    @LayoutRes
    int getLayoutId();

}
