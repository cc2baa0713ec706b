/*
 * List adapter that binds Fashion items to rows showing a picture, fetched through BitmapUtils
 * from UrlConfig.TRENDS_PIC plus the item id, and the item's abstract text. The list comes from
 * the constructor or is swapped wholesale by setdate, and it must not be null because getCount
 * reads its size.
 */
package com.lenovo.smartshoes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.utils.BitmapUtils;

import java.util.ArrayList;

public class MyFashionAdapter extends BaseAdapter {
	Context context;
	ArrayList<Fashion> FashionList;

	public MyFashionAdapter(Context context, ArrayList<Fashion> FashionList) {
		this.context = context;
		this.FashionList = FashionList;
	}

	/**
	 * Replaces the list reference rather than merging, then refreshes the view.
	 */
	public void setdate(ArrayList<Fashion> FashionList) {
		this.FashionList = FashionList;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		return FashionList.size();
	}

	@Override
	public Object getItem(int position) {
		return FashionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fashionlist_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.ImageView = (ImageView) convertView.findViewById(R.id.image_back);
			viewHolder.text = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The ImageView tag holds the last URL requested for it, so a recycled row already showing
		// this item's picture skips a second fetch; for example, an item with id 7 is keyed by
		// TRENDS_PIC followed by 7.
		if (viewHolder.ImageView.getTag() == null
				|| !viewHolder.ImageView.getTag().equals(
						UrlConfig.TRENDS_PIC + FashionList.get(position).getId())) {
			BitmapUtils.getImage(viewHolder.ImageView,
					UrlConfig.TRENDS_PIC + FashionList.get(position).getId());
			viewHolder.ImageView.setTag(UrlConfig.TRENDS_PIC
					+ FashionList.get(position).getId());
		}
		viewHolder.text.setText("" + FashionList.get(position).getAbstracts());

		return convertView;
	}

	class ViewHolder {
		ImageView ImageView;
		TextView text;

	}

}
