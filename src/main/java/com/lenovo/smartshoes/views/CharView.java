/*
 * Draws a line chart over nine time-of-day labels. SetData stores the values, finds their peak,
 * rewrites the four Y labels to match one of several scales and asks for a redraw. Each onDraw
 * first calls init() to recompute the origin and pixel spacing from the current size. It then
 * draws the X tick marks, the dashed grid with Y labels, and finally the line segments, dots and X
 * labels. calY and getCalY turn a value into a pixel height by giving each of the three label
 * intervals one equal band of Yscale pixels, so the vertical scale is linear only within an
 * interval.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lenovo.smartshoes.R;

@SuppressLint("DrawAllocation")
public class CharView extends View {

	private int Margin = 100;// 边界的大小
	private int Xscale = 20;// x轴的间距
	private int Yscale = 20;// y轴的间距
	private int Xpoint;// 原点
	private int Ypoint;
	/**
	 * Built in a field initializer, which runs after the View superclass constructor, so
	 * getResources() is already usable here; the five-argument constructor replaces the array.
	 */
	private String[] Xlabel = {"0:00", "3:00", "6:00", "9:00",
			getResources().getString(R.string.text_noon), "15:00", "18:00", "21:00", "24:00"};// X轴上面的刻度

	/**
	 * SetData writes into this array in place, so it needs at least four entries, and an array
	 * handed to the five-argument constructor is overwritten by it.
	 */
	private String[] Ylabel = { "0", "100", "200", "300" };// Y轴上面的刻度
	private int[] Data = new int[9];// 传进要显示的数据集合
	/**
	 * SetData recomputes this from its array alone, so the Y scale follows that array's peak.
	 */
	private int highestNumber = 0;

	public CharView(Context context) {
		super(context);

	}

	public CharView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Keeps the given arrays by reference. getCalY later parses the Y labels with
	 * Integer.parseInt, so they must be integer strings.
	 */
	public CharView(Context context, String[] xLabel, String[] yLabel,
			String title, int[] Data) {
		super(context);
		this.Xlabel = xLabel;
		this.Ylabel = yLabel;
		this.Data = Data;
	}

	/**
	 * This stores the array by reference and picks one of several fixed 4-step Y scales from the
	 * maximum. At 30000 or above the labels scale to the maximum.
	 */
	public void SetData(int[] data){
		Data = data;
		// Reset on every call so that a smaller data set lowers the scale; an empty or
		// all-non-positive array leaves 0 and selects the 0–300 labels.
		highestNumber = 0;
		for(int j=0;j<Data.length;j++){
			if(highestNumber < Data[j]){
				highestNumber = Data[j];
			}
		}
		if(highestNumber<300){
			Ylabel[0] = "0";
			Ylabel[1] = "100";
			Ylabel[2] = "200";
			Ylabel[3] = "300";
		}else if(highestNumber<1000){
			Ylabel[0] = "0";
			Ylabel[1] = "300";
			Ylabel[2] = "700";
			Ylabel[3] = "1000";
		}else if(highestNumber<3000){
			Ylabel[0] = "0";
			Ylabel[1] = "1000";
			Ylabel[2] = "2000";
			Ylabel[3] = "3000";
		}else if(highestNumber<10000){
			Ylabel[0] = "0";
			Ylabel[1] = "3000";
			Ylabel[2] = "7000";
			Ylabel[3] = "10000";
		}else if(highestNumber<15000){
			Ylabel[0] = "0";
			Ylabel[1] = "5000";
			Ylabel[2] = "10000";
			Ylabel[3] = "15000";
		}else if(highestNumber<30000){
			Ylabel[0] = "0";
			Ylabel[1] = "10000";
			Ylabel[2] = "20000";
			Ylabel[3] = "30000";
		}else{
			Ylabel[0] = "0";
			// Example: a peak of 40000 gives labels 0, 14000, 28000 and 40000, so the peak lands
			// exactly on the top grid line.
			Ylabel[1] = (int)Math.floor(highestNumber*0.35)+"";
			Ylabel[2] = (int)Math.floor(highestNumber*0.7)+"";
			Ylabel[3] = highestNumber+"";
		}
		this.invalidate();
	}
	/**
	 * 初始化参数
	 */
	public void init() {
		// Example: a 1080 x 600 view with Margin 100 gives Xpoint 120, Ypoint 500, Xscale 880/8 =
		// 110 and Yscale 400/3 = 133, using integer division.
		Xpoint = Margin + 20;
		Ypoint = this.getHeight() - Margin;
		Xscale = (this.getWidth() - Margin * 2) / (Xlabel.length - 1);
		Yscale = (this.getHeight() - Margin * 2) / (Ylabel.length - 1);
	}

	public int getMargin() {
		return Margin;
	}

	public void setMargin(int margin) {
		Margin = margin;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p1 = new Paint();
		p1.setStyle(Paint.Style.STROKE);
		p1.setAntiAlias(true);
		p1.setColor(Color.WHITE);
		p1.setStrokeWidth(2);
		// init() must run before the drawing helpers because all of them read Xpoint, Ypoint and
		// the scales; calling it here on every frame keeps them in step with size changes.
		init();
		drawX_axisLine(canvas, p1);
		drawTable(canvas);
		drawData(canvas);
	}

	/**
	 * 绘制平行虚线
	 * @param canvas 传入来画布
	 */
	private void drawTable(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		Path path = new Path();
		PathEffect effects = new DashPathEffect(new float[] { 2, 6, 2, 6 }, 1);
		paint.setPathEffect(effects);

		// Row i lies Yscale*i above the origin. The loop stops at the end of the labels or once a
		// row would rise above the top margin. Row 0 is the X axis itself, so it gets a label but
		// no dashed line.
		for (int i = 0; i < Ylabel.length && Ypoint - Yscale * i >= Margin; i++) {
			int startX = Xpoint;
			int startY = Ypoint - Yscale * i;
			int stopX = Xpoint + (Xlabel.length - 1) * Xscale;
			if (i > 0) {
				path.moveTo(startX, startY);
				path.lineTo(stopX, startY);
				canvas.drawPath(path, paint);
			}
			paint.setTextSize(Margin / 4);
			int width = (int) paint.measureText(Ylabel[i]);
			int txtWidth = (int) paint.measureText(getResources().getString(R.string.text_linechart_step));
			// The label plus a suffix string from resources is right-aligned to end at Margin +
			// 20, which equals Xpoint. Its baseline is Margin/4 - 15 px below the row, which is 10
			// px with the default margin.
			canvas.drawText(Ylabel[i]+getResources().getString(R.string.text_linechart_step), Margin + 20
					-width
					-txtWidth,
					startY- 15 + Margin / 4, paint);// 坐标轴文字
		}
	}
	/**
	 * 绘制X轴的刻度线
	 * @param canvas 传入来画布
	 * @param p 传入来画笔 
	 */
	private void drawX_axisLine(Canvas canvas, Paint p) {
		Paint p1 = new Paint();
		p1.setStrokeWidth(2);
		p1.setColor(Color.parseColor("#545454"));
		// Draws 7 px ticks at each grid column from the second one on; their count follows
		// Data.length, not Xlabel.
		for (int j = 1; j < Data.length; j++) {
			int startX = Xpoint + Xscale * j;
			canvas.drawLine(startX, Ypoint, startX, Ypoint - 7, p1);
		}
 	}
	/**
	 * 绘制Y坐标轴的折线
	 * @param canvas 传入来画布
	 */
	private void drawData(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.RED);
		p.setTextSize(Margin / 2);
		p.setStrokeWidth(4);
		// Points sit half a column right of the grid columns, with point j at Xpoint + Xscale/2 +
		// Xscale*(j-1). For example, with Xpoint 120 and Xscale 110, j = 1 is at 175 and j = 2 is
		// at 285. Data[0] is never plotted.
		int firstStartX = Xscale/2;
		for (int j = 1; j < Data.length; j++) {
			if (j < 2) {
				continue;
			}
			int startX = Xpoint + firstStartX ;
			// The segment from point j-1 to point j takes its colour from the end value: red when
			// positive, dark grey when zero, and no segment when negative.
			if(Data[j] > 0 ){
				p.setColor(Color.RED);
				canvas.drawLine(startX
						+ Xscale * (j - 2), calY(Data[j - 1])
						, startX+Xscale * (j - 1), calY(Data[j])
						, p);
			}else if(Data[j] == 0){ 
				p.setColor(Color.parseColor("#444444"));
				canvas.drawLine(startX
						+ Xscale * (j - 2), calY(Data[j - 1])
						, startX+Xscale * (j - 1), calY(Data[j])
						, p);
			}
			
		}
		for (int j = 1; j < Data.length; j++) {
			int startX ;
			// Both branches give the same x for j == 1. Dots use the same positions and colour
			// rule as the segments, with radius 6.
			if(j==1){
				startX = Xpoint + firstStartX  ;
			}else{
				startX = Xpoint + firstStartX + (j-1)*Xscale;
			}
			   
			if(Data[j] > 0 ){
				p.setColor(Color.RED);
				canvas.drawCircle(startX
						, calY(Data[j])
						, 6, p);
			}else if(Data[j] == 0){
				p.setColor(Color.parseColor("#545454"));
				canvas.drawCircle(startX
						, calY(Data[j])
						, 6, p);
			}
			
		}

		p.setColor(Color.WHITE);
		p.setTextSize(Margin / 4);
		// X labels sit on the grid columns, shifted left by Margin/4, with their baseline Margin/2
		// above the bottom edge.
		for (int j = 0; j < Xlabel.length; j++) {
			int startX = Xpoint + Xscale * j;
			canvas.drawText(Xlabel[j], startX - Margin / 4, this.getHeight()
					- Margin / 2, p);
		}
	}

	/**
	 * Every range uses the same mapping. A negative maximum returns 0, which is the top edge of
	 * the view.
	 */
	private int calY(int y){
		int calP = 0;
		if(highestNumber>=0&&highestNumber<300){
			calP = getCalY(y,Ylabel);
		}else if(300<=highestNumber && highestNumber<1000){
			calP = getCalY(y,Ylabel) ;
		}else if(1000<=highestNumber&&highestNumber<3000){
			calP = getCalY(y,Ylabel);
		}else if(3000<=highestNumber && highestNumber<10000){
			calP = getCalY(y,Ylabel);
		}else if(10000<=highestNumber&&highestNumber<15000){
			calP = getCalY(y,Ylabel);
		}else if(15000<=highestNumber){
			calP = getCalY(y,Ylabel);
		}
		return calP;
	}

	/**
	 * 根据Y轴的刻度和总数据分段计算出对应Y轴上面点的坐标位置 
	 * @param y 需要在折线图上显示的步数
	 * @param Ylable 需要在折线图上Y轴显示的刻度
	 * @return 返回 y 对应在折线图Y轴上对应的位置
	 */
	private int getCalY(int y,String[] Ylable){
		int calY = 0;
		// Bounds are read back from the label strings, so they always match the scale SetData last
		// chose.
		int step0 = Integer.parseInt(Ylable[0]);
		int step1 = Integer.parseInt(Ylable[1]);
		int step2 = Integer.parseInt(Ylable[2]);
		int step3 = Integer.parseInt(Ylable[3]);
		// The first band measures from 0 rather than from step0; every label set written by
		// SetData starts at 0.
		if(step0 <= y && y <step1){
			//计算公式
			try {
				calY = (int) (Ypoint - Yscale
						* ((float) y / (float) (step1 - step0)));
			} catch (Exception e) {

			}

		}else if(step1<=y&&y<=step2){
			try {
				// Example with labels 0/300/700/1000, Ypoint 500 and Yscale 133: y = 500 falls in
				// this band, (500-300)/400 = 0.5, and the result is 500 - 66.5 - 133 = 300.
				calY = (int) (Ypoint - (float) (y - step1)
						/ (float) (step2 - step1)
						* Yscale
						+ ( - Yscale));
			} catch (Exception e) {
			}

		}else if (step2<=y&&y<=step3){
			try {
				calY = (int) ((Ypoint - (float) (y - step2)
						/ (float) (step3 - step2)
						* Yscale
						+ (-Yscale * 2)));
			} catch (Exception e) {
			}

		}
		// A value below step0 or above step3 matches no band and comes back as 0, the top edge of
		// the view.
		return calY;
	}

}
