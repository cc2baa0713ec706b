package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.lenovo.smartshoes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images for the screens: pictures loaded through the shared ImageLoader, round avatars, and
 * snapshots of views saved as JPEG files for sharing.
 */
public class BitmapUtils {

	/**
	 * Loads the avatar at url into the view with corners of radius dp, so a square avatar twice
	 * that size shows as a circle. Without a url, or when loading fails, the default head shows.
	 */
	public static void displayImage2Circle(ImageView imageView, String url, Context context, int radius) {
		int radiusPx = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head_image)
				.showImageForEmptyUri(R.drawable.default_head_image)
				.showImageOnFail(R.drawable.default_head_image)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(radiusPx))
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Loads the picture at url into the view.
	 */
	public static void getImage(ImageView imageView, String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Draws the view into a new bitmap of w x h pixels. A view that has not been laid out yet is
	 * measured first, at the screen's width and its own height, and laid out at that size.
	 */
	public static Bitmap convertViewToBitmap(View view, int w, int h) {
		if (w <= 0 || h <= 0) {
			int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
			view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			w = Math.max(view.getMeasuredWidth(), 1);
			h = Math.max(view.getMeasuredHeight(), 1);
			view.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a JPEG to path, creating its folder when needed.
	 */
	public static void saveBitmapToFile(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
