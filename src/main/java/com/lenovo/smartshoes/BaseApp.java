/*
 * Application subclass that, at process start, stores itself and its application context in static
 * fields, then configures the shared Universal Image Loader instance that the list adapters
 * display images through. Disk caching uses a size-limited LRU cache in the PathUtils directory,
 * and falls back to an unlimited cache when that one cannot be opened.
 */
package com.lenovo.smartshoes;

import android.app.Application;
import android.content.Context;

import com.lenovo.smartshoes.utils.PathUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;

public class BaseApp extends Application {

	static BaseApp mApp =null;
	private static Context context=null;
	private static Object obj=new Object();

	@Override
	public void onCreate() {
		super.onCreate();
		// getAppContext returns null until this line has run.
		mApp=this;
		context=getApplicationContext();
		
		initImageLoader();
	}

	private void initImageLoader() {

		File cacheDir = PathUtils.getImageloadCache();
		
		// Four loader threads, a 2 MB memory cache, and 5 s connect and 30 s read timeouts;
		// bitmaps kept in memory are decoded to at most 480 by 800.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(4)
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheFileCount(100)
				.imageDownloader(
						new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.memoryCacheExtraOptions(480, 800).discCache(createDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		// ImageLoader.getInstance().displayImage calls fail until this init has run.
		ImageLoader.getInstance().init(config);
	}

	private DiskCache createDiskCache(File cacheDir) {
		try {
			// Opening the LRU cache can throw IOException; the fallback still caches on disk, but
			// with no 50 MB or 100-file cap.
			return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(),
					50 * 1024 * 1024, 100);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

	public static BaseApp Instance() {
		synchronized (obj) {
			if (mApp == null) {
				mApp = new BaseApp();
			}
			return mApp;
		}
	}

	public static Context getAppContext(){
		return context;
	}

}
