/*
 * Draws 24 rounded bars, one per hour, over an X axis labelled 0 to 24 in three-hour steps, with
 * four Y labels and dashed grid lines. updateDaySteps stores the data by reference, finds its
 * peak, picks a label set and requests a redraw. onDraw recomputes the layout from the view size
 * in setValues, then draws everything in drawXY_asisLineAndDatas. Bar heights come from getCalY,
 * which maps each of the three label intervals to a fixed 100 px band, so the plot is 300 px tall
 * whatever the view height.
 */
package com.lenovo.smartshoes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DayStepHistogram extends View{
	private Paint xLinePaint = null;		//xy轴线的paint
	private Paint xHLinePaint = null;		//xy轴平行虚线的paint
	private Paint yTextPaint = null;		//y轴数值的paint
	private Paint dataPaint = null;
	private int vHeight;					//View的高度
	private int vWidth;						//View的宽度
	private int originX,originY ;			//原点坐标
	private int xDis,yDis ;					//x轴上每两个点直接的距离
	private int xLeftMargin,xRightMargin ;	//x轴左右边距
	private int yBottomMargin;				//y从下底部的边距
	/**
	 * Read at indices 0 to 23 when drawing, so any array passed in needs at least 24 entries.
	 */
	private int[] stepsProg = null;					//每天的步数数据
	private String[] xLineValus = null ;	//x轴的数据值
	private String[] yLineValus = null ;    //y轴的数据值
	private int yMaxStep = 0;				//y轴的最大步数数据值

	/**
	 * All constructors end here, so the paints and default labels exist before the first draw.
	 */
	public DayStepHistogram(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DayStepHistogram(Context context) {
		this(context, null);
	}

	public DayStepHistogram(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		xLineValus = new String[]{"0", "3", "6", "9", "12", "15","18","21","24"} ;//0-24小时
		yLineValus = new  String[] {"0","100","200","300"} ; //0-300步数
		stepsProg = new int[25] ;
		xLinePaint = new Paint() ;
		xLinePaint.setAntiAlias(true);
		xLinePaint.setStyle(Paint.Style.STROKE);
		xLinePaint.setColor(Color.parseColor("#ff5960")) ;
		xHLinePaint = new Paint() ;
		xHLinePaint.setAntiAlias(true);
		xHLinePaint.setStyle(Paint.Style.STROKE);
		xHLinePaint.setColor(Color.parseColor("#ff5960")) ;
		xHLinePaint.setStrokeWidth(3);
		// Dash pattern of 2 px on and 15 px off, starting 5 px into the pattern.
		PathEffect effects = new DashPathEffect(new float[] { 2, 15, 2, 15 }, 5);
		xHLinePaint.setPathEffect(effects);
		yTextPaint = new Paint() ;
		yTextPaint.setAntiAlias(true);
		yTextPaint.setStyle(Paint.Style.STROKE);
		yTextPaint.setColor(Color.parseColor("#ff5960")) ;
		yTextPaint.setTextSize(30);
		dataPaint = new Paint() ;
		dataPaint.setAntiAlias(true);
		dataPaint.setStyle(Paint.Style.FILL);
		dataPaint.setColor(Color.parseColor("#ff5960")) ;
	}

	/**
	 * 向图表中注入步数 用于更新图表步数数据
	 * @param stepdatas
	 */
	public void updateDaySteps(int[] stepdatas){
		this.stepsProg = stepdatas ;
		// Reset on every call so that a smaller data set lowers the scale; an empty or
		// all-non-positive array leaves 0 and the 0–300 labels.
		yMaxStep = 0;
		for(int i =0;i<stepsProg.length;i++){
			if(yMaxStep < stepsProg[i]){
				yMaxStep = stepsProg[i] ;
			}
		}

		// Each set's top label is strictly above the peak, so every value seen here fits inside a
		// band. At 30000 or more no branch runs and the previous labels stay.
		if(yMaxStep<300){
			yLineValus = new  String[] {"0","100","200","300"};
		}else if(300<=yMaxStep && yMaxStep<1000){
			yLineValus = new  String[] {"0","300","700","1000"};
		}else if(1000<=yMaxStep && yMaxStep<3000){
			yLineValus = new  String[] {"0","1000","2000","3000"};
		}else if(3000<=yMaxStep && yMaxStep<10000){
			yLineValus = new  String[] {"0","3000","7000","10000"};
		}else if(10000<=yMaxStep && yMaxStep<15000){
			yLineValus = new  String[] {"0","5000","10000","15000"};
		}else if(15000<=yMaxStep && yMaxStep<30000){
			yLineValus = new  String[] {"0","10000","20000","30000"};
		}

		// postInvalidate queues a redraw through the view's message loop and may be called off the
		// UI thread; invalidate must be called on the UI thread.
		postInvalidate();
		invalidate() ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setValues() ;
		drawXY_asisLineAndDatas(canvas) ;
	}

	private void setValues(){
		vWidth = getWidth() ;
		vHeight = getHeight() ;
		// Margins are raw pixels, not scaled by screen density.
		xLeftMargin = 90 ;
		xRightMargin = 60 ;
		yBottomMargin = 90 ;
		originX = 0+xLeftMargin ;
		originY = vHeight-yBottomMargin ;

		// Example: a 1080 px wide view gives (1080 - 150) / 8 - 5 = 111 px between ticks. yDis
		// stays at 100 px, so the top grid line is always 300 px above the axis.
		xDis = (vWidth-xLeftMargin-xRightMargin)/(xLineValus.length-1)-5 ;
		yDis = 100 ;
	}

	/**
	 * 绘制X\Y坐标轴 以及所有的条目数据
	 * @param canvas
	 */
	private void drawXY_asisLineAndDatas(Canvas canvas){
		int lastX = vWidth-xRightMargin ; //X 轴线长度
		int lastY = originY;

		xLinePaint.setStrokeWidth(5);
		canvas.drawLine(originX, originY, lastX,lastY,xLinePaint);	// x 轴

		int x01=0,y01=0 ;
		String yTxt = "" ;
		int yValuesWidth = 0 ; //y轴数值的宽度
		int txtHeight = 0 ;  	//y轴数值的高度
		Path path = new Path();
		//绘制Y轴的刻度值
		for(int i =0;i<4;i++){
			x01 = originX;
			y01 = originY - yDis*i;
			yTxt = yLineValus[i];
			yValuesWidth = (int)yTextPaint.measureText(yTxt)+10 ;
			txtHeight = (int)Math.ceil(yTextPaint.descent() - yTextPaint.ascent());
			if(i>0){
				path.moveTo(x01, y01); 
				path.lineTo(lastX, y01);
				canvas.drawPath(path, xHLinePaint);
			}
			// The label ends 10 px left of the axis start, and its baseline drops a quarter of the
			// text height so that it sits roughly centred on the row.
			canvas.drawText(yTxt,x01-yValuesWidth,txtHeight/4+y01, yTextPaint);
		}

		//绘制X轴刻度值与刻度线
		int originMarginX = 18 ;//首刻度与原点的间距
		int yheight = 12 ;	//刻度线的长度
		int timeMarginY = 10 ;//时间值与刻度线之间距
		for(int j =0;j<xLineValus.length;j++){
			// Tick j is 18 px plus j*xDis right of the origin and 12 px tall; its label is centred
			// on it, 28 px below the axis.
			int X = originX+xDis*j+originMarginX ;
			int Y = originY;
			int X1 = originX+xDis*j+originMarginX ;
			int Y1 = originY-yheight ;
			canvas.drawLine(X, Y, X1, Y1, yTextPaint);
			int txtW = (int)yTextPaint.measureText(xLineValus[j]);	//时间值的宽度
			canvas.drawText(xLineValus[j], X-txtW/2, Y+originMarginX+timeMarginY,yTextPaint);
		}

		int startX = originX+originMarginX ;
		//绘制 数据
		for (int m = 0; m < 24; m++) {
			RectF rectf = new RectF();
			rectf.left = ((xDis/3)*m)+startX-6;
			rectf.right = ((xDis/3)*m)+startX+6;
			rectf.top = vHeight - yBottomMargin - calY(stepsProg[m]) ;
			rectf.bottom = vHeight - yBottomMargin;
			canvas.drawRoundRect(rectf, 5, 5, dataPaint);
		}
	}

	private int calY(int y){
		int calP = 0;
		// At a peak of 30000 or more no branch matches and every bar gets height 0.
		if(yMaxStep>=0&&yMaxStep<300){
			calP = getCalY(y,yLineValus) ;
		}else if(300<=yMaxStep && yMaxStep<1000){
			calP = getCalY(y,yLineValus);
		}else if(1000<=yMaxStep&&yMaxStep<3000){
			calP = getCalY(y,yLineValus);
		}else if(3000<=yMaxStep && yMaxStep<10000){
			calP = getCalY(y,yLineValus);
		}else if(10000<=yMaxStep&&yMaxStep<15000){
			calP = getCalY(y,yLineValus);
		}else if(15000<=yMaxStep&&yMaxStep<30000){
			calP = getCalY(y,yLineValus);
		}
		return calP;
	}

	/**
	 * 根据Y轴的刻度和总数据分段计算出对应柱子的高度
	 * @param y 需要在柱状图上显示的步数
	 * @param Ylabel 需要在柱状图上Y轴显示的刻度
	 * @return 返回 y 对应的柱子高度
	 */
	private int getCalY(int y,String[] Ylabel){
		// Returns a bar height in pixels, not a screen coordinate. Example with labels
		// 0/1000/2000/3000: y = 1500 lands in the middle band, (1500-1000)/1000 = 0.5, so the
		// height is 100 + 50 = 150 px.
		int calY = 0;
		int step0 = Integer.parseInt(Ylabel[0]);
		int step1 = Integer.parseInt(Ylabel[1]);
		int step2 = Integer.parseInt(Ylabel[2]);
		int step3 = Integer.parseInt(Ylabel[3]);
		if(step0 <= y && y <step1){
			//计算公式
			float num = (float) (y )/ (float)(step1 );
			try {
				calY = (int) (yDis*num );
			} catch (Exception e) {

			}

		}else if(step1<=y&&y<=step2){
			try {
				float num = (float) (y - step1)
						/ (float) (step2 - step1);
				calY = (int) (yDis+	yDis*num	);
			} catch (Exception e) {
			}
		}else if (step2<=y&&y<step3){
			try {
				float num = (float) (y - step2)/ (float) (step3 - step2);
				calY = 	(int) (yDis*2+yDis*num	);
			} catch (Exception e) {
			}

		}
		// Negative values, and values at or above the top label, match no band and give height 0.
		return calY;

	}


}
