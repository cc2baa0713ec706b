/*
 * Draws a month bar chart: a y axis of four labelled gridlines, three x labels (first day, the
 * 15th, last day) and one narrow bar per daily value. SetData picks a y scale from the largest
 * value, sets the last x label to the number of days, stores the scale top in topMumber and
 * invalidates; onDraw maps each value to a height by value over topMumber. Before SetData, the
 * defaults from init are drawn with a top of 600 and no bars.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MonthItemView extends View {
    private Paint xLinePaint,hLinePaint,titlePaint,paint;
    /**
     * Pixel inset around the plot area on every side; computed in a field initializer, which runs
     * after the View super constructor so getContext() is usable.
     */
    private int Margin = dp2px(35);//左右上下的内间距
    private int Xscale = 20;//x轴间距

    /**
     * Until SetData runs, onDraw spaces the x labels by the last default x label.
     */
    private int[] progress;
    private String ySteps[];
    private String xSteps[];
    int  width,height;
    float topMumber;
    

    public MonthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MonthItemView(Context context) {
        this(context, null);
    }
    
    /*
     * 设置进度值
     */
    public void SetData(int[] newdata)
    {
    	progress = newdata;
    	// Finds the largest value; newdata must be non-null, and an empty array leaves the maximum
    	// at 0.
    	int y3totalperday = 0;  
    	for(int i=0; i<newdata.length;i++){
    		if(y3totalperday<newdata[i]){
    			y3totalperday = newdata[i];
    		}
    	}
    	//重新设置y轴的坐标点
    	if(y3totalperday<300){
    		// Fixed bands pick the scale, e.g. a maximum of 250 gives 0/100/200/300 and 4200 gives
    		// 0/1000/3000/5000.
    		ySteps[0] = "0";
    		ySteps[1] = "100";
    		ySteps[2] = "200";
    		ySteps[3] = "300";
    	}else
        if(y3totalperday<1000){
	    	ySteps[0] = "0";
	    	ySteps[1] = "300";
	    	ySteps[2] = "700";
	    	ySteps[3] = "1000";
    	}else if(y3totalperday<3000){
    		ySteps[0] = "0";
    		ySteps[1] = "1000";
    		ySteps[2] = "2000";
    		ySteps[3] = "3000";
    	}else if(y3totalperday<5000){
    		ySteps[0] = "0";
    		ySteps[1] = "1000";
    		ySteps[2] = "3000";
    		ySteps[3] = "5000";
    	}else if(y3totalperday<10000){
    		ySteps[0] = "0";
    		ySteps[1] = "3000";
    		ySteps[2] = "7000";
    		ySteps[3] = "10000";
    	}else if(y3totalperday<15000){
    		ySteps[0] = "0";
    		ySteps[1] = "5000";
    		ySteps[2] = "10000";
    		ySteps[3] = "15000";
    	}else if(y3totalperday<30000){
    		ySteps[0] = "0";
    		ySteps[1] = "10000";
    		ySteps[2] = "20000";
    		ySteps[3] = "30000";
    	}else{
        	// Above the bands the scale follows the data, e.g. 40000 gives 0, floor(14000),
        	// floor(28000), 40000.
        	ySteps[0] = "0";
        	ySteps[1] =String.valueOf(((int) Math.floor(y3totalperday*0.35)));
        	ySteps[2] =String.valueOf(((int) Math.floor(y3totalperday*0.7)));
        	ySteps[3] =String.valueOf(y3totalperday);
    	}
    	
    	xSteps[0] = "1";
    	xSteps[1] = "15";
    	xSteps[2] = String.valueOf(progress.length);
        // The last y label is the top of the scale, so the tallest value fills the plot height in
        // the fixed bands or exactly in this branch.
        topMumber = Integer.parseInt(ySteps[3]);
    	invalidate();
    }
    
    private void init(){
        ySteps = new String[]{"600","450","300","150"};
        // Defaults list the labels from high to low, so the top comes from index 0 here, unlike
        // SetData's low-to-high order.
        topMumber = Integer.parseInt(ySteps[0]);
        xSteps = new String[]{"1","15","30"};
        xLinePaint =new Paint(); //x轴画笔
        hLinePaint =new Paint(); //横线画笔
        titlePaint =new Paint(); //标题画笔
        paint =new Paint(); //画笔
        xLinePaint.setColor(Color.parseColor("#ff5960"));

        hLinePaint.setColor(Color.parseColor("#ff5960"));

        titlePaint.setColor(Color.parseColor("#ff5960"));

    }

    @SuppressLint("DrawAllocation") @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Xscale = (getWidth()-Margin*2)/xSteps.length;//按照X轴数据长度重新设置x轴间距       
        width = getWidth();
        height = getHeight();
//这里减去的Margin是坐标轴的开始处。
//分别是x1 y1 x2 y2，默认使用xLinePaint这个画笔属性
        canvas.drawLine(Margin, height-Margin, width-Margin, height-Margin, xLinePaint);
        hLinePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(sp2px(10));
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#ff5960")); 
        titlePaint.setStyle(Paint.Style.FILL);     
        for(int i=0;i<ySteps.length;i++) {
    		float yTxtLen = titlePaint.measureText(ySteps[i]);
            // Labels are right-aligned 4 px left of the plot and placed by value over top, e.g.
            // 300 of 600 sits halfway up.
            canvas.drawText(ySteps[i], Margin - yTxtLen - 4, height-Margin - (Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), titlePaint);
        }
        //绘制x轴小标
        //xSteps
         Float XitemLong = (float) (width-Margin*2) / (progress != null ? progress.length : Integer.parseInt(xSteps[2]));
         canvas.drawText(xSteps[0], Margin, height-Margin/4, titlePaint);

         float textWidth = titlePaint.measureText(xSteps[1]);
         // Centred on the 15th slot: slot width times 15 minus half a slot, minus half the text
         // width.
         canvas.drawText(xSteps[1], Margin + XitemLong* 15 - textWidth/2 - XitemLong/2, height-Margin/4, titlePaint);
         
         textWidth = titlePaint.measureText(xSteps[2]);
         // The last label is right-aligned to the end of the axis.
         canvas.drawText(xSteps[2], width-Margin - textWidth, height-Margin/4, titlePaint);
        if(progress!=null && progress.length>0){
            for(int i=0;i<progress.length;i++) {
                int value = progress[i];
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(sp2px(15));
                paint.setColor(Color.parseColor("#805152"));
                RectF rect =new RectF();
                // Each bar is 4 dp wide, centred on its slot at Margin plus slot width times (i +
                // 0.5).
                rect.left= Margin+ (XitemLong * i-dp2px(2))+XitemLong/2;
                rect.right= Margin+dp2px(2)+ XitemLong * i+XitemLong/2;
                // Empty space above the bar, e.g. plot height 300, value 150, top 300 gives 150 so
                // the bar fills the lower half.
                int rh = (int) (height-Margin*2-(height-Margin*2)*(value/topMumber));
                rect.top= Margin+rh;
                rect.bottom= height-Margin;
                canvas.drawRect(rect, paint);
            }
        }
        
        for(int i=0;i<ySteps.length;i++){
        	if(i==0){
    			// The first label's gridline is drawn 8 px thick and the others 1 px.
    			hLinePaint.setStrokeWidth(8);
                canvas.drawLine(Margin, height-Margin - (Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), width-Margin, height-Margin - (Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), hLinePaint);
    		}else{
    			hLinePaint.setStrokeWidth(1);        
                canvas.drawLine(Margin, height-Margin - (Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), width-Margin, height-Margin - (Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), hLinePaint);
    		}
        }
    }
    private int dp2px(int dp){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half up, e.g. 35 dp at density 1.5 gives 52.5 + 0.5 = 53 px.
        return (int) (dp*scale+0.5f);
    }
    private int sp2px(int sp){
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp*scale+0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
