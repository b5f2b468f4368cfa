package de.zenletra.appframework.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.Image;
import de.zenletra.appframework.entities.TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem;
import de.zenletra.appframework.views.ColoredTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 
 * @class CircularHorizontalScrollView
 *
 * This class is used for the endless image slider.
 * For that reason there are a lot of different methods taking care of the
 * correct filling of the View with all items.
 */
public class CircularHorizontalScrollView extends HorizontalScrollView implements View.OnTouchListener {
	private GestureDetector mGestureDetector;
	/**
	 * Page 0 holds a copy of the last image and the final page a copy of the first, so the first
	 * real image sits at index 1.
	 */
	private static int sFIRST_PAGE = 1;
	private int mImageCount = 4;
	/**
	 * Real images plus the two copies at the ends; e.g. 4 images give 6 pages.
	 */
	private int mPageCount = mImageCount + 2;
	private TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem mItem;
	private int mItemWidth = 0;
	private int mItemHeight = 0;
	private int mCurrentImage = sFIRST_PAGE;
	private int mLastXCoord = 0;
	private Timer mImageTimer = null;
	private boolean mIsTimerRunning = false; 
	private Handler mImageHandler;
	private int mInitialPosition;
	private boolean mIsLocked = false;
	private Runnable mScrollerTask;
	private static int sNEW_CHECK = 50;

	public CircularHorizontalScrollView(Context context) {
		super(context);
	}

	public CircularHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void clear() {
		removeAllViews();
		mCurrentImage = sFIRST_PAGE;
	}

	/**
	 * 
	 * @param imageWidth
	 * @param imageHeight
	 * @param item
	 *
	 * This is one of the most important methods in this class. Here the items of the list as well as the
	 * title, subtitle, action and image of each item gets set.
	 */
	public void initSlideShow(final int imageWidth, int imageHeight, TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem item) {
		this.mItem = item;
		setImagesCount(item.getContent().size());
		try {
			removeAllViews();
			mScrollerTask = new Runnable() {

				@Override
				public void run() {

					int newPosition = getScrollX();
					// The scroll counts as stopped once the position is unchanged across one 50 ms
					// check; otherwise it checks again.
					if (mInitialPosition - newPosition == 0) {
						onScrollStopped();
					} else {
						mInitialPosition = getScrollX();
						CircularHorizontalScrollView.this.postDelayed(mScrollerTask, sNEW_CHECK);
					}
				}
			};

			this.mItemHeight = imageHeight;
			this.mItemWidth = imageWidth;
			mImageHandler = new Handler();
			mPageCount = mImageCount + 2;

			LinearLayout internalWrapper = new LinearLayout(getContext());
			internalWrapper.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			internalWrapper.setOrientation(LinearLayout.HORIZONTAL);
			addView(internalWrapper);

			// Builds the order [last, 0..n-1, first], which lets the wrap in onScrollStopped jump
			// without a visible change.
			RelativeLayout rl = createImageElement(mImageCount - 1);
			if (rl != null) {
				internalWrapper.addView(rl);
			}

			for (int i = 0; i < mImageCount; i++) {
				RelativeLayout element = createImageElement(i);
				if (element != null) {
					internalWrapper.addView(element);
				}
			}

			RelativeLayout lastElement = createImageElement(0);
			if (lastElement != null) {
				internalWrapper.addView(lastElement);
			}

			// Posted so the scroll happens after layout, when the view has a width to scroll
			// within.
			this.post(new Runnable() {
				@Override
				public void run() {
					scrollTo(sFIRST_PAGE * imageWidth, 0);
				}
			});

			this.setOnTouchListener(this);
			mGestureDetector = new GestureDetector(getContext(),
					new ImageGestureDetector());
		}  catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * This method determines the possible swipe directions to slide through the table view.
	 */
	public void slideOnTouch() {
		if(mLastXCoord < 0) {
			slideBackwards();
		} else {
			slideForwards(true);
		}
	}

	/**
	 * 
	 * This method takes care of the starting scrollTask for the slider.
	 */
	public void startScrollCheckTask() {

		mInitialPosition = getScrollX();
		this.postDelayed(mScrollerTask, sNEW_CHECK);
	}

	/**
	 * 
	 * @param position
	 * @return the inflated layout, or null if the item has no content
	 * 
	 * Here each image which is shown in the table view gets inflated. This happens via a RelativeLayout and 
	 * the R.layout.topnews_container_item (XML). Here the image, title and subtitle get set and the connected
	 * layout parameters.
	 */
	public RelativeLayout createImageElement(int position) {
		RelativeLayout rl = null;

		if (mItem.getContent() != null
				&& mItem.getContent().size() > 0) {
			rl = (RelativeLayout) View.inflate(getContext(),
					R.layout.topnews_container_item, null);
			final Image image = (Image) mItem.getContent().get(position);

			if (image != null) {
				// A missing title or subtitle hides the whole text box; the text views are filled
				// only when both are present.
				if(image.getTitle() == null || image.getTitle().isEmpty() || image.getSubtitle() == null || image.getSubtitle().isEmpty()) {
					rl.findViewById(R.id.slider_text_box).setVisibility(View.GONE);
				} else {
					if(image.getTitle() != null && !image.getTitle().isEmpty()) {
						ColoredTextView title = (ColoredTextView) rl
								.findViewById(R.id.slider_title);
						title.setText(image.getTitle());
						title.setVisibility(View.VISIBLE);
						title.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT));
					}

					if(image.getSubtitle() != null && !image.getTitle().isEmpty()) {
						ColoredTextView subTitle = (ColoredTextView) rl
								.findViewById(R.id.slider_subtitle);
						subTitle.setText(image.getSubtitle());
						subTitle.setVisibility(View.VISIBLE);
						subTitle.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT));
					}
				}
				
				final ImageView img = (ImageView) rl
						.findViewById(R.id.slider_image);
				img.getLayoutParams().width = mItemWidth;
				img.getLayoutParams().height = mItemHeight;

				ImageLoader.getInstance().displayImage(image.getImage(),
						img, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								img.setScaleType(ImageView.ScaleType.CENTER_CROP);
							}
						});
			}
		}

		return rl;
	}

	/**
	 * 
	 * @param imagesCount
	 * 
	 * Sets the number of images to the actual list entries.
	 */
	public void setImagesCount(int imagesCount) {
		mImageCount = imagesCount;
		mPageCount = mImageCount + 2;
	}

	public void onScrollStopped() {
		// Landing on the copy of the first image jumps to the real first page; landing on the copy
		// of the last jumps to the real last page, e.g. index 4 for 4 images.
		if (mCurrentImage >= mPageCount - 1) {
			mCurrentImage = sFIRST_PAGE;
			scrollTo(mCurrentImage * mItemWidth, 0);
		}
		if (mCurrentImage <= 0) {
			mCurrentImage = mImageCount;
			scrollTo(mCurrentImage * mItemWidth, 0);
		}
		// Image loading is paused while a slide runs and resumed here once the scroll settles.
		ImageLoader.getInstance().resume();
	}

	/**
	 * 
	 * @param reset
	 * 
	 * This method determines the swipe event in forward direction.
	 */
	public void slideForwards(boolean reset) {
		ImageLoader.getInstance().pause();
		mCurrentImage++;
		smoothScrollTo(mCurrentImage * mItemWidth, 0);
		startScrollCheckTask();
		if (reset) {
			resetSliderTimer();
		}
	}

	/**
	 * 
	 * This method determines the swipe event in backward direction.
	 */
	public void slideBackwards() {
		ImageLoader.getInstance().pause();
		mCurrentImage--;
		smoothScrollTo(mCurrentImage * mItemWidth, 0);
		startScrollCheckTask();
		resetSliderTimer();
	}

	/**
	 * 
	 * This method starts the automatic slider function.
	 */
	public void startSliderTimer() {
		if (mImageTimer == null) {
			mImageTimer = new Timer();
		}

		// The running flag keeps a second schedule from being put on the same timer.
		if (!mIsTimerRunning) {
			mIsTimerRunning = true;
			// The first slide and each one after it come every getAnimationTime() seconds; the
			// handler makes the slide run on the thread that built the slider.
			mImageTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					mImageHandler.post(new Runnable() {
						@Override
						public void run() {
							slideForwards(false);
						}
					});
				}
			}, mItem.getAnimationTime() * Constants.IMG_SLIDE_FACTOR, mItem.getAnimationTime() * Constants.IMG_SLIDE_FACTOR);
		}
	}

	public void resetImagePosition() {
		Handler hl = new Handler();
		hl.post(new Runnable() {
			@Override
			public void run() {
				int side = getMeasuredWidth();
				scrollTo(sFIRST_PAGE * side, 0);
				mCurrentImage = sFIRST_PAGE;
			}
		});
	}

	public void resetSliderTimer() {
		stopSliderTimer();
		startSliderTimer();
	}

	/**
	 * 
	 * This method stops a running slider animation 
	 * by cancelling its timer.
	 */
	public void stopSliderTimer() {
		mIsTimerRunning = false;

		if (mImageTimer != null) {
			// A cancelled Timer cannot be scheduled again, so it is dropped and startSliderTimer
			// creates a new one.
			mImageTimer.cancel();
			mImageTimer = null;
		}
	}

	public boolean isTimerRunning() {
		return mIsTimerRunning;
	}

	@Override
	protected void onDetachedFromWindow() {
		// A slider no longer shown stops sliding; a slide it began can't settle, so loading resumes.
		stopSliderTimer();
		ImageLoader.getInstance().resume();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {

			ImageLoader.getInstance().pause();
			int scrollX = getScrollX();
			// Snaps to the nearest page: with 300 px pages, a scrollX of 460 rounds to page 2 (600
			// px).
			mCurrentImage = (scrollX + (mItemWidth / 2)) / mItemWidth;
			int scrollTo = mCurrentImage * mItemWidth;

			this.smoothScrollTo(scrollTo, 0);
			startScrollCheckTask();
			resetSliderTimer();
			return true;
		}
		this.resetSliderTimer();
		return false;
	}

	private class ImageGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if(mItem.getContent().size() > 0) {
				try {
					// Pages are shifted by one against the content list because of the leading
					// copy, so page 1 is content item 0; the copies at the ends stand for the last
					// and the first item.
					if (((Image) mItem.getContent()
							.get((mCurrentImage + mImageCount - 1) % mImageCount)).getAction() != null) {
						((Image) mItem.getContent()
								.get((mCurrentImage + mImageCount - 1) % mImageCount)).getAction().click(
										null);
					}
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (mIsLocked) {
				return false;
			}

			try {
				// A fling needs more than 5 px of travel and more than 300 px/s of horizontal
				// speed; a leftward fling moves forwards.
				if (e1.getX() - e2.getX() > Constants.IMG_SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > Constants.IMG_SWIPE_VELOCITY) {
					// Slide forwards
					slideForwards(true);
					return true;
				} else if (e2.getX() - e1.getX() > Constants.IMG_SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > Constants.IMG_SWIPE_VELOCITY) {
					// Slide backwards
					slideBackwards();
					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mIsLocked) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mIsLocked) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
