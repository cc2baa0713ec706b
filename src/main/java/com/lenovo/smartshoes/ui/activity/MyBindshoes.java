/*
 * Shows the bound shoe's battery level, firmware version and connection state, and offers
 * disconnect, unbind and firmware update actions. onCreate binds the views, registers this
 * activity with DeviceInfoUtil for battery and version callbacks, and shows any values already
 * cached there. onDestroy unregisters both callbacks and clears the static instance. The shoe
 * object is looked up again on each use through getSmartShoe, from the address saved in
 * LenovoGPSSharedPreference. Callback results are posted to the UI thread before any view is
 * touched.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.sgd.DeviceManager;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.fota.LenovoOtaActivity;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;

public class MyBindshoes extends Activity implements View.OnClickListener, DeviceInfoUtil.OnBatteryChangedListener,DeviceInfoUtil.OnVersionCallback {
	
	private static final String TAG = MyBindshoes.class.getSimpleName();
	ImageView backImage;
    TextView tittleText;
    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only while it still
     * points to this activity, so destroying an older instance does not wipe a newer one.
     */
    public static MyBindshoes instance = null;
    LinearLayout Electricitylayout;
    TextView Electricityimage1;
	TextView Electricityimage2;
	TextView Electricityimage3;
	TextView Electricityimage4;
	LinearLayout unbindLayout;
	RelativeLayout lightLayout;
	RelativeLayout Version;
	Button unbindButtonFalse;
	Button unbindButtonTrue;
	TextView shoesVersion;
	ImageView myShoesImage;
	TextView shoesCatenation;
	TextView shoesElectricity;
	TextView txt_unbind,txt_disconnect;
	RelativeLayout layout_show_battery;	
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_share;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mybind_shoes);
        instance=this;
        initViews();
        initBattery();
        initFwVersion();
        initBleState();
	}
	
	private void initViews() {
			img_back = (ImageView) findViewById(R.id.image_back);
			txt_title  = (TextView) findViewById(R.id.TextView_TitleBar_Title);
			img_share = (ImageView) findViewById(R.id.image_share);
			
			Version = (RelativeLayout)findViewById(R.id.change_user_height);
            myShoesImage = (ImageView)findViewById(R.id.myshoes_image);			
			shoesCatenation = (TextView)findViewById(R.id.shoes_catenation);
			shoesElectricity = (TextView)findViewById(R.id.myshoes_electricity_text);
			shoesVersion = (TextView)findViewById(R.id.shoes_version);
			
			unbindLayout = (LinearLayout)findViewById(R.id.unbinshoes_layout);
			txt_unbind = (TextView)findViewById(R.id.unbind_shoes);
			txt_disconnect = (TextView)findViewById(R.id.txt_disconnect_shoes);
			unbindButtonTrue = (Button)findViewById(R.id.unbind_shoes_ture);
			unbindButtonFalse = (Button)findViewById(R.id.unbind_shoes_false);
			
			Electricitylayout = (LinearLayout)findViewById(R.id.myshoes_electricity_layout);
            Electricityimage1 = (TextView)findViewById(R.id.electricity_image1);
            Electricityimage2 = (TextView)findViewById(R.id.electricity_image2);
            Electricityimage3 = (TextView)findViewById(R.id.electricity_image3);
            Electricityimage4 = (TextView)findViewById(R.id.electricity_image4);
            layout_show_battery = (RelativeLayout) findViewById(R.id.layout_battery_show);
            
            txt_unbind.setOnClickListener(this);
            txt_disconnect.setOnClickListener(this);
            unbindButtonTrue.setOnClickListener(this);
            unbindButtonFalse.setOnClickListener(this);
            Version.setOnClickListener(this);
            
            txt_title.setText(getResources().getString(R.string.yat_shoes_title));
            img_share.setVisibility(View.GONE);
            img_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 finish();					
				}
			});
	}
	
	private void initBattery() {
        // The listener is registered before the cached value is read, so a change that arrives
        // afterwards still reaches onBatteryChanged. A negative cached level counts as unknown and
        // leaves the battery views unchanged.
        DeviceInfoUtil.getInstance(MyBindshoes.this).registerBatteryChangedListener(this);
        
        boolean isCharging = DeviceInfoUtil.getInstance(MyBindshoes.this).isBatteryCharging();
        int battery=		DeviceInfoUtil.getInstance(MyBindshoes.this).getLatestBattery();
        
        BLog.I(TAG, "initBattery() - battery:" + battery + ", isCharging:" + isCharging);
        if (battery >= 0) {
        	setBattery(battery, isCharging);
        }
    }
	
	private void initFwVersion() {
		// Same order as for the battery: register first, then show the cached version only when it
		// is non-empty.
		DeviceInfoUtil.getInstance(MyBindshoes.this).registerFwVersionCallback(this);
        
        String version = DeviceInfoUtil.getInstance(MyBindshoes.this).getFwVersion();
        BLog.I(TAG, "initFwVersion() - Firmware version:" + version);
        if (!TextUtils.isEmpty(version)) {
        	setVersion(version);
        }
	}
	
	/**
	 * Only state 2 counts as connected: it hides the "not connected" label and shows the
	 * disconnect link. Any other value, including the 0 used when no shoe is bound, shows the
	 * label and hides the link.
	 */
	private void bleStateChanged(int bleConnectState) {
		switch (bleConnectState) {
		case 2: { // connected
			shoesCatenation.setVisibility(View.GONE);
			txt_disconnect.setVisibility(View.VISIBLE);
		}
			break;
		default: {
			shoesCatenation.setText(getResources().getString(R.string.device_not_connected));
			shoesCatenation.setVisibility(View.VISIBLE);
			txt_disconnect.setVisibility(View.GONE);
		}
			break;
		}
	}
	private void initBleState() {
		// A null shoe means no usable saved address, which is shown the same way as state 0.
		ISmartShoe mSmartShoe = getSmartShoe(MyBindshoes.this);
		if (mSmartShoe != null) {
			bleStateChanged(mSmartShoe.getState());
		} else {
			bleStateChanged(0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		DeviceInfoUtil.getInstance(MyBindshoes.this).unregisterBatteryChangedListener(this);
		DeviceInfoUtil.getInstance(MyBindshoes.this).unregisterFwVersionCallback(this);
		if (instance == this) {
			instance = null;
		}
	}
	
	/**
	 * Reads the saved address with an empty default. An address of 10 characters or fewer returns
	 * null without asking DeviceManager. The method is static, so it can be called with any
	 * Context.
	 */
	public static ISmartShoe getSmartShoe(Context context) {
        String deviceAddr = LenovoGPSSharedPreference.getPrefInstance(context).getString("deviceaddr", "");
        ISmartShoe smartShoe = null;
        // a short or empty address means no shoe is bound
        if (deviceAddr.length() > 10) {
                        smartShoe = DeviceManager.getShoe(context, deviceAddr);
        }
        return smartShoe;
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unbind_shoes:
			// Unbinding is allowed only while the shoe reports STATE_CONNECTED; otherwise a toast
			// asks the user to make sure the shoe is connected.
			if(getSmartShoe(MyBindshoes.this) != null && getSmartShoe(MyBindshoes.this).getState() == LenovoShoe.STATE_CONNECTED){
				ISmartShoe mSmartShoe = getSmartShoe(MyBindshoes.this);
				if (mSmartShoe != null) {
					mSmartShoe.unbond();
					 Toast.makeText(MyBindshoes.this, getString(R.string.unbing_sucess), Toast.LENGTH_SHORT).show();
					// The saved address is cleared in both preference stores, so later
					// getSmartShoe calls return null, and then the screen closes.
					SharedPreferences.Editor editor = LenovoGPSSharedPreference.getEditorInstance(MyBindshoes.this);
			        editor.putString("deviceaddr", "");
			        editor.commit();
			        SmartShoeDeviceAddrKeeper.clear(getApplicationContext());
					finish();
					
				 } else {
					 Toast.makeText(MyBindshoes.this, getString(R.string.uncontcct_text), Toast.LENGTH_SHORT).show();
				 }
			}else{
				Toast.makeText(MyBindshoes.this,"请确保鞋子处于连接状态", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.txt_disconnect_shoes:
			{
				ISmartShoe mSmartShoe02 = getSmartShoe(MyBindshoes.this);
				if (mSmartShoe02 != null) {
					SharedPreferences.Editor editor = LenovoGPSSharedPreference.getEditorInstance(this);
					// The disconnect flag is committed to preferences before the shoe is told to
					// disconnect.
					editor.putBoolean("disconnect_shoes", true);
					editor.commit();

					mSmartShoe02.disconnect();
					  Toast.makeText(this, getResources().getString(R.string.txt_disconnect_success), Toast.LENGTH_SHORT).show();
					  txt_disconnect.setVisibility(View.GONE);
					  finish();
				 } else {
					 Toast.makeText(MyBindshoes.this, getString(R.string.uncontcct_text), Toast.LENGTH_SHORT).show();
				 }
			}
			break;
		case R.id.unbind_shoes_false:
			// The "cancel" button only hides the unbind confirmation layout.
			unbindLayout.setVisibility(View.GONE);
			break;
        // The firmware version row opens the over-the-air update screen, but only while the shoe
        // is connected.
        case R.id.change_user_height:
        	if(getSmartShoe(MyBindshoes.this) != null && getSmartShoe(MyBindshoes.this).getState() == LenovoShoe.STATE_CONNECTED){
        		startActivity(new Intent(MyBindshoes.this, LenovoOtaActivity.class));
        	}else{
        		Toast.makeText(MyBindshoes.this, R.string.toast_ble_not_connect, Toast.LENGTH_SHORT).show();
        	}
        	break;
		default:
			break;
		}

		
	}
	
	/**
	 * Four bars are shown at thresholds 20, 40, 60 and 80. For example, level 55 gets the
	 * high-power background with bars 1 and 2 visible and bars 3 and 4 hidden. Below 20 the
	 * low-power background is used and no bars show. While charging, the text shows the charging
	 * string instead of a percentage. A negative level only blanks the text and leaves the bars as
	 * they were.
	 */
	public void setBattery(int level, boolean isCharging) {
		BLog.I(TAG, "setBattery()");
		if (level >= 0) {
			if (level < 20) {
				Electricitylayout.setBackgroundResource(R.drawable.lower_power_image);
				Electricityimage1.setVisibility(View.INVISIBLE); 
			} else {
				Electricitylayout.setBackgroundResource(R.drawable.higher_power_image);
				Electricityimage1.setVisibility(View.VISIBLE); 
			}

			if (level < 40) {
				Electricityimage2.setVisibility(View.INVISIBLE); 
			} else {
				Electricityimage2.setVisibility(View.VISIBLE); 
			}
			
			if (level < 60) {
				Electricityimage3.setVisibility(View.INVISIBLE); 
			} else {
				Electricityimage3.setVisibility(View.VISIBLE); 
			}
			
			if (level < 80) {
				Electricityimage4.setVisibility(View.INVISIBLE); 
			} else {
				Electricityimage4.setVisibility(View.VISIBLE); 
			}
			BLog.I(TAG, "shoesElectricity.setText(" + level);
			if (isCharging) {
				shoesElectricity.setText(getString(R.string.a_electricity_isCharging));
			} else {
				shoesElectricity.setText(getString(R.string.a_electricit_text) + level + "%");
			}
			 
		} else {
			BLog.I(TAG, "shoesElectricity.setText(");
			shoesElectricity.setText("");
		}

	}
	
	private void setVersion(String version) {
		if (!TextUtils.isEmpty(version)) {
			// The version is shown with a "V" prefix, so "1.2" appears as "V1.2".
			shoesVersion.setText("V" + version);
		} else {
			shoesVersion.setText("");
		}
	}

	@Override
	public void onBatteryChanged(final int battery, final Constants.BATTERY_STATUS status) {
		BLog.I(TAG, "onBatteryChanged(" + battery + ", " + status + ")");
		// Posting to the UI thread keeps every view update on the main thread, whichever thread
		// DeviceInfoUtil calls from.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null status is treated as not charging.
				if (status != null && status.equals(Constants.BATTERY_STATUS.CHARGING)) {
					setBattery(battery, true);
				} else {
					setBattery(battery, false);
				}
			}
		});
	}

	@Override
	public void onReceivedVersion(final String version) {
		BLog.I(TAG, "onReceivedVersion(" + version + ")");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setVersion(version);
				// An empty version also resets the screen to the not-connected display.
				if (TextUtils.isEmpty(version)) {
					bleStateChanged(0);
				}
			}
		});
	}

}
