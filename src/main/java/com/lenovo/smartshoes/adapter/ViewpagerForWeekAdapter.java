/*
 * Pager adapter that creates one WeekItemFragment per WeekData entry from its daystep value; the
 * page count is the size of the list given to the constructor.
 */
package com.lenovo.smartshoes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.ui.fragment.WeekItemFragment;
import com.lenovo.smartshoes.utils.WeekData;

import java.util.ArrayList;

public class ViewpagerForWeekAdapter extends FragmentStatePagerAdapter {

	 ArrayList<WeekData> WeekList;

		public ViewpagerForWeekAdapter(FragmentManager fm,ArrayList<WeekData> WeekList) {
		super(fm);
	    this.WeekList=WeekList;
	}
		
		public void setlist( ArrayList<DailyStep> DataList)
		{
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {

			WeekItemFragment itemFargment = WeekItemFragment
					.newInstance(WeekList.get(position).daystep);
			return itemFargment;
			

		}

		@Override
		public int getCount() {
			return WeekList.size();
		}
		
		@Override
	    public int getItemPosition(Object object) {
	        // Delegating to the base class returns POSITION_UNCHANGED, so setlist's refresh keeps
	        // the pages already created.
	        return super.getItemPosition(object);
	    }


	}
