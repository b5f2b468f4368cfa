/*
 * Shares title, text and url through an ACTION_SEND chooser and, when an "image" param is given,
 * first loads that image with ImageLoader, stores it through the inherited storeBitmap and
 * attaches it as a stream. On an ActivityMain a loading dialog covers the wait and is dismissed
 * before the chooser opens. Without an image, or when loading fails or is cancelled, the text
 * alone is shared as text/plain.
 */
package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionshareContent extends ActionshareAndroid {

	public ActionshareContent(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}

	@Override
	public void click(View view) throws JSONException, IllegalArgumentException {
		mTrackingHeader = mParams.getString("title");
		GoogleAnalyticsHelper.getInstance(mContext).trackShare(this.getClass().getSimpleName(), mTrackingHeader);
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("*/*");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mParams.getString("title"));
		intent.putExtra(android.content.Intent.EXTRA_TITLE, mParams.getString("title"));
		// Both "text" and "url" are required here, since getString throws JSONException for a
		// missing key.
		intent.putExtra(android.content.Intent.EXTRA_TEXT, mParams.getString("text")+"\n"+mParams.getString("url"));
		
		// With a null fallback a missing "image" key yields null, which selects the text-only
		// branch below.
		final String image = mParams.optString("image", null);
		if (image != null) {
			// The dialog is only shown on an ActivityMain, and each dismissal below checks the
			// same condition.
			if (mContext instanceof ActivityMain) {
				((ActivityMain)mContext).getCurrentFragment().showLoadingDialog();
			}
			ImageLoader.getInstance().loadImage(image, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					intent.setType("text/plain");
					if (mContext instanceof ActivityMain) {
						((ActivityMain)mContext).getCurrentFragment().dismissDialog();
					}
					mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
				}
				
				@Override
				public void onLoadingComplete(String uri, View view, Bitmap bmp) {
					try {
						// When the last dot-separated part of the URL is not a listed image
						// extension, the file gets the "png" extension.
						String ext = getFileExtension(image);
						if (!isImageFile(ext)) {
							ext = "png";
						}
						String filename = "attachment."+ext;
						// The raw extension is passed on, so storeBitmap's own PNG fallback
						// decides the format of an extension it has no format for.
						Uri imageUri = storeBitmap(filename, bmp, getFileExtension(image));
						intent.putExtra(Intent.EXTRA_STREAM, imageUri);
						// Lets the app receiving the intent read the content URI returned by
						// storeBitmap.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						
						if (mContext instanceof ActivityMain) {
							((ActivityMain)mContext).getCurrentFragment().dismissDialog();
						}
						mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
					} catch (Exception e) {
						e.printStackTrace();
						mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
					}
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					intent.setType("text/plain");
					if (mContext instanceof ActivityMain) {
						((ActivityMain)mContext).getCurrentFragment().dismissDialog();
					}
					mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
				}
			});
		} else {
			intent.setType("text/plain");
			mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
		}
	}
}
