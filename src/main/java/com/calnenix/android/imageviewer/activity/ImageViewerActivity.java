/*
 * Full-screen pager over image URLs passed in the launching Intent, with pinch zoom, double-tap
 * zoom and panning on each page. onCreate reads the extras and builds the pager with
 * ImagePagerAdapter. It routes touches through ImageTouchListener into GestureHandler and
 * ScaleDetector, whose listeners act on the current page's ZoomImageView. The adapter creates
 * pages lazily, loads each one through the shared BitmapCache ImageLoader, and records its view in
 * viewsByPosition so touch and page handlers can find it. The package-level listeners share the
 * fields scaling, pagerDragging, currentIndex and stopped, which decide which gestures apply. An
 * optional Intent list, matched to pages by index, drives a button that launches the current
 * page's Intent.
 */
package com.calnenix.android.imageviewer.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.calnenix.android.cache.BitmapCache;
import com.calnenix.android.imageviewer.R;
import com.calnenix.android.imageviewer.adapter.BasePagerAdapter;
import com.calnenix.android.imageviewer.component.LargeDetailViewPager;
import com.calnenix.android.imageviewer.component.ZoomImageView;
import com.calnenix.android.imageviewer.gesture.GestureHandler;
import com.calnenix.android.imageviewer.gesture.ScaleDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageViewerActivity extends Activity {
	LargeDetailViewPager viewPager;
	ImagePagerAdapter adapter;

	GestureHandler gestureHandler;
	ScaleDetector scaleDetector;

	/**
	 * scaling is true from pinch start until 300 ms after pinch end; pagerDragging follows the
	 * pager's scroll callbacks. Together they keep paging, panning and pinching from acting at
	 * once.
	 */
	boolean scaling = false, pagerDragging = false;
	/**
	 * Placeholder for failed or empty loads, shared by every page and recycled in onDestroy.
	 */
	Bitmap defaultImage;
	private View toWebButton;

	private ImageLoader imageLoader;

	/**
	 * Index of the page on screen, kept current by PageChangeHandler; it also picks the entry in
	 * intents.
	 */
	int currentIndex;
	private ArrayList<String> imageUrls;
	/**
	 * Optional and parallel to imageUrls by position.
	 */
	ArrayList<Intent> intents;

	private int defaultWidth;
	private int defaultHeight;
	/**
	 * True between onStop and onStart; touches and double taps are ignored during that time.
	 */
	private boolean stopped;

	LargeDetailViewPager.PageChangeListener pageListener = new PageChangeHandler(
			this);

	/**
	 * Leaves visibility untouched when intents or the button is absent, or when the index runs
	 * past the list. Otherwise the button shows only if some activity resolves the current page's
	 * Intent.
	 */
	final void updateToWebButton() {
		if (intents != null && toWebButton != null
				&& currentIndex < intents.size()) {
			if (canHandleIntent(intents.get(currentIndex))) {
				toWebButton.setVisibility(View.VISIBLE);
			} else {
				toWebButton.setVisibility(View.GONE);
			}
		}
	}

	private void initGestures(View v) {
		// On older versions no scale detector exists, so those devices get panning and double tap
		// but no pinch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			scaleDetector = new ScaleDetector(this, new ViewerScaleListener());
		}
		gestureHandler = new GestureHandler(this, new ViewerGestureListener());
		v.setOnTouchListener(new ImageTouchListener(this));
	}

	/**
	 * Null Intents and Intents no installed activity resolves with MATCH_DEFAULT_ONLY both give
	 * false.
	 */
	boolean canHandleIntent(Intent i) {
		return i != null
				&& getPackageManager().queryIntentActivities(i,
						PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}

	/**
	 * Null when the pager's current page has not been instantiated yet or has already been
	 * destroyed.
	 */
	final ZoomImageView currentImageView() {
		return adapter.viewsByPosition.get(viewPager.getCurrentItem());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While stopped, every touch is consumed here and never reaches the pager or gesture code.
		if (stopped) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before getInstance below, which returns null until the cache exists.
		BitmapCache.init(getApplication());
		// The caller may supply its own placeholder drawable; otherwise image_default is used.
		int defaultImageRes = getIntent().getIntExtra(
				"ImageViewerActivity_defaultImageRes", R.drawable.image_default);
		imageLoader = BitmapCache.getInstance().getImageLoader();
		defaultImage = BitmapFactory.decodeResource(getResources(),
				defaultImageRes);

		Intent intent = getIntent();
		imageUrls = intent.getStringArrayListExtra("ImageViewerActivity_urls");
		currentIndex = intent.getIntExtra("ImageViewerActivity_index", 0);
		defaultWidth = intent.getIntExtra("KEY_DEFAULT_WITH", 0);
		defaultHeight = intent.getIntExtra("KEY_DEFAULT_HEIGTH", 0);

		intents = intent
				.getParcelableArrayListExtra("ImageViewerActivity_intents");
		
		setContentView(R.layout.activity_image_viewer);
        
		viewPager = (LargeDetailViewPager) findViewById(R.id.imageViewPager);
		adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageListener);

		initGestures(viewPager);
        
		viewPager.setCurrentItem(currentIndex, false);

        // E.g. a start index of 3 with three URLs closes the activity at once.
        if(imageUrls == null || imageUrls.isEmpty() || currentIndex >= imageUrls.size()){
            finish();
            return;
        }
        // Without intents the toWeb view is never looked up, so toWebButton stays null and
        // updateToWebButton does nothing.
        if(intents == null || intents.isEmpty()){
            return;
        }
        
		toWebButton = findViewById(R.id.toWeb);
		toWebButton.setOnClickListener(new IntentClickListener(this));
		updateToWebButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released here because every page and the load listeners may be showing this one shared
		// bitmap.
		if (defaultImage != null) {
			defaultImage.recycle();
			defaultImage = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		this.stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		this.stopped = true;
	}

	/**
	 * Creates one ZoomImageView per page on demand and drops it when the pager destroys that page.
	 * viewsByPosition therefore holds only attached pages, keyed by position.
	 */
	class ImagePagerAdapter extends BasePagerAdapter {

		public Map<Integer, ZoomImageView> viewsByPosition = new HashMap<Integer, ZoomImageView>();

		private ImagePagerAdapter() {
		}

		ImageViewerActivity getActivity() {
			return ImageViewerActivity.this;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ZoomImageView imagerView = new ZoomImageView(ImageViewerActivity.this);
			imagerView.setFocusableInTouchMode(true);

			((LargeDetailViewPager) container).addView(imagerView);
			viewsByPosition.put(position, imagerView);
			// The view was just created and has not been measured, so both values are 0, which
			// Volley's ImageLoader reads as no resize limit.
			int w = imagerView.getMeasuredWidth(), h = imagerView.getMeasuredHeight();
			// A cache hit fills the view during this call; otherwise the listener fills it when
			// the request ends.
			imageLoader.get(imageUrls.get(position), new ImageLoadListener(this, imagerView), w, h);
			return imagerView;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ZoomImageView imagerView = (ZoomImageView) object;
			((LargeDetailViewPager) container).removeView(imagerView);
			viewsByPosition.remove(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Page objects are the views themselves, so identity is the match.
			return view == o;
		}

		@Override
		public Parcelable saveState() {
			// Returns no page state, so nothing is restored across recreation.
			return null;
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class ViewerScaleListener extends
			ScaleDetector.ScaleListener {
		/**
		 * Last pinch scale and focus point, kept so onScaleEnd can bring the final zoom back
		 * inside minZoom to maxZoom.
		 */
		float lastScale;
		float focusX, focusY;

		private ViewerScaleListener() {
		}

		ImageViewerActivity getActivity() {
			return ImageViewerActivity.this;
		}

		@Override
		public void onScaleEnd(ScaleDetector detector) {
			ZoomImageView imageView = currentImageView();
			if (imageView != null) {
				// Overshoot, e.g. maxZoom 4 and lastScale 6, animates from ratio 1.5 down to 1.0,
				// then settles at exactly 4.
				if (lastScale > imageView.maxZoom) {
					imageView.animateZoom(lastScale / imageView.maxZoom,
							1.0f, focusX, focusY);
					lastScale = imageView.maxZoom;
					imageView.settleZoom(lastScale, focusX, focusY);
				} else if (lastScale < imageView.minZoom) {
					// Undershoot animates from the pinched scale up to minZoom and then fixes it
					// there.
					imageView.animateZoom(lastScale, imageView.minZoom,
							focusX, focusY);
					lastScale = imageView.minZoom;
					imageView.settleZoom(lastScale, focusX, focusY);
				} else {
					imageView.zoomTo(lastScale,
							focusX, focusY);
				}
				imageView.center(true, true);
				// ResetScalingRunnable clears scaling 300 ms later, so panning and pager
				// forwarding stay blocked until then.
				imageView.postDelayed(
						new ResetScalingRunnable(this),
						300);
			}
		}

		@Override
		public boolean onScale(ScaleDetector detector,
				float focusX, float focusY) {
			ZoomImageView imageView = currentImageView();
			if (imageView != null) {
				// The detector's factor is relative to the previous event, so it is applied to the
				// current scale, e.g. 2.0 × 1.1 gives 2.2.
				float newScale = imageView.getScale()
						* detector.getScaleFactor();
				lastScale = newScale;
				this.focusX = focusX;
				this.focusY = focusY;
				// The zoom is applied live only while the pinch runs; the final value is kept for
				// onScaleEnd.
				if (detector.isInProgress()) {
					imageView.zoomTo(newScale,
							focusX, focusY);
				}
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleDetector detector) {
			// From here ImageTouchListener stops feeding the gesture handler and the pager.
			scaling = true;
			return true;
		}

	}

	private class ViewerGestureListener extends
	GestureHandler.SimpleGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float dx, float dy) {
			// dx and dy are the previous position minus the current one, so negating them moves
			// the image with the finger. Scrolls during a pinch are consumed without panning.
			if (!scaling) {
				if (stopped) {
					return false;
				}
				ZoomImageView imageView = currentImageView();
				if (imageView != null) {
					imageView.panBy(-dx, -dy);
					imageView.center(true, true);
				}
			}
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (stopped) {
				return false;
			}
			ZoomImageView imageView = currentImageView();
			if (imageView != null) {
				// When fitScale is below 1, double tap toggles around scale 2: e.g. at scale 1 it
				// zooms to 3 at the tap point, and at 3 it returns to 1.
				if (imageView.fitScale < 1) {
					if (imageView.getScale() > 2) {
						imageView.zoomToScale(1);
					} else {
						imageView.zoomToPoint(3, e.getX(),
								e.getY());
					}
				} else {
					// Otherwise the midpoint of minZoom and maxZoom decides the direction: e.g.
					// with min 1 and max 4, any scale above 2.5 goes back to 1 and anything lower
					// zooms to 4 at the tap.
					if (imageView.getScale() > (imageView.minZoom + imageView.maxZoom) / 2) {
						imageView.zoomToScale(imageView.minZoom);
					} else {
						imageView.zoomToPoint(imageView.maxZoom, e.getX(),
								e.getY());
					}
				}
			}
			return true;
		}
	}
}
