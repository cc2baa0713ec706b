/*
 * Draws a weekly bar chart: value labels on the left, the week_list labels along the bottom, one
 * bar per entry of aniProgress, and horizontal grid lines. SetData picks four axis labels from the
 * largest value and sets topMumber to the top label, which scales every bar and line height in
 * onDraw. HistogramAnimation, when run, grows each bar from zero by writing scaled values into
 * aniProgress and invalidating after each frame. Every ySteps entry must parse as an integer,
 * because onDraw parses them to place labels and lines.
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
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lenovo.smartshoes.R;

public class WeekItemView extends View {
 
    private Paint hLinePaint;  
    private Paint xLinePaint;
    private Paint paint;    
    private Context context;  
    private Paint titlePaint;
    /**
     * This initializer runs after the View constructor, so getContext() inside dp2px already has a
     * context.
     */
    private int Margin = dp2px(35);
    private int Xscale = 20;
    private String[] ySteps,xSteps;
    private HistogramAnimation ani;
    private int[] aniProgress;
    private int[] progress;
    /**
     * Kept as a float so value/topMumber in onDraw is a fraction; with an int, every bar below the
     * top would come out as zero.
     */
    float topMumber;
    public WeekItemView(Context context) {  
        this(context, null);  
    }

    public WeekItemView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        this.context=context;  
        init();    
    }  
    /**
     * The largest value chooses one of the fixed label sets below, and the top label becomes the
     * chart's full height. For example, a maximum of 450 falls in the under-1000 branch and gives
     * 0, 300, 700, 1000.
     */
    public void SetData(int[] newdata){
    	progress = newdata;
    	int highestNumber = 0;
    	for(int i=0;i<newdata.length;i++){
    		if(highestNumber<newdata[i]){
    			highestNumber = newdata[i];
    		}
    	}
    	if(highestNumber<300){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "100";
    		this.ySteps[2] = "200";
    		this.ySteps[3] = "300";
    	}else if(highestNumber<1000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "300";
    		this.ySteps[2] = "700";
    		this.ySteps[3] = "1000";
    	}else if(highestNumber<3000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "1000";
    		this.ySteps[2] = "2000";
    		this.ySteps[3] = "3000";
    	}else if(highestNumber<5000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "1000";
    		this.ySteps[2] = "3000";
    		this.ySteps[3] = "5000";
    	}else if(highestNumber<10000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "3000";
    		this.ySteps[2] = "7000";
    		this.ySteps[3] = "10000";
    	}else if(highestNumber<15000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "5000";
    		this.ySteps[2] = "10000";
    		this.ySteps[3] = "15000";
    	}else if(highestNumber<30000){
    		this.ySteps[0] = "0";
    		this.ySteps[1] = "10000";
    		this.ySteps[2] = "20000";
    		this.ySteps[3] = "30000";
    	}else{
    		this.ySteps[0] = "0";
    		this.ySteps[1] = (int) Math.floor(highestNumber*0.35)+"";
    		this.ySteps[2] = (int) Math.floor(highestNumber*0.70)+"";
    		this.ySteps[3] = highestNumber+"";
    	}
    	topMumber = Integer.parseInt(this.ySteps[3]);
    	this.aniProgress = this.progress;
		this.invalidate();
    }
   private void init(){ 
   	   ySteps = new String[]{"600","450","300","150"};
   	   topMumber = Integer.parseInt(ySteps[0]);
   	   xSteps = getResources().getStringArray(R.array.week_list);
   	   aniProgress = new int[7];
   	   ani = new HistogramAnimation();
	   ani.setDuration(2000);
       xLinePaint=new Paint();  
       hLinePaint=new Paint();  
       titlePaint=new Paint();
       paint = new Paint();
       xLinePaint.setColor(Color.parseColor("#ff5960"));  
       hLinePaint.setColor(Color.parseColor("#ff5960"));  
       titlePaint.setColor(Color.parseColor("#ff5960"));
   }  
   int height;
	int width;
@SuppressLint("DrawAllocation")
@Override
   protected void onDraw(Canvas canvas){       
       super.onDraw(canvas);  
       // Column width is the inner width split evenly between the labels, using integer division.
       Xscale = (this.getWidth()-Margin*2)/xSteps.length;
	   width = getWidth();
	   height = getHeight();
       hLinePaint.setTextAlign(Paint.Align.CENTER);
       titlePaint.setTextSize(sp2px(10));
       titlePaint.setAntiAlias(true);  
       titlePaint.setColor(Color.parseColor("#ff5960"));
       titlePaint.setStyle(Paint.Style.FILL); 
       for(int i =0;i<ySteps.length;i++){
    	   float yTxtLen = titlePaint.measureText(ySteps[i]);  
    	   // Maps a value v to y = height − Margin − (v/topMumber)·(height − 2·Margin). With
    	   // height 400, Margin 70 and topMumber 1000, v = 500 lands at y = 200.
    	   canvas.drawText(ySteps[i], Margin-yTxtLen-4, height-Margin-(Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), titlePaint);
       }
       for(int i = 0;i<xSteps.length;i++){
    	   float textWidth = titlePaint.measureText(xSteps[i]);
    	   // Centres each label under its column and places it inside the bottom margin.
    	   canvas.drawText(xSteps[i], (Margin+Xscale*i+Xscale/2)-textWidth/2, height-Margin/4, titlePaint);
    	   
       }
       if(aniProgress!=null&&aniProgress.length>0){  
		  for(int i = 0;i<aniProgress.length;i++){
			   int value = aniProgress[i];
	    	   paint.setAntiAlias(true);  
	    	   paint.setStyle(Paint.Style.FILL);
	    	   paint.setTextSize(sp2px(15)); 
	    	   paint.setColor(Color.parseColor("#805152"));
	    	   RectF rect = new RectF();;
	    	   // The bar is 2·dp2px(5) wide and centred on the column midpoint.
	    	   rect.left = Margin+(Xscale*i-dp2px(5))+Xscale/2;
	    	   rect.right = dp2px(5) + Margin+Xscale*i +Xscale/2;
	    	   // Gives the same height as the label formula: the empty space above the bar is the
	    	   // part of the plot height that the value does not fill.
	    	   int rh = (int) ((height-Margin*2)-(height-Margin*2)*(value/topMumber));
	    	   rect.top = Margin + rh ;
	    	   rect.bottom = height - Margin ;
	    	   canvas.drawRect(rect, paint); 
	       }  
       } 
       for(int i =0;i<ySteps.length;i++){
    	   // The first label gets an 8-pixel line as the base axis; once SetData has run this is
    	   // "0", at the bottom edge.
    	   if(i!=0){
    		   hLinePaint.setStrokeWidth(1);
    	   canvas.drawLine(Margin, height-Margin-(Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2),
    			   width-Margin, height-Margin-(Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), hLinePaint);  
    	   }else{
    		   hLinePaint.setStrokeWidth(8);
    		   canvas.drawLine(Margin, height-Margin-(Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2),
        			   width-Margin, height-Margin-(Integer.parseInt(ySteps[i])/topMumber)*(height-Margin*2), hLinePaint);
    	   }
       }
 } 
 
 private int dp2px(int dp) {  
     float density = getContext().getResources().getDisplayMetrics().density;  
     // Adding 0.5 before truncation rounds to the nearest pixel: 35 dp at density 1.5 gives 53.
     return (int) (dp * density + 0.5f);  
 }  
   
 private int sp2px(int sp) {  
     float density = getContext().getResources().getDisplayMetrics().scaledDensity;  
     return (int) (sp * density + 0.5f);  
 }  
 
@Override
public boolean onTouchEvent(MotionEvent event) {
	return super.onTouchEvent(event);
}
private class HistogramAnimation extends Animation 
{ 
   @Override  
   protected void applyTransformation(float interpolatedTime, Transformation t) 
   {  
       super.applyTransformation(interpolatedTime, t); 
       // Reads progress at every index of aniProgress, so progress must be at least as long as
       // aniProgress.
       for(int i=0;i<aniProgress.length;i++){
    	   aniProgress[i] = (int) (progress[i] * interpolatedTime);          
       } 
       invalidate();  
   } 
}
}
