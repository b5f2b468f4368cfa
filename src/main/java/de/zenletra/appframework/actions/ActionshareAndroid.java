package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares title and text through an ACTION_SEND chooser. If an attachment exists, its URL is
 * appended to the text, and an image attachment is attached as a stored file.
 */
public class ActionshareAndroid extends Action {
	
	public ActionshareAndroid(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}
	
	@Override
	public void click(View view) throws JSONException, IllegalArgumentException {
		mTrackingHeader = mParams.getString("title");
		GoogleAnalyticsHelper.getInstance(mContext).trackShare(this.getClass().getSimpleName(), mTrackingHeader);
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mParams.getString("title"));
		intent.putExtra(android.content.Intent.EXTRA_TITLE, mParams.getString("title"));
		intent.putExtra(android.content.Intent.EXTRA_TEXT, mParams.getString("text"));

		if (mParams.has("attachment")) {
			final String url = mParams.getString("attachment");
			// This replaces the EXTRA_TEXT set above with the text plus a newline and the URL.
			intent.putExtra(android.content.Intent.EXTRA_TEXT, mParams.getString("text")+"\n"+url);
			
			if (isImageFile(url)) {
				
				// The chooser opens once loading ends; a failed or cancelled load shares the text alone.
				ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						try {
							String filename = "attachment."+getFileExtension(url);
							intent.putExtra(Intent.EXTRA_STREAM, storeBitmap(filename, loadedImage, getFileExtension(url)));
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
						} catch (Exception e) {
							mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
					}
				});
			} else {
				mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
			}
			
		} else {
			mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
		}
	}
	
	/**
	 * Stores the suplied bitmap in <code>filename</code>, private to the app, and returns the
	 * resulting content URI, which the app's file provider serves to whom it is granted.
	 * 
	 * @param bitmap	bitmap to store
	 * @param extension	extension (format): possible values are: PNG, JPEG, WEBP
	 * @return URI referring the created file
	 */
	public Uri storeBitmap(String filename, Bitmap bitmap, String extension) {
		Uri uri;
		try {
			FileOutputStream fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
			try {
				// Works for "png", "jpeg", "jpg" and "webp" in any case.
				format = Bitmap.CompressFormat.valueOf(extension.toUpperCase(Locale.GERMANY).replace("JPG", "JPEG"));
			} catch (Exception e) {
				// fallback is PNG, if choosen extension is invalid
			}
			bitmap.compress(format, 100, fos);
			fos.close();
			File fileNotOnSDCard = mContext.getFileStreamPath(filename);
			uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", fileNotOnSDCard);
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get Uri.EMPTY, never null, on failure.
			uri = Uri.EMPTY;
		}
		return uri;
	}
	
	public boolean isImageFile(String attachment) {
		String extension = this.getFileExtension(attachment);
		boolean isImage = false;
		// The comparison is exact and case-sensitive against the constant list.
		for (String suffix : Constants.ACTION_SHARE_IMAGE_FILE_EXTENSIONS) {
			if (extension.equals(suffix)) {
				isImage = true;
				break;
			}
		}
		return isImage;
	}
	
	/**
	 * Returns the text after the last dot. With no dot it returns the whole string, e.g. "a.b.jpg"
	 * gives "jpg" and "file" gives "file".
	 */
	public String getFileExtension(String attachment) {
		String[] fileParts = attachment.split("\\.");
		return fileParts[fileParts.length-1];
	}
	
	public void copy(File src, File dst) throws IOException {
	    InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(dst);

	    // Transfer bytes from in to out
	    byte[] buf = new byte[1024];
	    int len;
	    // read returns -1 at end of stream. The streams are not closed if an exception occurs in
	    // between.
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}

	@Override
	public Intent getIntent() throws JSONException, IllegalArgumentException {
		return null;
	}

}
