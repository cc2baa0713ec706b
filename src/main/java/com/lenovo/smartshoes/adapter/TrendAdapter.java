/*
 * List adapter for Fashion trend posts, each row showing a picture fetched through BitmapUtils
 * from UrlConfig.TRENDS_PIC plus the post id, together with its abstract. The backing list is
 * created empty and only grows or is cleared through addTrendsDatas and addTrendsDatasNews, each
 * of which refreshes the list view.
 */
package com.lenovo.smartshoes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * @Description: 趋势
 */
public class TrendAdapter extends BaseAdapter {
    //上下文对象
    private Context context=null;
    //数据集合
    private ArrayList<Fashion> trendDatas=null;

    public TrendAdapter(Context context){
        this.context=context;
        this.trendDatas=new ArrayList<Fashion>();
    }
    @Override
    public int getCount() {
        return trendDatas!=null&&trendDatas.size()>0?trendDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        return trendDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With isdefault true the rows are replaced, otherwise the new ones are appended at the end;
     * datas must not be null, because addAll throws on null.
     */
    public void addTrendsDatas(Collection<? extends Fashion> datas,boolean isdefault){
        if(isdefault){
            trendDatas.clear();
        }
        trendDatas.addAll(datas);
        this.notifyDataSetChanged();
    }
    public void addTrendsDatasNews(Collection<? extends Fashion> datas){
        // Inserts the whole collection at the top in its own order, e.g. adding [C, D] to [A, B]
        // gives [C, D, A, B].
        trendDatas.addAll(0, datas);
        this.notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trends, null,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        //赋值
        BitmapUtils.getImage(viewHolder.imgview, UrlConfig.TRENDS_PIC+trendDatas.get(position).getId());
        viewHolder.txt_abstract.setText(trendDatas.get(position).getAbstracts());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; each inflated row looks up its views
     * once.
     */
    private static class ViewHolder {

        //图片
        private ImageView imgview;
        //发表内容简介
        private TextView txt_abstract;

        public ViewHolder(View convertView) {
            imgview = (ImageView) convertView.findViewById(R.id.trends_imgview);
            txt_abstract=(TextView)convertView.findViewById(R.id.txt_abstract);
        }

    }

}
