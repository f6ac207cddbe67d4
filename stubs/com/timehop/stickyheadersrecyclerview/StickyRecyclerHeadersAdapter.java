package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for stickyheadersrecyclerview's StickyRecyclerHeadersAdapter (served only against the
 * old support RecyclerView, so rewritten for androidx): the adapter side of
 * {@link StickyRecyclerHeadersDecoration}. Items with the same header id share one header; a
 * negative id means no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
  long getHeaderId(int position);

  VH onCreateHeaderViewHolder(ViewGroup parent);

  void onBindHeaderViewHolder(VH holder, int position);

  int getItemCount();
}
