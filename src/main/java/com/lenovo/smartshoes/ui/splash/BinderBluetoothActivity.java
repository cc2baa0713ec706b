/*
 * A binding screen that offers two ways forward, and each one finishes this activity. Tapping the
 * open-Bluetooth area asks the adapter to turn on and opens the QR scan activity to bind a device.
 * Tapping the underlined not-now text goes straight to the main activity.
 */
package com.lenovo.smartshoes.ui.splash;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.zxing.CaptureActivity;

/**
 * 绑定蓝牙设备
 */
public class BinderBluetoothActivity extends Activity {

    private TextView txt_notBinder_now;
    private RelativeLayout layout_openBluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_binder_bluetooth);
        initViewAndData();
        setUiClickEvent();
    }



    private void initViewAndData() {
        layout_openBluetooth = (RelativeLayout)findViewById(R.id.layout_open_bluetooth);
        txt_notBinder_now = (TextView)findViewById(R.id.txt_nobinder_now);
    }

    private void setUiClickEvent() {
        layout_openBluetooth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // enable() only starts switching the radio on. The scanner activity is started
                // right away, without waiting for the adapter to report that it is on.
                BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter blueAdapter = bluetoothManager.getAdapter();
                //打开蓝牙
                blueAdapter.enable();
                //扫描二维码，绑定蓝牙设备
                Intent intent = new Intent(BinderBluetoothActivity.this,CaptureActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The underline spans the whole string, from index 0 to its length, so the text looks like
        // a link.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.txt_now_unbind));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_notBinder_now.setText(spannableString);
        txt_notBinder_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转到主页
                Intent intent = new Intent(BinderBluetoothActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
