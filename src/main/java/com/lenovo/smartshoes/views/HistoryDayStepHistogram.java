/*
 * Draws a day of hourly step counts as 24 rounded bars over a four-line grid. Callers pass counts
 * to updateDaySteps, which records the maximum and picks one of six label sets. onDraw then
 * recomputes layout from the current view size in setValues and paints the axis, grid, labels and
 * bars in drawXY_asisLineAndDatas. Bar heights come from calY and getCalY, which map a count onto
 * the grid between adjacent labels, each band taking yDis pixels. Until updateDaySteps runs, the
 * view shows built-in sample data with the first label set.
 */
package com.lenovo.smartshoes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HistoryDayStepHistogram extends View {
	
	/**
	 * Size in pixels, read again from getWidth and getHeight on every draw.
	 */
	private int vWidth,vHeight;
	private Paint xLinePaint=null;
	private Paint xHLinePaint=null;
	private Paint yTextPaint=null;
	private Paint dataPaint=null;
	/**
	 * Hourly counts; onDraw reads indices 0 to 23, so any array stored here needs at least 24
	 * entries.
	 */
	private int[] stepsProg=null;
	/**
	 * Nine x labels; their count sets xDis, and each label sits over every third bar.
	 */
	private String[] xLineValus =null;
	/**
	 * Four y labels, read by index 0 to 3 both for the text and for scaling bars, so each must
	 * parse as an int.
	 */
	private String[] yLineValus=null;
	/**横轴内边距*/
	private int xLeftMargin,xRightMargin;
	/**坐轴内边距*/
	private int yBottomMargin;
	/**原点坐标*/
	private int originX,originY;
	/**横轴间距、纵轴间距*/
	private int xDis,yDis;
	/**最大步数*/
	private int yMaxStep = 0;
	
	public HistoryDayStepHistogram(Context context) {
		this(context, null);
	}

	public HistoryDayStepHistogram(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HistoryDayStepHistogram(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		init();
	}

	private void init() {		
		xLineValus = new String[]{"0","3","6","9","12","15","18","21","24"};
		yLineValus = new String[]{"0","100","200","300"};
		// Sample data: 150 steps at every third hour and 0 elsewhere; with the default labels each
		// such bar is 150 px tall.
		int[] demodatas = new int[24];
		demodatas[0] = 150;
		demodatas[3] = 150;
		demodatas[6] = 150;
		demodatas[9] = 150;
		demodatas[12] = 150;
		demodatas[15] = 150;
		demodatas[18] = 150;
		demodatas[21] = 150;
		stepsProg = demodatas;
		xLinePaint = new Paint();
		xLinePaint.setAntiAlias(true);
		xLinePaint.setStyle(Style.STROKE);
		xLinePaint.setColor(Color.parseColor("#535353"));	
		
		xHLinePaint = new Paint();
		xHLinePaint.setAntiAlias(true);
		xHLinePaint.setStyle(Style.STROKE);
		xHLinePaint.setColor(Color.parseColor("#E2E2E2"));
		xHLinePaint.setStrokeWidth(3);
		PathEffect effects = new DashPathEffect(new float[]{2,15,2,15},5);
		xHLinePaint.setPathEffect(effects);
		
		yTextPaint = new Paint();
		yTextPaint.setAntiAlias(true);
		yTextPaint.setStyle(Style.STROKE);
		yTextPaint.setColor(Color.parseColor("#E2E2E2"));
		yTextPaint.setTextSize(30);
		
		dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
		dataPaint.setStyle(Style.FILL);
		dataPaint.setColor(Color.parseColor("#535353"));
	}
	
	/**
	 * 更新每天各小时步数
	 * @param stepdatas
	 */
	public void updateDaySteps(int[] stepdatas){
		// The array is stored as given, and a null array fails at the length read in the loop
		// below.
		stepsProg = stepdatas;
		yMaxStep = 0;
		for(int i=0;i<stepsProg.length;i++){
			if(yMaxStep<stepsProg[i]){
				yMaxStep = stepsProg[i];
			}
		}
		// The tier is chosen by the maximum; for example, a maximum of 2500 falls in 1000..2999
		// and gives 0/1000/2000/3000, so the tallest bar stays under the top line.
		if (yMaxStep<300) {
			yLineValus = new String[]{"0","100","200","300"};
		}else if (300<=yMaxStep&&yMaxStep<1000) {
			yLineValus = new String[]{"0","300","700","1000"};
		}else if (1000<=yMaxStep&&yMaxStep<3000) {
			yLineValus = new String[]{"0","1000","2000","3000"};
		}else if (3000<=yMaxStep&&yMaxStep<10000) {
			yLineValus = new String[]{"0","3000","7000","10000"};
		}else if (10000<=yMaxStep&&yMaxStep<15000) {
			yLineValus = new String[]{"0","5000","10000","15000"};
		}else if (15000<=yMaxStep&&yMaxStep<30000) {
			yLineValus = new String[]{"0","10000","20000","30000"};
		}
		// postInvalidate can be called from any thread; invalidate asks for the same redraw
		// directly.
		this.postInvalidate();
		this.invalidate();
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	// Layout is recomputed before each draw, so a change in view size is picked up on the next
    	// frame.
    	setValues();
    	drawXY_asisLineAndDatas(canvas);
    	
    }

	/**
     * 初始化参数
     */
    private void setValues(){
    	vWidth=getWidth();
    	vHeight=getHeight();
    	
    	xLeftMargin = 90;
    	xRightMargin = 60;
    	yBottomMargin = 60;
    	
    	originX=xLeftMargin;
    	originY=vHeight- yBottomMargin;
    	
    	// With width 1080: (1080 - 90 - 60) / 8 - 5 = 116 - 5 = 111 px between x labels.
    	xDis = (vWidth - xLeftMargin - xRightMargin)/ (xLineValus.length-1) - 5;
    	// Grid spacing is fixed at 100 px whatever the height, so the top line at originY - 300
    	// needs a view at least 360 px tall to stay visible.
    	yDis = 100;
    }
    
    /**
     * 画x,y轴和数据
     * @param canvas
     */
    private void drawXY_asisLineAndDatas(Canvas canvas){
    	
    	/**主横轴的终点坐标*/
    	int lastX = vWidth- xRightMargin;
    	int lastY = originY;
    	xLinePaint.setStrokeWidth(5);
    	canvas.drawLine(originX, originY,lastX, lastY,xLinePaint);
    	
    	// One path collects the dashed lines and is never reset, so each drawPath call also
    	// redraws the earlier lines.
    	Path path = new Path();
    	for (int i=0;i<4;i++) {
			int x01 = originX;
			int y01 = originY-yDis*i;
			
			// Label width plus a 10 px gap; subtracting it from originX right-aligns the text just
			// left of the axis.
			int yValuesWidth = (int) yTextPaint.measureText(yLineValus[i])+10;
			int txtHeight=(int) Math.ceil(yTextPaint.descent()-yTextPaint.ascent());//y轴项文字的高度
			
			//画横虚线
			if (i>0) {
				
				path.moveTo(x01, y01);
				path.lineTo(lastX,y01);
				canvas.drawPath(path, xHLinePaint);
			}
			//画纵轴项文字
			canvas.drawText(yLineValus[i], x01-yValuesWidth, y01+txtHeight/4, yTextPaint);
		}
    	
    	/**画x轴项文字,与竖线*/
    	int originMarginX = 18;
    	int yheight = 12;//x轴项竖线高度
    	int timeMarginY = 10;//x轴项文字离x轴的距离
    	for (int i=0;i<xLineValus.length;i++) {
    		//画竖线
    		int X = originX+xDis*i+originMarginX;
    		int Y = originY;
    		int X1 = originX+xDis*i+originMarginX;
    		int Y1 = originY-yheight;
    		// The tick borrows yTextPaint in the darker colour. Putting the light colour back
    		// matters because the same paint draws the label text right after and the y labels on
    		// the next frame.
    		yTextPaint.setColor(Color.parseColor("#535353"));
    		canvas.drawLine(X, Y, X1, Y1, yTextPaint);
    		yTextPaint.setColor(Color.parseColor("#E2E2E2"));
    		//画文字
    		int txtW =(int) yTextPaint.measureText(xLineValus[i]);
    		
    		// Text is centred on its tick, with its baseline 28 px below the axis (18 + 10).
    		canvas.drawText(xLineValus[i],X-txtW/2, Y+originMarginX+timeMarginY, yTextPaint);
		}
    	
    	//画数据
    	
  		int startX = originX+originMarginX;
  		// Bar i stands for hour i and steps by xDis/3 with integer division. With xDis 111, bars
  		// are 37 px apart, and bar 3 lines up with the tick for label 1 at 111 px; each bar is 12
  		// px wide.
  		for (int i=0;i<24;i++) {
  			RectF rectf = new RectF();
  			rectf.left=xDis/3*i+startX-6;
  			rectf.right=xDis/3*i+startX+6;
  			// calY gives a height in pixels above the axis, so the top edge is the axis line minus
  			// that height; a height of 0 leaves no visible bar.
  			rectf.top = vHeight- yBottomMargin -calY(stepsProg[i]);
  			rectf.bottom=vHeight- yBottomMargin;
  			canvas.drawRoundRect(rectf, 5, 5, dataPaint);
		}
    }
    
    /**根据数据计算Y轴坐标*/
    private int calY(int y){
    	int yValue  = 0;
    	// Each branch makes the same call; if yMaxStep is 30000 or more, no branch matches and
    	// every bar height is 0.
    	if (yMaxStep>=0&&yMaxStep<300) {
			yValue = getCalY(y,yLineValus);
		}else if (300<=yMaxStep&&yMaxStep<1000) {
			yValue = getCalY(y,yLineValus);
		}else if (1000<=yMaxStep&&yMaxStep<3000) {
			yValue = getCalY(y,yLineValus);
		}else if (3000<=yMaxStep&&yMaxStep<10000) {
			yValue = getCalY(y,yLineValus);
		}else if (10000<=yMaxStep&&yMaxStep<15000) {
			yValue = getCalY(y,yLineValus);
		}else if (15000<=yMaxStep&&yMaxStep<30000) {
			//步数在这个区间
			yValue = getCalY(y,yLineValus);
		}
    	return yValue;
	}
    /**根据实际值和基准坐标转为Y轴上的刻度尺寸*/
    private int getCalY(int y,String[] Ylable){
    	int yValue = 0;
    	float temp = 0.0f;//转换百分比
		int compareY0 = Integer.parseInt(Ylable[0]);
		int compareY1 = Integer.parseInt(Ylable[1]);
		int compareY2 = Integer.parseInt(Ylable[2]);
		int compareY3 =Integer.parseInt(Ylable[3]);
		// The first band scales linearly up to yDis; for example, 50 with labels 0/100/200/300
		// gives 100 * 0.5 = 50 px. It divides by label 1 alone, which agrees with the band width
		// because label 0 is "0" in every label set here.
		if (compareY0<=y&&y<compareY1) {//计算0-100
			try {
				temp = y/((float)(compareY1));
				yValue = (int)(yDis*(temp)) ;
			} catch (Exception e) {
			}
		}else if (compareY1<=y&&y<=compareY2) {//计算100-200区时间
			try {
				temp = (y-compareY1)/((float)(compareY2-compareY1));
				yValue = (int)(yDis + yDis*(temp)) ;
			} catch (Exception e) {
			}
		}else if (compareY2<=y&&y<compareY3) {//计算200-300区
			try {
				temp = (y-compareY2)/((float)(compareY3-compareY2));
				yValue = (int)(yDis*2+yDis*(temp)) ;
			} catch (Exception e) {
			}
		}
    	return yValue;
    }

}
