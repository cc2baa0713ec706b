/*
 * Shows the paired shoes screen, which has one tile for each of the two shoe models, F2 and M2,
 * and sends the user to bind or manage a pair. Battery level comes from DeviceInfoUtil, once at
 * start and then through a change listener. Each reading is written to the text of the tile for
 * the model that is bound. The saved device address, which onResume reads again each time, decides
 * whether a pair counts as bound. The click handler uses that address, together with a saved
 * "disconnect_shoes" flag, to choose between the binding screen and the bound-shoes screen. A
 * static field exposes the live instance to other code.
 */
package com.lenovo.smartshoes.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;

public class SportShoesMain extends FragmentActivity implements View.OnClickListener,
        DeviceInfoUtil.OnBatteryChangedListener {

    private static final String TAG = SportShoesMain.class.getSimpleName();

    /**
     * Tile 1 belongs to the F2 model and tile 2 to the M2 model, as setBattery and onClick use
     * them.
     */
    ImageView backImage,shoes1_ElectricityImage,shoes2_ElectricityImage,shoesImage1,shoesImage2;
    TextView shoes1_ElectricityText,shoes2_ElectricityText;
    RelativeLayout shoes1Layout,shoes2Layout;
    SharedPreferences sharePre;
    /**
     * Points to the most recently created screen until it is destroyed; it is set in onCreate.
     */
    public static SportShoesMain instance=null;
    /**
     * Set in onResume and read by onClick; an address of 10 characters or fewer counts as no bound
     * shoes.
     */
    String deviceAddr;
    private ImageView img_back, share;
    private TextView tv_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sportshoes_main);
        instance = this;
        sharePre=LenovoGPSSharedPreference.getPrefInstance(this);
        initView();
        initBattery();
    }

    private void initBattery() {
        // The listener is registered before the latest value is read, so a change that arrives in
        // between is still delivered. A negative latest value means no reading yet, and the labels
        // are left as initView set them.
        DeviceInfoUtil.getInstance(this).registerBatteryChangedListener(this);
        boolean isCharging = DeviceInfoUtil.getInstance(this).isBatteryCharging();
        int battery =  DeviceInfoUtil.getInstance(this).getLatestBattery();
        BLog.I(TAG, "initBattery() - battery:" + battery + ", isCharging:" + isCharging);
        if (battery >= 0) {
            setBattery(battery, isCharging);
        }
    }

    public void initView() {
        img_back = (ImageView) findViewById(R.id.image_back);
        tv_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
        share = (ImageView) findViewById(R.id.image_share);
        tv_title.setText(getResources().getString(R.string.str_me_device));
        share.setVisibility(View.GONE);
        
        shoesImage1=(ImageView)findViewById(R.id.myshoes_image1);
        shoesImage2=(ImageView)findViewById(R.id.myshoes_image2);
        shoes1_ElectricityImage=(ImageView)findViewById(R.id.shoes_typy1_electricity_image);
        shoes2_ElectricityImage=(ImageView)findViewById(R.id.shoes_typy2_electricity_image);
        shoes1_ElectricityImage.setVisibility(View.GONE);
        shoes2_ElectricityImage.setVisibility(View.GONE);
        
        shoes1_ElectricityText=(TextView)findViewById(R.id.shoes_typy1_electricity_text);
        shoes2_ElectricityText=(TextView)findViewById(R.id.shoes_typy2_electricity_text);
        shoes1_ElectricityText.setVisibility(View.GONE);
        // Tile 2's text starts visible and tile 1's starts hidden; later calls to onResume or
        // setBattery may show either one.
        shoes2_ElectricityText.setVisibility(View.VISIBLE);
        
        shoes1Layout=(RelativeLayout)findViewById(R.id.shoes_type1_layout);
        shoes2Layout=(RelativeLayout)findViewById(R.id.shoes_type2_layout);
        
        img_back.setOnClickListener(this);
        shoes1Layout.setOnClickListener(this);
        shoes2Layout.setOnClickListener(this);
        
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The address is read again on every resume, so returning from binding or unbinding
        // refreshes the bound state. With the empty default, the length is 0 and both tiles show
        // the unbind text.
        deviceAddr = sharePre.getString("deviceaddr", "");
        if (deviceAddr.length() <= 10) {
            shoes1_ElectricityText.setText(R.string.unbind_text);
            shoes1_ElectricityText.setVisibility(View.VISIBLE);
            shoes2_ElectricityText.setText(R.string.unbind_text);
            shoes2_ElectricityText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 电量变化监听
     */
    @Override
    public void onBatteryChanged(final int battery, final Constants.BATTERY_STATUS status) {
        BLog.I(TAG, "onBatteryChanged(" + battery + ", " + status + ")");
        // The listener may be called off the main thread, so the view update is posted to the UI
        // thread. A null status is treated as not charging.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status != null && status.equals(Constants.BATTERY_STATUS.CHARGING)) {
                    setBattery(battery, true);
                } else {
                    setBattery(battery, false);
                }

            }
        });
    }

    /**
     * 设置电量
     */
    public void setBattery(int battery, boolean isCharging) {
        // Only the bound model's tile changes: F2 writes tile 1, and any other model writes tile
        // 2. Charging text takes priority over the percentage; for example, 57 while not charging
        // shows "57%", and a negative value hides the label.
        if (DeviceInfoUtil.getInstance(this).getBonedModel(this) == DeviceInfoUtil.ShoesModel.F2) {
            if (isCharging) {
                shoes1_ElectricityText.setVisibility(View.VISIBLE);
                shoes1_ElectricityText.setText(getString(R.string.a_electricity_isCharging));
            } else {
                if (battery >= 0) {
                    shoes1_ElectricityText.setText(battery + "%");
                    shoes1_ElectricityText.setVisibility(View.VISIBLE);
                } else {
                    shoes1_ElectricityText.setVisibility(View.GONE);
                }
            }
        } else {
            if (isCharging) {
                shoes2_ElectricityText.setVisibility(View.VISIBLE);
                shoes2_ElectricityText.setText(getString(R.string.a_electricity_isCharging));
            } else {
                if (battery >= 0) {
                    shoes2_ElectricityText.setText(battery + "%");
                    shoes2_ElectricityText.setVisibility(View.VISIBLE);
                } else {
                    shoes2_ElectricityText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        DeviceInfoUtil.getInstance(this).unregisterBatteryChangedListener(this);
        // The field is cleared only if it still points to this screen, so destroying an older
        // screen never clears a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // Back does not just finish: it opens the main activity first.
                Intent intent = new Intent(SportShoesMain.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.shoes_type1_layout:
                // With the flag off: a bound pair of the other model (M2) blocks with a toast, a
                // bound pair of any other model opens MyBindshoes, and no bound pair opens
                // BindShoes with type 1. With the flag on, a bound M2 leads to binding type 1 and
                // anything else to MyBindshoes.
                boolean isTempDisconnected = sharePre.getBoolean("disconnect_shoes", false);
                Intent tobindshoes;
                if (!isTempDisconnected) {
                    if (deviceAddr.length() > 10) {//已绑定
                        if (DeviceInfoUtil.getInstance(this).getBonedModel(this) == DeviceInfoUtil.ShoesModel.M2) {
                            Toast.makeText(SportShoesMain.this, "请先解绑M2再绑定F2", Toast.LENGTH_SHORT).show();
                        } else {
                            tobindshoes = new Intent(SportShoesMain.this, MyBindshoes.class);
                            startActivity(tobindshoes);
                        }
                    } else {
                        tobindshoes = new Intent(SportShoesMain.this, BindShoes.class);
                        tobindshoes.putExtra("type", 1);
                        startActivity(tobindshoes);
                    }
                } else {
                    if (DeviceInfoUtil.getInstance(this).getBonedModel(this) == DeviceInfoUtil.ShoesModel.M2) {
                        tobindshoes = new Intent(SportShoesMain.this, BindShoes.class);
                        tobindshoes.putExtra("type", 1);
                        startActivity(tobindshoes);
                    } else {
                        tobindshoes = new Intent(SportShoesMain.this, MyBindshoes.class);
                        startActivity(tobindshoes);
                    }
                }
                break;
            case R.id.shoes_type2_layout:
                // Same decision as tile 1 with the models swapped: a bound F2 blocks with a toast
                // or, when the flag is on, leads to binding type 2.
                isTempDisconnected = sharePre.getBoolean("disconnect_shoes", false);

                if (!isTempDisconnected) {
                    if (deviceAddr.length() > 10) {//已绑定
                        if (DeviceInfoUtil.getInstance(this).getBonedModel(this) == DeviceInfoUtil.ShoesModel.F2) {
                            Toast.makeText(SportShoesMain.this, "请先解绑F2再绑定M2", Toast.LENGTH_SHORT).show();
                        } else {
                            tobindshoes = new Intent(SportShoesMain.this, MyBindshoes.class);
                            startActivity(tobindshoes);
                        }
                    } else {
                        tobindshoes = new Intent(SportShoesMain.this, BindShoes.class);
                        tobindshoes.putExtra("type", 2);
                        startActivity(tobindshoes);
                    }
                } else {
                    if (DeviceInfoUtil.getInstance(this).getBonedModel(this) == DeviceInfoUtil.ShoesModel.F2) {
                        tobindshoes = new Intent(SportShoesMain.this, BindShoes.class);
                        tobindshoes.putExtra("type", 2);
                        startActivity(tobindshoes);
                    } else {
                        tobindshoes = new Intent(SportShoesMain.this, MyBindshoes.class);
                        startActivity(tobindshoes);
                    }
                }
                break;
            default:
                break;
        }
    }
}
