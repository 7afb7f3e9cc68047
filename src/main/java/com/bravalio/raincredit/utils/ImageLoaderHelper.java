/*
 * Gives callers one shared helper, created lazily under the class lock, and through it the image
 * library's global loader, which is set up on the first request.
 */
package com.bravalio.raincredit.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * One image loader for the whole app, configured on first use.
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper instance = null;

	private ImageLoaderHelper() {}

	public static ImageLoaderHelper getInstance() {
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				if (instance == null) {
					instance = new ImageLoaderHelper();
				}
			}
		}
		return instance;
	}

	public ImageLoader getImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only the first call configures the loader, using the application context and three
		// threads; later calls return it as is and ignore their context.
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.threadPoolSize(3)
					.build());
		}
		return imageLoader;
	}
}
