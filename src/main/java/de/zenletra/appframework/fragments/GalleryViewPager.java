/*
 * Lets swiping between gallery pages be switched off. While the flag is false, both touch hooks
 * return false before the pager sees the event, so no drag starts and no page change follows.
 */
package de.zenletra.appframework.fragments;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the gallery whose swiping can be switched off.
 */
public class GalleryViewPager extends ViewPager {

	/**
	 * True by default, so a new pager swipes like a plain ViewPager until setPagingEnabled(false)
	 * is called.
	 */
	private boolean mPagingEnabled = true;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		mPagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return mPagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mPagingEnabled && super.onTouchEvent(event);
	}
}
