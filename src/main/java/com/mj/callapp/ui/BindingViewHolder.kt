/*
 * RecyclerView holder that keeps a data-binding object and uses its root view as the item view.
 */
package com.mj.callapp.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
