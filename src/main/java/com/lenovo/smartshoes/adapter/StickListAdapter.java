/*
 * Adapter for a sticky-header list of CalorieSpt exercises: rows show image, title, calories and
 * duration, while headers group rows by the exercise's numeric type and take their label from its
 * tag. Each bind also checks whether the exercise's video file is already in the local video
 * folder, showing the extra layout only then. It also queries greenDAO VedioRecord rows by video
 * id to show the completion count and last exercise time. setdate replaces the whole list.
 */
package com.lenovo.smartshoes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersAdapter;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickListAdapter extends BaseAdapter implements StickyListHeadersAdapter{

	/**
	 * Starts empty so getCount works before setdate; setdate then stores the caller's list itself
	 * rather than copying it.
	 */
	ArrayList<CalorieSpt> CalorieSptList=new ArrayList<CalorieSpt>();

	private final Context mContext;
	private LayoutInflater mInflater;

	public StickListAdapter(Context context){
		mContext=context;
		mInflater=LayoutInflater.from(context);

	}

	public void setdate(ArrayList<CalorieSpt> SptList ){
		this.CalorieSptList=SptList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return CalorieSptList.size();
	}
	@Override
	public Object getItem(int position) {
		return CalorieSptList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView ImageView;
		TextView texttitle;
		TextView textreliang;
		TextView texttime;
		RelativeLayout moreLayout;
		TextView txt_num;
		TextView txt_lasttime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.stick_list_item_layout, parent, false);
			holder.ImageView=(ImageView)convertView.findViewById(R.id.image_back);
			holder.texttitle=(TextView)convertView.findViewById(R.id.item_text_tittle);
			holder.textreliang=(TextView)convertView.findViewById(R.id.item_text_reliang);
			holder.texttime=(TextView)convertView.findViewById(R.id.item_text_time);
			holder.moreLayout=(RelativeLayout)convertView.findViewById(R.id.about_layout);
			holder.txt_lasttime = (TextView) convertView.findViewById(R.id.lastTime);
			holder.txt_num =(TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.texttitle.setText(CalorieSptList.get(position).getTitle());
		holder.textreliang.setText(mContext.getResources().getString(R.string.spt_calories)+": "+CalorieSptList.get(position).getCalorie()+mContext.getResources().getString(R.string.spt_kcal));
		holder.texttime.setText(mContext.getResources().getString(R.string.spt_time)+": "+CalorieSptList.get(position).getTime()+mContext.getResources().getString(R.string.spt_Mins));
		// The tag remembers the URL last requested for this ImageView, so a recycled view already
		// bound to the same image URL is not reloaded.
		if (holder.ImageView.getTag() == null|| !holder.ImageView.getTag().equals(CalorieSptList.get(position).getImg_url())) 
		{
			BitmapUtils.getImage(holder.ImageView,CalorieSptList.get(position).getImg_url());
			holder.ImageView.setTag(CalorieSptList.get(position).getImg_url());
		}
          // The file name is the text after the last slash of the video URL, e.g. a URL ending in
          // /clips/run.mp4 gives run.mp4; with no slash, lastIndexOf gives -1 and the whole URL is
          // used. The name is joined to the folder path directly, with no separator added.
          if(new File(PathUtils.getvidoForder()+CalorieSptList.get(position).getVedio_url().substring(CalorieSptList.get(position).getVedio_url().lastIndexOf("/")+1)).exists()){
        	  holder.moreLayout.setVisibility(View.VISIBLE);
          }else{
        	  holder.moreLayout.setVisibility(View.GONE);
          }
           
           /*
         	  * 上次时间 完成次数
         	  * */
        	VedioRecordDao Dao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getVedioRecordDao();
                
               	// Queries the database on every bind for records whose Vedio_id equals this row's
               	// video id.
               	com.lenovo.smartshoes.greendao.VedioRecordDao recordDao=Dao;
           		              	QueryBuilder<VedioRecord> localQueryBuilder = recordDao.queryBuilder();
           		              	 localQueryBuilder=	localQueryBuilder.where(VedioRecordDao.Properties.Vedio_id.eq(CalorieSptList.get(position).getVedio_id()));
           		                 List<VedioRecord> list = localQueryBuilder.build().list();

                   // Only the first record is shown; when none exists both texts are cleared so a
                   // recycled row does not show another exercise's count.
                   if(list.size()>0)
                   { 	     
                	   VedioRecord re=list.get(0);
                  	 holder.txt_num.setText(mContext.getResources().getString(R.string.spt_finished) + ": "+re.getNum()+mContext.getResources().getString(R.string.spt_times));
                  	 holder.txt_lasttime.setText(mContext.getResources().getString(R.string.spt_last_execise) + ": "+dealTimeShow(re.getTime()));
                  	 
                    }else{
                    	holder.txt_num.setText("");
                     	holder.txt_lasttime.setText("");
                    	
                    }

		return convertView;
	}
	// 2015-08-06 15:16:45转为08/06 15:16
	private String dealTimeShow(String time){
		// Keeps month/day and hour:minute from a space-separated date and time, dropping year and
		// seconds; input lacking a space, two dashes or a colon throws
		// ArrayIndexOutOfBoundsException.
		String str[]=time.split(" ");
		String str01[]=str[0].split("-");
		String str02[]=str[1].split(":");
		String strtime=str01[1]+"/"+str01[2]+" "+str02[0]+":"+str02[1];
		return strtime;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.stick_list_item_header, parent, false);
			holder.text = (TextView)convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// The tag must be non-null because equals is called on it; each of the four known tag
		// values maps to a localized header string, and any other value leaves the literal Title.
		String tag=CalorieSptList.get(position).getTag();
		String tittle = "Title";
		if(tag.equals("塑形")){
			tittle = mContext.getResources().getString(R.string.keep_shape);
		}else if(tag.equals("拉伸")){
			tittle = mContext.getResources().getString(R.string.keep_stretch);
		}else if(tag.equals("瑜伽")){
			tittle = mContext.getResources().getString(R.string.keep_yoga);
		}else if(tag.equals("燃脂")){
			tittle = mContext.getResources().getString(R.string.keep_fat_burn);
		}
		holder.text.setText(tittle);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the exercise type, so adjacent rows with the same type fall under one
		// header; getType must not return null because it is unboxed here.
		return CalorieSptList.get(position).getType().intValue();
	}
	class HeaderViewHolder {
		TextView text;
	}
}
