/*
 * Draws a line chart of step values with dots, against nine x labels and four y labels over a
 * dashed grid. SetData stores the values, finds their maximum and rewrites the y labels in place
 * to fit it. onDraw then runs init to derive origin and spacing from the current size and margin,
 * and draws the axis, the grid, then the points. Screen y positions come from calY and getCalY,
 * which interpolate within the band between two adjacent labels, each band being Yscale pixels
 * high. Data[0] is never plotted; point i sits half a step before x label i.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lenovo.smartshoes.R;

/**
 * Paints and paths are created inside the draw methods on every frame; the annotation silences the
 * lint check for that.
 */
@SuppressLint("DrawAllocation")
public class HistoryDetailCharView extends View {

	/**
	 * Margin sets both the plot inset and the text sizes (Margin/4 for labels); setMargin takes
	 * effect at the next draw, when init reads it.
	 */
	private int Margin = 100;
	private int Xpoint;
	private int Ypoint;
	private int Xscale = 20;
	private int Yscale = 20;
	/**
	 * getResources works in this initializer because field initializers run after the View
	 * superclass constructor; the constructor taking labels replaces this array afterwards.
	 */
	private String[] Xlabel={"0","3","6","9",getResources().getString(R.string.text_noon),"15","18","21","24"};
	private String[] Ylabel={"0","100","200","300"};
	/**
	 * Default sample values; only indices 1 onward are drawn.
	 */
	private int[] Data={0,50,60,70,80,150,200,45,20};
	private int highestNumber = 0;//表盘的最大值

	public HistoryDetailCharView(Context contex)  
	{  
		super(contex);  
	}  

	public HistoryDetailCharView(Context contex,AttributeSet attributesIn)
	{
		super(contex,attributesIn);  
	}  

	/**
	 * The arrays are stored as given; SetData later writes into the ylabel array, so the caller's
	 * array changes too, and it must hold at least four entries.
	 */
	public HistoryDetailCharView(Context contex,String[] xlabel,String[] ylabel,String title,int[] data){
		super(contex);
		this.Xlabel = xlabel;
		this.Ylabel = ylabel;
		this.Data = data;
	}

	public void SetData(int[] data)
	{
		this.Data = data;
		highestNumber = 0;
		for (int i = 0;i<Data.length;i++) {
			if (highestNumber<Data[i]) {
				highestNumber = Data[i];
			}
		}
		// For example, a maximum of 650 is below 1000 and gives 0/300/700/1000.
		if (highestNumber<300) {
			Ylabel[0] = "0";
			Ylabel[1] = "100";
			Ylabel[2] = "200";
			Ylabel[3] = "300";
		}else if (highestNumber<1000) {
			Ylabel[0] = "0";
			Ylabel[1] = "300";
			Ylabel[2] = "700";
			Ylabel[3] = "1000";
		}else if (highestNumber<3000) {
			Ylabel[0] = "0";
			Ylabel[1] = "1000";
			Ylabel[2] = "2000";
			Ylabel[3] = "3000";
		}else if (highestNumber<10000) {
			Ylabel[0] = "0";
			Ylabel[1] = "3000";
			Ylabel[2] = "7000";
			Ylabel[3] = "10000";
		}else if (highestNumber<15000) {
			Ylabel[0] = "0";
			Ylabel[1] = "5000";
			Ylabel[2] = "10000";
			Ylabel[3] = "15000";
		}else if (highestNumber<30000) {
			Ylabel[0] = "0";
			Ylabel[1] = "10000";
			Ylabel[2] = "20000";
			Ylabel[3] = "30000";
		}else {
			// Above the fixed tiers the labels scale to the data: a maximum of 40000 gives
			// 0/14000/28000/40000.
			Ylabel[0] = "0";
			Ylabel[1] = String.valueOf((int)Math.floor(highestNumber*0.35));
			Ylabel[2] = String.valueOf((int)Math.floor(highestNumber*0.7));
			Ylabel[3] = String.valueOf(highestNumber);
		}

		invalidate();
	}

	public void init()
	{
		Xpoint = Margin + 20;
		Ypoint = this.getHeight() - Margin;
		// 项数-1意味着有多少长度
		Xscale = (this.getWidth() - Margin * 2 ) / (Xlabel.length-1);
		// With height 600 and Margin 100, Ypoint is 500 and Yscale is 400 / 3 = 133; with width
		// 1080, Xscale is 880 / 8 = 110.
		Yscale = (this.getHeight() - 2 * Margin ) / (Ylabel.length-1);
	}

	public int getMargin()
	{
		return Margin;
	}

	public void setMargin(int margin)
	{
		Margin = margin;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();  
		p.setStyle(Style.STROKE);
		p.setAntiAlias(true);
		p.setColor(0XFFFFFFFF); // 线条颜色
		p.setStrokeWidth(2f); //空心的边线宽度

		// init must run first, because all three draw steps read the Xpoint, Ypoint and scales it
		// sets from the current size.
		this.init();
		this.drawX_axisLine(canvas,p);
		this.drawTable(canvas);
		this.drawData(canvas);
	}

	private void drawTable(Canvas canvas)
	{
		Paint p1;
		{
			p1 = new Paint();
			p1.setStyle(Style.STROKE);// 设置空心  
			p1.setColor(0XFFFFFFFF); // 线条颜色  

			Path path = new Path();

			PathEffect effects = new DashPathEffect(new float[]{2,6,2,6},1);
			p1.setPathEffect(effects);

			// Grid rows stop once one would rise above the top margin, and never exceed the label
			// count.
			for(int i=0;i<Ylabel.length&&(Ypoint-Yscale*i)>=Margin;i++)
			{
				// 画表格线
				int startX = Xpoint;
				int startY = Ypoint-Yscale*i;
				// Each grid line ends at the position of the last x label.
				int stopX =  Xpoint+(Xlabel.length-1)*Xscale;
				if (i>0) {
					// The path is never reset, so each drawPath also redraws the earlier segments.
					path.moveTo(startX, startY);
					path.lineTo(stopX, startY);
					canvas.drawPath(path, p1);
				}
				// 画刻度值
				{
					p1.setTextSize(Margin/4);

					int yValuesWidth = (int)p1.measureText(Ylabel[i]);
					// Labels end at Margin + 20, which equals Xpoint, so they sit flush against
					// the axis start; the baseline startY - 15 + Margin/4 is 10 px below the line
					// when Margin is 100.
					canvas.drawText(Ylabel[i], Margin+20-yValuesWidth,
							startY-15+Margin/4, p1);
				}
			}
		}
	}

	private void drawX_axisLine(Canvas canvas, Paint p)
	{
		p.setStrokeWidth(3f);
		//画x轴
		canvas.drawLine(Xpoint, Ypoint, this.getWidth()-Margin+Xscale/2, Ypoint, p);
		{
			Paint p1 = new Paint();
			p1.setStrokeWidth(2f);
			p1.setColor(Color.parseColor("#545454")); // 线条颜色  

			// Tick count follows Data, not Xlabel; with the default nine values, the ticks fall
			// under x labels 1 to 8.
			for(int i=1;i<Data.length;i++)
			{
				int startX = Xpoint+Xscale*i;
				//画刻度
				canvas.drawLine(startX, Ypoint, startX, Ypoint-7, p1);
			}
		}
	}

	private void drawData(Canvas canvas)
	{
		{
			Paint p1;

			p1 = new Paint();  
			p1.setAntiAlias(true);
			p1.setColor(Color.parseColor("#535353")); // 线条颜色  

			p1.setTextSize(Margin/2);
			p1.setStrokeWidth(4f);
			/**折线图*/
			int firstStartX = Xscale/2;
			// Segment i joins point i-1 to point i. Its colour depends only on Data[i]: darker for
			// positive values, #444444 for zero, and no segment for a negative Data[i].
			for(int i=1;i<Data.length;i++)
			{
				if(i>=2) {
					int startX = Xpoint+firstStartX;
					if(Data[i]>0){
						p1.setColor(Color.parseColor("#535353"));
						canvas.drawLine(startX+Xscale*(i-2), calY(Data[i-1]), startX+Xscale*(i-1), calY(Data[i]), p1);	
					}
					else if(Data[i]==0){
						p1.setColor(Color.parseColor("#444444"));
						canvas.drawLine(startX+Xscale*(i-2), calY(Data[i-1]), startX+Xscale*(i-1), calY(Data[i]), p1);	
					}
				}
			}
			/**画圆点*/
			for(int i=1;i<Data.length;i++)
			{
				int startX;
				// Both branches give Xpoint + Xscale/2 + (i-1)*Xscale; with Xscale 110, point 1 is
				// 55 px right of Xpoint, halfway to the first tick.
				if(i==1){
					startX = Xpoint+firstStartX;
				}else{
					startX = Xpoint+firstStartX+(i-1)*Xscale;
				}
				//画点
				if(Data[i]>0){
					p1.setColor(Color.parseColor("#535353"));
					canvas.drawCircle(startX, calY(Data[i]), 6, p1);	
				}
				else if(Data[i]==0){
					p1.setColor(Color.parseColor("#545454"));
					canvas.drawCircle(startX, calY(Data[i]), 6, p1);	
				}
			}

			p1.setColor(Color.WHITE); // 文字颜色
			p1.setTextSize(Margin/4);

			for(int i=0;i<Xlabel.length;i++)
			{
				// Text starts Margin/8 left of each label position to roughly centre short labels;
				// the baseline is Margin/2 above the bottom edge.
				int startX = Xpoint+Xscale*i;
				// 画刻度值
				canvas.drawText(Xlabel[i], startX-Margin/8,
						this.getHeight()-Margin/2, p1);
			}
		}
	}

	/**
	 * Every branch does the same thing. It returns a screen y, not a height. Below 0 it gives 0,
	 * the top edge.
	 */
	private int calY(int y) {
		int yValue  = 0;
		if (highestNumber>=0&&highestNumber<300) {
			yValue = getCalY(y,Ylabel);
		}else if (300<=highestNumber&&highestNumber<1000) {
			yValue = getCalY(y,Ylabel);
		}else if (1000<=highestNumber&&highestNumber<3000) {
			yValue = getCalY(y,Ylabel);
		}else if (3000<=highestNumber&&highestNumber<10000) {
			yValue = getCalY(y,Ylabel);
		}else if (10000<=highestNumber&&highestNumber<15000) {
			yValue = getCalY(y,Ylabel);
		}else if (15000<=highestNumber) {
			//步数在这个区间
			yValue = getCalY(y,Ylabel);
		}
		return yValue;
	}

	/**
	 * With labels 0/100/200/300, Ypoint 500 and Yscale 133, 150 steps gives 500 - 0.5 * 133 - 133
	 * = 300 (rounded). Values above the top label return 0.
	 */
	private int getCalY(int y, String[] Ylable) {
		int  yValue= 0;
		int compareY0 = Integer.parseInt(Ylable[0]);
		int compareY1= Integer.parseInt(Ylable[1]);
		int compareY2 = Integer.parseInt(Ylable[2]);
		int compareY3 =Integer.parseInt(Ylable[3]);
		if (compareY0<=y&&y<compareY1) {//计算0-100
			try {
				// Divides y itself rather than y - compareY0; the two agree when label 0 is "0",
				// which SetData always writes.
				yValue  = (int) (Ypoint -Yscale*((y/(float)(compareY1-compareY0)))) ;
			} catch (Exception e) {
			}
		}else if (compareY1<=y&&y<=compareY2) {//计算100-200区时间
			try {
				yValue = (int) (Ypoint - (y-compareY1)/((float)(compareY2-compareY1))*Yscale-Yscale) ;
			} catch (Exception e) {
			}
		}else if (compareY2<=y&&y<=compareY3) {//计算200-300区
			try {
				yValue = (int) (Ypoint - Yscale*2-Yscale*((y-compareY2)/((float)(compareY3-compareY2)))) ;
			} catch (Exception e) {
			}
		}
		return yValue;
	}
}
