package com.mj.callapp;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for the data binding build.
 */
@BindingBuildInfo
public class DataBindingRoot {
}
