/*
 * Volley callback tied to one pager page. It puts the loaded bitmap into that page's
 * ZoomImageView, or the activity's shared default image when the request fails.
 */
package com.calnenix.android.imageviewer.activity;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.calnenix.android.imageviewer.component.ZoomImageView;

class ImageLoadListener implements ImageLoader.ImageListener{
	final ImageViewerActivity.ImagePagerAdapter adapter;
	final ZoomImageView imageView;
	ImageLoadListener(ImageViewerActivity.ImagePagerAdapter adapter, ZoomImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setImageBitmap(adapter.getActivity().defaultImage);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		Bitmap bitmap = container.getBitmap();
		// Volley's ImageLoader can answer at once with a null bitmap when the cache misses, so the
		// placeholder shows until the real response arrives. A recycled bitmap also falls back to
		// the placeholder.
		if (bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(adapter.getActivity().defaultImage);
		}
	}
}
