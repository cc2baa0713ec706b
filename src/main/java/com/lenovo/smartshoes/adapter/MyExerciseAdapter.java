/*
 * List adapter that shows one row per CalorieSpt exercise, appended through AddList, with a
 * rounded cover image loaded by Universal Image Loader plus title, calories and duration. Each
 * bind also queries the greenDAO VedioRecord table by the exercise's video id and, from the first
 * match, shows how many times it was completed and when it was last done. Rows reuse inflated
 * views through a ViewHolder kept in the view's tag.
 */
package com.lenovo.smartshoes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyExerciseAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Created empty in the constructor and only appended to, so it is never null and getCount
	 * simply returns its size.
	 */
	private List<CalorieSpt> list=null;
	DisplayImageOptions options;
	public MyExerciseAdapter(Context context){
		this.context=context;
		list=new ArrayList<CalorieSpt>();
		
		// The same drawable stands in while loading, on failure and for an empty URI; images are
		// cached in memory and on disk, stretched to the view, decoded as RGB_565 (2 bytes per
		// pixel) and drawn with 5-pixel rounded corners.
		options=new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.imagefashionback)
			.showImageForEmptyUri(R.drawable.imagefashionback).showImageOnLoading(R.drawable.imagefashionback).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5)).resetViewBeforeLoading(false).build();
		
		
	}
	@Override
	public int getCount() {
		return list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Appends to the existing rows rather than replacing them; a null collection is ignored and
	 * triggers no refresh.
	 */
	public void AddList(Collection<? extends CalorieSpt> collection){
		if(collection!=null){
			list.addAll(collection);
			notifyDataSetChanged();
		}
		
	}
	class ViewHolder {

		private ImageView img_bg;
		private TextView txt_title;
		private TextView txt_calories;
		private TextView txt_time;
		private TextView txt_completenumber;
		private TextView txt_lastdate;

		public ViewHolder(View view) {
			img_bg=(ImageView)view.findViewById(R.id.img_bg);
			txt_title=(TextView)view.findViewById(R.id.txt_title);
			txt_calories=(TextView)view.findViewById(R.id.txt_colories);
			txt_time=(TextView)view.findViewById(R.id.txt_time);
			txt_completenumber=(TextView)view.findViewById(R.id.txt_complete_number);
			txt_lastdate=(TextView)view.findViewById(R.id.txt_last_time);
		}

	}

	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		ViewHolder holder = null;
		if(converView==null){
			// With a null parent, the row root's XML layout params are not applied against the
			// list.
			converView=LayoutInflater.from(context).inflate(R.layout.item_myexercise, null,false);
			holder=new ViewHolder(converView);
			converView.setTag(holder);
		}else{
			holder=(ViewHolder)converView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), holder.img_bg, options);
		holder.txt_title.setText(list.get(position).getTitle());
		holder.txt_calories.setText(context.getResources().getString(R.string.calores)+": "+list.get(position).getCalorie()+context.getString(R.string.calories_my_exercise_calorie));
		holder.txt_time.setText(context.getResources().getString(R.string.time)+": "+ list.get(position).getTime()+context.getResources().getString(R.string.text_minites));
       	 /*
       	  * 上次时间 完成次数
       	  * */
        VedioRecordDao Dao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getVedioRecordDao();
        
       	// Runs a database query on every bind, matching records whose Vedio_id equals this row's
       	// video id.
       	com.lenovo.smartshoes.greendao.VedioRecordDao recordDao=Dao;
   		              	QueryBuilder<VedioRecord> localQueryBuilder = recordDao.queryBuilder();
   		              	 localQueryBuilder=	localQueryBuilder.where(VedioRecordDao.Properties.Vedio_id.eq(list.get(position).getVedio_id()));
   		                 // From here on, list is this local query result, which shadows the
   		                 // adapter's field, so list.get(0) below is a VedioRecord and not a
   		                 // CalorieSpt.
   		                 List<VedioRecord> list = localQueryBuilder.build().list();

           // Only the first matching record is read; with no match both texts are cleared so a
           // recycled row does not keep the previous exercise's values.
           if(list.size()>0)
           { 	     
          	 holder.txt_completenumber.setText(context.getResources().getString(R.string.spt_finished) + ": "+list.get(0).getNum()+context.getResources().getString(R.string.spt_times));
          	 holder.txt_lastdate.setText(context.getResources().getString(R.string.spt_last_execise) + ": "+dealTimeShow(list.get(0).getTime()));
          	 
            }else{
          	 holder.txt_completenumber.setText("");
          	 holder.txt_lastdate.setText("");
            }
       	
		
		return converView;
	}
	// 2015-08-06 15:16:45转为08/06 15:16
	private String dealTimeShow(String time){
		// Splits on the space into date and time, then on dashes and colons, keeping month/day and
		// hour:minute and dropping year and seconds; input without a space, two dashes and a colon
		// throws ArrayIndexOutOfBoundsException.
		String str[]=time.split(" ");
		String str01[]=str[0].split("-");
		String str02[]=str[1].split(":");
		String strtime=str01[1]+"/"+str01[2]+" "+str02[0]+":"+str02[1];
		return strtime;
	}

}
