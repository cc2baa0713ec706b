package com.lenovo.smartshoes.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.activity.LoginActivity;

/**
 * The intro screen after the letters splash: try the app first (the two experience pages) or
 * sign in. Both screens get "first"=true, so their back key returns here.
 */
public class SplashVedioActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_vedio);
        findViewById(R.id.btn_splash_experience).setOnClickListener(this);
        findViewById(R.id.btn_splash_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, v.getId() == R.id.btn_splash_login
                ? LoginActivity.class : StartExperienceActivity.class);
        intent.putExtra("first", true);
        startActivity(intent);
        finish();
    }
}
