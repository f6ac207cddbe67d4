package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for stickyheadersrecyclerview's StickyRecyclerHeadersDecoration (served only against
 * the old support RecyclerView, so rewritten for androidx), for a vertical list: leaves room above
 * the first item of each header group and draws its header there; the header of the group at the
 * top stays pinned to the top until the next group's header pushes it up.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
  @SuppressWarnings("rawtypes")
  private final StickyRecyclerHeadersAdapter adapter;
  private final Map<Long, View> headers = new HashMap<>();

  @SuppressWarnings("rawtypes")
  public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
      outRect.top = getHeaderView(parent, position).getHeight();
    }
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int pinnedBottom = Integer.MAX_VALUE;
    for (int i = parent.getChildCount() - 1; i >= 0; i--) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
        continue;
      }
      boolean first = i == 0;
      if (!first && !startsGroup(position)) {
        continue;
      }
      View header = getHeaderView(parent, position);
      int top = child.getTop() - header.getHeight();
      if (first) {
        // pinned to the top, pushed up by the next group's header below it
        top = Math.max(parent.getPaddingTop(), top);
        top = Math.min(top, pinnedBottom - header.getHeight());
      }
      canvas.save();
      canvas.translate(parent.getPaddingLeft(), top);
      header.draw(canvas);
      canvas.restore();
      pinnedBottom = top;
    }
  }

  /** The header view of the item at position, made and bound once per header id. */
  @SuppressWarnings("unchecked")
  private View getHeaderView(RecyclerView parent, int position) {
    long id = adapter.getHeaderId(position);
    View header = headers.get(id);
    if (header == null) {
      RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
      adapter.onBindHeaderViewHolder(holder, position);
      header = holder.itemView;
      headers.put(id, header);
    }
    if (header.getLayoutParams() == null) {
      header.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
    int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    header.measure(
        ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width),
        ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    return header;
  }

  private boolean startsGroup(int position) {
    long id = adapter.getHeaderId(position);
    return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
  }
}
