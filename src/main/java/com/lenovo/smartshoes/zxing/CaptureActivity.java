/*
 * Reads QR codes from the camera preview and, once a code's whole text is a six-byte hex address,
 * writes it colon-separated and uppercased to SmartShoeDeviceAddrKeeper and to the shared
 * preferences, then brings MainActivity to the front. The camera is opened in onResume and
 * released in onPause, while the preview surface comes and goes through the SurfaceHolder
 * callbacks on its own schedule, so whichever of camera and surface is ready second attaches the
 * preview display. Frames arrive in onPreviewFrame, and mDone shuts off decoding after the first
 * accepted address.
 */
package com.lenovo.smartshoes.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a shoe by its QR code: decodes the camera's preview frames, takes the shoe's Bluetooth
 * address from the code, stores it for the app (both address stores) and opens the home screen,
 * which connects to it.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "capture";
    /**
     * Six pairs of hex digits with an optional ':' or '-' between each two pairs, so plain, colon,
     * dash and mixed forms all match; for example 0a1b2c3d4e5f is later stored as
     * 0A:1B:2C:3D:4E:5F.
     */
    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})"
            + "[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})");

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private TextView txt_hint;
    /**
     * One reader serves every frame: its QR-only hints are set once in onCreate, and its state is
     * reset after each frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Set once an address is accepted, so frames already queued before finish() do not store or
     * launch a second time.
     */
    private boolean mDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.capture);
        txt_hint = (TextView) findViewById(R.id.txt_capture_hint);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open returns null when there is no back-facing camera and throws RuntimeException
        // when the camera cannot be opened; both cases end at the no-camera hint with no preview.
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not available", e);
        }
        if (mCamera == null) {
            txt_hint.setText(R.string.capture_no_camera);
            return;
        }
        mCamera.setPreviewCallback(this);
        // The surface may not exist yet; surfaceCreated attaches it when it does.
        if (mHolder != null) {
            setPreviewDisplay();
        }
        mCamera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, and the field is nulled, so
            // neither onPreviewFrame nor surfaceCreated touches a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setPreviewDisplay() {
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (Exception e) {
            Log.e(TAG, "preview display", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            setPreviewDisplay();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Forgetting the holder keeps the next onResume from attaching a destroyed surface.
        mHolder = null;
    }

    /** Each preview frame (NV21: its first width*height bytes are the luminance) is searched for a QR code. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDone || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result.getText());
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        } finally {
            // The reset runs whether or not a code was found, so one frame's decoding state never
            // carries into the next.
            mReader.reset();
        }
    }

    /** Takes the shoe's address from a decoded code whose whole text is one, stores it and goes home. */
    public void handleDecode(String text) {
        Matcher m = MAC.matcher(text);
        // Text that is not one whole address leaves mDone false, so scanning goes on with the hint
        // shown.
        if (!m.matches()) {
            txt_hint.setText(R.string.capture_not_shoe);
            return;
        }
        mDone = true;
        String addr = (m.group(1) + ":" + m.group(2) + ":" + m.group(3) + ":" + m.group(4) + ":"
                + m.group(5) + ":" + m.group(6)).toUpperCase();
        Log.d(TAG, "shoe address " + addr);
        SmartShoeDeviceAddrKeeper.writeSmartShoesDeviceAddr(getApplicationContext(), addr);
        SharedPreferences.Editor editor = LenovoGPSSharedPreference.getEditorInstance(getApplicationContext());
        editor.putString("deviceaddr", addr);
        editor.putBoolean("disconnect_shoes", false);
        // commit writes synchronously, so both values are stored before MainActivity starts.
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP finishes the activities stacked above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
