/*
 * Shared single instance that downloads queued image URLs into the image loader one at a time, in
 * the background. Each load, whether it finishes, fails or is cancelled, calls executeLoading
 * again, so the chain runs until the stack is empty or the wifi, offline or interrupt checks stop
 * it. The queue is a stack, so the image added last loads first. Every getInstance(context) call
 * replaces the stored context that executeLoading uses.
 */
package de.zenletra.appframework.contenthandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.helper.ConnectionHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.Stack;

public class ImageBackgroundFetcher{
	// context for this class
	private static Context sContext = null;
	// singleton instance
	private static ImageBackgroundFetcher sInstance = null;
	private Stack<String> mImageLoadingStack = null;
	private boolean mInterrupt = false;
	
	private ImageBackgroundFetcher(){}

    public static ImageBackgroundFetcher getInstance(Context context) {
		if(sInstance == null){
			sInstance = new ImageBackgroundFetcher();
		}
		sContext = context;
		return sInstance;
	}
	
	/**
	 * returns the singleton instance
	 * 
	 * @return
	 */
	public static ImageBackgroundFetcher getInstance() {
		if(sInstance == null){
			sInstance = new ImageBackgroundFetcher();
		}
		return sInstance;
	}
	
	/**
	 * adds an image to background loading queue
	 */
	public void addImageToLoadingQueue(String image){
		if(mImageLoadingStack == null) 
			mImageLoadingStack = new Stack<String>();
		
		// A URL still waiting is not queued twice; once popped it can be added again.
		if(!mImageLoadingStack.contains(image)) mImageLoadingStack.add(image);
	}
	
	/**
	 * cancel all loading processes
	 */
	public void cancelLoading(){
		// Unlike interruptLoading, this also drops every queued image, so resumeLoading has
		// nothing left to load.
		mInterrupt = true;
		if(mImageLoadingStack != null) mImageLoadingStack.clear();
	}
	
	/**
	 * interrupt only image loading
	 */
	public void interruptLoading(){
		mInterrupt = true;
	}
	
	/**
	 * resume loading from stack
	 */
	public void resumeLoading(){
		mInterrupt = false;
		executeLoading();
	}

	/**
	 * execute background image loading
	 */
	public void executeLoading(){
		// A stored config is required here, as its offline flag is read without a null check.
		Config config = (Config) SharedPreferenceHelper.getInstance(sContext).getCustomEntity(sContext, "getConfig");
		
		// executes only, when current activity is running on wifi and no interrupt is required
		if(ConnectionHelper.isWifi(sContext) && !mInterrupt){
			if(config.getGlobalInformation().isOfflineFunctionalityEnabled()){
				if(mImageLoadingStack != null && !mImageLoadingStack.isEmpty()){
					// JSON-escaped slashes are restored, e.g. "a\/b" becomes "a/b".
					String img = mImageLoadingStack.pop().replaceAll("\\\\/", "/").replaceAll("\\/", "/");
					
					ImageLoader.getInstance().loadImage(img, ActivityMain.getDisplayImageOptions(true).build(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {}
						
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							// A failed image is not retried; the chain just moves on to the next
							// one.
							executeLoading();
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							executeLoading();
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							executeLoading();
						}
					});
				}
			}
		}
	}
}
