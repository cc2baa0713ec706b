/*
 * A splash screen that shows a 19-letter phrase one letter every 150 ms and then opens
 * SplashVedioActivity. A Timer thread sends the letter index as the message's what value to a
 * Handler on the main thread. handleMessage writes sArray[index] into the matching TextView,
 * starts the logo animation at index 1, and at index 18 cancels the timer, starts the next screen
 * and finishes. The Timer is also cancelled in onDestroy when the screen closes early.
 */
package com.lenovo.smartshoes.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;

import java.util.Timer;
import java.util.TimerTask;

public class SmartShoeSplash extends Activity implements Handler.Callback{

    private TextView txt01,txt02,txt03,txt04,txt05,txt06,txt07,txt08,txt09;
    private TextView txt10,txt11,txt12,txt13,txt14,txt15,txt16,txt17,txt18,txt19;
    private ImageView img_logo;
    private Animation anim;
    /**
     * The next letter index to send. It is changed only on the timer thread and stops growing at
     * sArray.length.
     */
    private int num = 0;

    /**
     * Holds 19 entries, indexes 0 to 18, matching txt01 to txt19. The last case in handleMessage
     * is 18, the final index, so a longer or shorter phrase needs matching cases and views.
     */
    private String []sArray = {"Y","A","O","A","T","S","M","A","R",
           "T","L","I","F","E","S","T","Y","L","E"};
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread where views may be changed.
     */
    private Handler mHandler = new Handler(this);
    Timer timer = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_shoe_splash);
        initViewAndDatas();
    }

    private void initViewAndDatas() {
        txt01 = (TextView)findViewById(R.id.text01);
        txt02 = (TextView)findViewById(R.id.text02);
        txt03 = (TextView)findViewById(R.id.text03);
        txt04 = (TextView)findViewById(R.id.text04);
        txt05 = (TextView)findViewById(R.id.text05);
        txt06 = (TextView)findViewById(R.id.text06);
        txt07 = (TextView)findViewById(R.id.text07);
        txt08 = (TextView)findViewById(R.id.text08);
        txt09 = (TextView)findViewById(R.id.text09);
        txt10 = (TextView)findViewById(R.id.text010);
        txt11 = (TextView)findViewById(R.id.text011);
        txt12 = (TextView)findViewById(R.id.text012);
        txt13 = (TextView)findViewById(R.id.text013);
        txt14 = (TextView)findViewById(R.id.text014);
        txt15 = (TextView)findViewById(R.id.text015);
        txt16 = (TextView)findViewById(R.id.text016);
        txt17 = (TextView)findViewById(R.id.text017);
        txt18 = (TextView)findViewById(R.id.text018);
        txt19 = (TextView)findViewById(R.id.text019);
        img_logo = (ImageView)findViewById(R.id.logo);

        anim= AnimationUtils.loadAnimation(this, R.anim.splash_logo_anim);

        // 每150毫秒显示一个字母
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // After all 19 indexes are sent, the task keeps firing every 150 ms and does
                // nothing until the timer is cancelled.
                if(num < sArray.length){
                    mHandler.sendEmptyMessage(num);
                    num++;
                }
            }
        };
        // No delay and a 150 ms period, so letter k is shown about k times 150 ms after start, and
        // the last letter (k = 18) about 2700 ms in.
        timer.schedule(task, 0, 150);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if(txt01!=null){
                    txt01.setText(sArray[msg.what]);
                }
                break;
            case 1:
                txt02.setText(sArray[msg.what]);
                // The logo animation starts together with the second letter, about 150 ms in.
                img_logo.startAnimation(anim);
                break;
            case 2:
                txt03.setText(sArray[msg.what]);
                break;
            case 3:
                txt04.setText(sArray[msg.what]);
                break;
            case 4:
                txt05.setText(sArray[msg.what]);
                break;
            case 5:
                txt06.setText(sArray[msg.what]);
                break;
            case 6:
                txt07.setText(sArray[msg.what]);
                break;
            case 7:
                txt08.setText(sArray[msg.what]);
                break;
            case 8:
                txt09.setText(sArray[msg.what]);
                break;
            case 9:
                txt10.setText(sArray[msg.what]);
                break;
            case 10:
                txt11.setText(sArray[msg.what]);
                break;
            case 11:
                txt12.setText(sArray[msg.what]);
                break;
            case 12:
                txt13.setText(sArray[msg.what]);
                break;
            case 13:
                txt14.setText(sArray[msg.what]);
                break;
            case 14:
                txt15.setText(sArray[msg.what]);
                break;
            case 15:
                txt16.setText(sArray[msg.what]);
                break;
            case 16:
                txt17.setText(sArray[msg.what]);
                break;
            case 17:
                txt18.setText(sArray[msg.what]);
                break;
            case 18:
                txt19.setText(sArray[msg.what]);
                // The timer is stopped before leaving, so no more messages are sent to a finishing
                // activity.
                timer.cancel();
                Intent intent = new Intent(this,SplashVedioActivity.class);
                startActivity(intent);
                finish();
                break;

        }
        // Returning false lets the Handler also run its own handleMessage after this one.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread if the screen closes before the last letter. A second cancel
        // after index 18 has no effect.
        timer.cancel();
    }


}
