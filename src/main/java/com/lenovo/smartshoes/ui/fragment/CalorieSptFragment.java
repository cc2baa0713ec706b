/*
 * Lists workout videos under sticky section headers, grouped into four categories read from local
 * storage. get() first checks the network. If the server returns a list, it stores any videos not
 * already saved and then reloads from the database. On a failure or with no network it reloads
 * from the database directly. getDb() splits the stored rows by tag into the four category lists
 * and joins them in a fixed order into CalorieSptList. That joined list feeds the adapter, the
 * item clicks and the scroll offsets of the four category labels. onCreateView must run before
 * get() or getDb(), because it creates the adapter and the DAO those methods use.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.StickListAdapter;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.CalorieSptDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.ui.activity.CalorieSptItemActivity;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersListView;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersListView.OnStickyHeaderOffsetChangedListener;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CalorieSptFragment extends Fragment implements OnItemClickListener,
OnHeaderClickListener, OnStickyHeaderOffsetChangedListener,
OnStickyHeaderChangedListener {
	private MenuButtonOnClik mMenuButtonListener;

	ImageView mMenuBtn ;
	StickListAdapter mAdapter ;
	private StickyListHeadersListView stickyList;
	TextView text1,text2,text3,text4 ;

	private DaoSession mDaoSession;
	private CalorieSptDao mCalorieSptDao;

	/**
	 * Holds the adapter's data in the order shaping, stretching, yoga, fat burning, so a list
	 * position maps directly to an entry here.
	 */
	ArrayList<CalorieSpt> CalorieSptList = new ArrayList<CalorieSpt>();
	/**塑形*/
	ArrayList<CalorieSpt> SptList_suxing = new ArrayList<CalorieSpt>();
	/**拉伸*/
	ArrayList<CalorieSpt> SptList_lashen = new ArrayList<CalorieSpt>();
	/**瑜伽*/
	ArrayList<CalorieSpt> SptList_yujia = new ArrayList<CalorieSpt>();
	/**燃脂*/
	ArrayList<CalorieSpt> SptList_ranzhi = new ArrayList<CalorieSpt>();

	public CalorieSptFragment(){

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.layout_calorie_spt, null);

		mMenuBtn = (ImageView)fragmentView.findViewById(R.id.image_back);

		mMenuBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button forwards to the listener from setMenuButtonClikListener, which
				// must be set before the view can be clicked.
				mMenuButtonListener.onButtonClik();
			}
		});
		mAdapter =new StickListAdapter(getActivity());
		stickyList = (StickyListHeadersListView) fragmentView.findViewById(R.id.my_sticklist);
		stickyList.setOnItemClickListener(this);
		stickyList.setOnHeaderClickListener(this);
		stickyList.setOnStickyHeaderChangedListener(this);
		stickyList.setOnStickyHeaderOffsetChangedListener(this);
		stickyList.setEmptyView(fragmentView.findViewById(R.id.empty));
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		stickyList.setAdapter(mAdapter);
		stickyList.setVerticalScrollBarEnabled(false);

		text1 = (TextView)fragmentView.findViewById(R.id.text1);
		text2 = (TextView)fragmentView.findViewById(R.id.text2);
		text3 = (TextView)fragmentView.findViewById(R.id.text3);
		text4 = (TextView)fragmentView.findViewById(R.id.text4);

		text1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stickyList.smoothScrollToPosition(0);
			}
		});
		
		text2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each label scrolls to where its category starts, which is the sum of the sizes
				// of the categories before it. For example, with 5 shaping and 3 stretching
				// videos, this label goes to position 5.
				stickyList.smoothScrollToPosition(SptList_suxing.size());
			}
		});
		
		text3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With 5 shaping and 3 stretching videos, the stretching block covers positions 5
				// to 7, so yoga starts at position 8.
				stickyList.smoothScrollToPosition(SptList_suxing.size()+SptList_lashen.size());
			}
		});
		
		text4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stickyList.smoothScrollToPosition(SptList_suxing.size()+SptList_lashen.size()+SptList_yujia.size());
			}
		});

		// The DAO is obtained once here, so it exists only after the view has been created.
		mDaoSession = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
		mCalorieSptDao = mDaoSession.getCalorieSptDao();


		return fragmentView;
	}


	/**
	 * Gets the video list from the server when a network is reported as available. In every other
	 * case it falls back to the local database, so the list is always rebuilt from stored rows.
	 */
	public void get(){
		if (isNetworkConnected(getActivity())) {
			AsyncHttpImpl.getInstance(getActivity()).GetVedioList(0, 0, 0, new IAsyncHttpResultCallback() {
				@Override
				public void onSuccess(Object response) {
					// A reply containing an HTML tag is not treated as data. In that case nothing
					// is stored and the list is not refreshed.
					if(response.toString().contains("<html>"))
					{}else{
						List<CalorieSpt> VidoeList = new ArrayList<CalorieSpt>();
						VidoeList =(ArrayList<CalorieSpt>)JSON.parseArray(response.toString(), CalorieSpt.class);

						// Each parsed video goes through SetDb, so videos already stored are not
						// inserted again. The list is then reloaded once, after all inserts.
						for(int i=0;i<VidoeList.size();i++){
							SetDb(VidoeList.get(i));
						}

						getDb();

					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(Object response) {
					getDb();
				}
			});
		} else {
			getDb();
		}
	}

	public void getDb(){
		// The callback can arrive after the fragment is detached, and the tag comparisons below
		// need the activity's resources, so the refresh is skipped then.
		if (getActivity() == null) {
			return;
		}

		QueryBuilder<CalorieSpt> localQueryBuilder = mCalorieSptDao.queryBuilder();
		Property[] arrayOfProperty = new Property[1];
		arrayOfProperty[0] = CalorieSptDao.Properties.Type;
		// Rows come back ordered by their Type column ascending, and each category keeps that
		// order.
		localQueryBuilder.orderAsc(arrayOfProperty);

		ArrayList<CalorieSpt> SptList_all = new ArrayList<CalorieSpt>();


		SptList_all = (ArrayList<CalorieSpt>)localQueryBuilder.list(); 

		// The category lists are emptied first, so repeated reloads don't build up duplicates.
		SptList_suxing.clear();
		SptList_lashen.clear();
		SptList_yujia.clear();
		SptList_ranzhi.clear();

		// Each row's tag is compared with four localized category names. A row that matches none
		// of them is left out of the list.
		for (int i=0;i<SptList_all.size();i++){
			if(SptList_all.get(i).getTag().equals(getActivity().getResources().getString(R.string.keep_shape))){
				SptList_suxing.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals(getActivity().getResources().getString(R.string.keep_stretch))){
				SptList_lashen.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals(getActivity().getResources().getString(R.string.keep_yoga))){
				SptList_yujia.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals(getActivity().getResources().getString(R.string.keep_fat_burn))){
				SptList_ranzhi.add(SptList_all.get(i));
			}
		}

		// The categories are joined in the same order the label scroll offsets assume.
		CalorieSptList.clear();

		CalorieSptList.addAll(SptList_suxing);
		CalorieSptList.addAll(SptList_lashen);
		CalorieSptList.addAll(SptList_yujia);
		CalorieSptList.addAll(SptList_ranzhi);



		mAdapter.setdate(CalorieSptList);
	}

	/**
	 * Stores a video unless exactly one row with the same video id already exists. Zero matches,
	 * or more than one, both lead to an insert.
	 */
	public void SetDb(CalorieSpt spt){

		QueryBuilder<CalorieSpt> localQueryBuilder = mCalorieSptDao.queryBuilder();

		WhereCondition whereCondition1 = CalorieSptDao.Properties.Vedio_id.eq(spt.getVedio_id());
		localQueryBuilder.where(whereCondition1);
		List<CalorieSpt> mysptDataList = localQueryBuilder.list(); 
		if ((mysptDataList != null) && (mysptDataList.size() == 1))  {
			// already stored, nothing to do
		}else{
			mCalorieSptDao.insert(spt);
		}
	}

	/**
	 * Returns false when the context is null or there is no active network. Otherwise it returns
	 * whether that network reports itself available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	public void setMenuButtonClikListener(MenuButtonOnClik listener){
		this.mMenuButtonListener = listener;
	}

	public interface MenuButtonOnClik{
		public void onButtonClik();
	}

	/**
	 * These three header callbacks exist only to satisfy the sticky-list listener interfaces, and
	 * header events do nothing.
	 */
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {

	}

	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), CalorieSptItemActivity.class);
		// The position indexes CalorieSptList, which is the same list handed to the adapter. The
		// chosen video goes to the detail screen under the key "thespt".
		intent.putExtra("thespt", CalorieSptList.get(position));
		startActivity(intent);
	} 

}
