// Stand-in for the StickyListHeaders library's list view: a ListView whose rows carry their section's header, with the top section's header pinned above.
package com.lenovo.smartshoes.views.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                boolean currentlySticky);
    }

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mRowAdapter.notifyDataSetChanged();
            clearSticky();
            updateSticky();
        }

        @Override
        public void onInvalidated() {
            mRowAdapter.notifyDataSetInvalidated();
            clearSticky();
        }
    };

    private View mSticky;
    private Long mStickyId;
    private int mStickyPosition = -1;
    private int mStickyOffset;
    private boolean mAreHeadersSticky = true;
    private boolean mDrawingListUnderStickyHeader = true;

    private OnHeaderClickListener mOnHeaderClickListener;
    private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
    private OnStickyHeaderOffsetChangedListener mOnStickyHeaderOffsetChangedListener;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mList = new ListView(context);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateSticky();
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        clearSticky();
        mList.setAdapter(adapter == null ? null : mRowAdapter);
        updateSticky();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mOnStickyHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        mOnStickyHeaderOffsetChangedListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mList.setEmptyView(emptyView);
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        requestLayout();
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        clearSticky();
        updateSticky();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (mList != null) {
            mList.setVerticalScrollBarEnabled(enabled);
        }
    }

    /**
     * The real library scrolls with smoothScrollToPositionFromTop, offset by the sticky header's
     * height, so the item lands below the pinned header; this stub passes the position straight to
     * the ListView, so the target item can end up behind the sticky header.
     */
    public void smoothScrollToPosition(int position) {
        mList.smoothScrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mDrawingListUnderStickyHeader && mSticky != null && mSticky.getVisibility() == View.VISIBLE) {
            mList.layout(0, mSticky.getMeasuredHeight(), right - left, bottom - top);
        }
        updateSticky();
    }

    private boolean startsSection(int position) {
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    private void clearSticky() {
        if (mSticky != null) {
            mSticky.setVisibility(View.GONE);
        }
        mStickyId = null;
        mStickyPosition = -1;
    }

    /** Pins the header of the first visible item's section, pushed up by the next section's header. */
    private void updateSticky() {
        if (mAdapter == null || mAdapter.getCount() == 0 || !mAreHeadersSticky || mList.getChildCount() == 0) {
            clearSticky();
            return;
        }
        int first = mList.getFirstVisiblePosition();
        if (first >= mAdapter.getCount()) {
            return;
        }
        long headerId = mAdapter.getHeaderId(first);
        if (mStickyId == null || mStickyId != headerId) {
            View old = mSticky;
            mSticky = mAdapter.getHeaderView(first, old, this);
            if (mSticky != old) {
                if (old != null) {
                    removeView(old);
                }
                addView(mSticky, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mSticky.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHeaderClickListener != null && mStickyId != null) {
                            mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v,
                                    mStickyPosition, mStickyId, true);
                        }
                    }
                });
            }
            mSticky.setVisibility(View.VISIBLE);
            mStickyId = headerId;
            mStickyPosition = first;
            if (mOnStickyHeaderChangedListener != null) {
                mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, mSticky, first, headerId);
            }
        }
        int offset = 0;
        int stickyHeight = mSticky.getHeight();
        for (int i = 1; i < mList.getChildCount(); i++) {
            if (startsSection(first + i)) {
                int top = mList.getChildAt(i).getTop() + mList.getTop();
                if (top < stickyHeight) {
                    offset = top - stickyHeight;
                }
                break;
            }
        }
        if (offset != mStickyOffset) {
            mStickyOffset = offset;
            mSticky.setTranslationY(offset);
            if (mOnStickyHeaderOffsetChangedListener != null) {
                mOnStickyHeaderOffsetChangedListener.onStickyHeaderOffsetChanged(this, mSticky, offset);
            }
        }
    }

    /** A list row: the section header when the item starts a section, then the item itself. */
    private static class Row extends LinearLayout {
        View mHeader;
        View mItem;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View header, View item) {
            if (mItem != item) {
                if (mItem != null) {
                    removeView(mItem);
                }
                mItem = item;
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (header != null && mHeader != header) {
                if (mHeader != null) {
                    removeView(mHeader);
                }
                mHeader = header;
                addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (mHeader != null) {
                mHeader.setVisibility(header != null ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Hands the app's adapter to the ListView one row per item, so positions index its data directly. */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            View item = mAdapter.getView(position, row.mItem, row);
            View header = null;
            if (startsSection(position)) {
                header = mAdapter.getHeaderView(position, row.mHeader, row);
                final long headerId = mAdapter.getHeaderId(position);
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHeaderClickListener != null) {
                            mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, position,
                                    headerId, false);
                        }
                    }
                });
            }
            row.set(header, item);
            return row;
        }
    }
}
