/*
 * Pager adapter that creates one MonthItemFragment per MonthDate entry, seeded with that entry's
 * progress value; the state adapter may destroy and recreate pages, saving fragment state between
 * them.
 */
package com.lenovo.smartshoes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.ui.fragment.MonthItemFragment;
import com.lenovo.smartshoes.utils.MonthDate;

import java.util.ArrayList;

public class ViewpagerForMonthAdapter extends FragmentStatePagerAdapter {

	 ArrayList<MonthDate> monthList;

		public ViewpagerForMonthAdapter(FragmentManager fm,ArrayList<MonthDate> monthList) {
		super(fm);
	    this.monthList=monthList;
	}
		
		public void setlist( ArrayList<DailyStep> DataList)
		{
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {

			MonthItemFragment itemFargment = MonthItemFragment
					.newInstance(monthList.get(position).GetProGress());

			return itemFargment;
			

		}
		
		@Override
	    public int getItemPosition(Object object) {
	        // The base class returns POSITION_UNCHANGED, so notifyDataSetChanged from setlist
	        // keeps existing pages and only picks up a changed count.
	        return super.getItemPosition(object);
	    }
		
		@Override
		public int getCount() {
			return monthList.size();
		}

	}
