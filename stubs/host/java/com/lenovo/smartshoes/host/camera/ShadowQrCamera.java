// Stand-in for the phone's camera: Robolectric's shadow camera whose preview frames show a QR code naming a shoe.
package com.lenovo.smartshoes.host.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * Once preview starts with a preview callback set, the camera delivers one NV21 frame of its
 * preview size holding a QR code of {@link #qrText} (nothing when it is null), as a camera
 * pointed at the shoes' label would.
 */
@Implements(Camera.class)
public class ShadowQrCamera extends ShadowCamera {

    /** What the code in front of the camera says: by default the stand-in left shoe's address. */
    public static volatile String qrText = StandInShoePair.LEFT_ADDRESS;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String text = qrText;
                if (text != null && isPreviewing() && !isReleased()) {
                    Camera.Size size = getParameters().getPreviewSize();
                    invokePreviewCallback(frame(text, size.width, size.height));
                }
            }
        });
    }

    /** An NV21 frame: white luminance with the code's black modules centred, neutral chroma. */
    public static byte[] frame(String text, int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, 0, width * height, (byte) 0xff);
        Arrays.fill(data, width * height, data.length, (byte) 0x80);
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
