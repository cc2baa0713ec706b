package com.lenovo.smartshoes.views.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Your adapter should implement this interface.
 * 
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	
	/**
	 * getHeaderView is similar to {@link android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)}
	 * but is meant for the section headers.
	 * @see #getView(int, android.view.View, android.view.ViewGroup) 
	 * 
	 * @param position The position of the item within the adapter's data set of the item whose header view we want.
	 * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and 
	 * of an appropriate type before using. If it is not possible to convert this view to display the correct data, 
	 * this method can create a new view. Heterogeneous lists can specify their number of view types, so that this View
	 * is always of the right type (see {@link android.widget.Adapter#getViewTypeCount()}).
	 * @param parent The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);
	
	/**
	 * Similar to {@link android.widget.Adapter#getItemId(int)} but only for the section headers.
	 * @param position The position of the item within the adapter's data set of the item whose header id we want.
	 * @return The id of the header for at the specified position.
	 */
	public long getHeaderId(int position);
	
}
