package de.zenletra.appframework.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.LastChange;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;

/**
 * @class BackgroundHelper 
 * 
 * Helper class to download the background images for all
 * devices and orientations and store them on the device. 
 * This class handles the caching after downloading the
 * images and the resize to the screen size. The resizing
 * method is responsible for creating the image in the 
 * correct size for the active screen even if the 
 * background picture is not in landscape mode for non
 * tablet devices. There are 4 possible versions for the 
 * background where one of them is prioritized by the check 
 * for tablet, device type (normal, big) and landscape. 
 * A helper class for getting the display size is used here.
 * The first attempt to set the background is used to download
 * all images. This is a fallback for the cases where the
 * setBackground method could not be called by one of the
 * MonsterFragment. This can happen if the application is
 * opened in airplane mode (at the start), if the setup
 * was not finished or on some other failure occasions.
 * 
 * The preferred method is therefore to create a MonsterFragment
 * only if the download and image resize was successful, as 
 * they depend on the reference to the background image and
 * only this class is responsible for the creation of these images.
 *
 */
public class BackgroundHelper implements AsyncCallback {
	private View mWholeLayout;
	private WeakReference<BitmapDrawable> mDrawCache;
	private static Context sContext;
	/**
	 * Shared by every instance, so only one ImageDownloader writes the files at a time; it is set
	 * in doInBackground and cleared in onPostExecute.
	 */
	private static boolean sIsLocked = false;
	private Activity mActivity;
	/**
	 * Orientation the cached drawable was built for, shared across instances; 0 matches neither
	 * portrait nor landscape, so the first load always builds the drawable.
	 */
	private static int sLastOrientation = Configuration.ORIENTATION_UNDEFINED;

	public BackgroundHelper(View wholeLayout, Activity activity) {
		this.mWholeLayout = wholeLayout;
		sContext = wholeLayout.getContext();
		this.mActivity = activity;
	}

	/**
	 * @method displayBackground
	 * 
	 * If no drawcache could be found, the ImageDownloader 
	 * is called, else the correct background image is 
	 * determined by the orientation of the phone and the 
	 * background image is set to the fitting view layout.
	 */
	public void displayBackground() {
		// A null cache means nothing is built yet, so the files are downloaded first and the
		// drawable is built in finishPendingLoader.
		if(mDrawCache != null) {
			final View rootView = mWholeLayout;
			if (mWholeLayout == null) {
				sContext = null;
			} else {
				sContext = mActivity.getApplicationContext();
				String file_name = "";
				int orientation = mActivity.getResources().getConfiguration().orientation;
				boolean isTablet = sContext.getResources().getBoolean(de.zenletra.appframework.dev.R.bool.isTablet);

				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					// Portrait
					file_name = "hintergrund";
				} else {
					file_name = "hintergrund_landscape";
				}
				// Only device types 2 and 3, together with the tablet flag, choose the "_big"
				// variant, e.g. "hintergrund_landscape_big".
				int device_type = ActivityMain.getConfig().getGlobalInformation().getDeviceType();
				if (isTablet && (device_type == Constants.TABLET_ID || device_type == Constants.SMARTPHONE_TABLET_ID)) {
					file_name += "_big";
				}
				
				mDrawCache = new WeakReference<BitmapDrawable>(new BitmapDrawable(mActivity.getResources(),
						getStoredBackgroundImage(file_name)));

				compatSetBackground(rootView, mDrawCache.get());
			}
		} else {
			new ImageDownloader().execute(this);
		}

	}

	/**
	 * @method compatSetBackground
	 * 
	 * Helper method to correctly set the background as
	 * from the API Level 16 the method setBackgroundDrawable
	 * is deprecated.
	 * 
	 * @param rootView
	 * @param drawcache
	 */
	@SuppressLint("NewApi")
	static public void compatSetBackground(View rootView, Drawable drawcache) {
		// 16 is the API level that added setBackground.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			rootView.setBackgroundDrawable(drawcache);
		} else {
			rootView.setBackground(drawcache);
		}
	}

	/**
	 * @class ImageDownloader
	 * 
	 * Inner class to download the images for the
	 * devices and on orientation in a background process.
	 * After the download there will be a callback to the
	 * finishPendingLoader method.
	 */
	public class ImageDownloader extends AsyncTask<AsyncCallback, Void, Boolean> {
		AsyncCallback callback = null;
		@Override
		protected Boolean doInBackground(AsyncCallback... params) {
			callback = params[0];
			// Waits in 100 ms steps while another download holds the lock, and gives up if the
			// context is cleared in the meantime.
			while (sIsLocked) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				if(sContext == null) {
					return false;
				}
			}
			// The flag is checked and then set as two separate steps, so two tasks that finish
			// waiting together can both proceed.
			sIsLocked = true;
			if(sContext == null) {
				return false;
			}

			try {
				LastChange previousLastChange = (LastChange) SharedPreferenceHelper.getInstance(sContext).getCustomEntity(sContext, "PreviousgetLastChange");
				LastChange currentLastChange = (LastChange) SharedPreferenceHelper.getInstance(sContext).getCustomEntity(sContext, "getLastChange");

				// An unchanged background_url means the stored files are current and nothing is
				// downloaded again.
				if(previousLastChange != null && currentLastChange.getBackgroundImages().get("background_url").equals(previousLastChange.getBackgroundImages().get("background_url"))) {
					return true;
				} else {
					try {
						if(sContext == null) {
							return false;
						}
						Config config = (Config) SharedPreferenceHelper.getInstance(sContext).getCustomEntity(sContext, "getConfig");
						// image
						OutputStream os;
						InputStream inputStream;
						URL url = new URL(config.getBackgroundUrlImage());
						// The portrait file is opened for writing without a deleteFile call first;
						// MODE_PRIVATE replaces its contents.
						os =  sContext.openFileOutput("hintergrund", Context.MODE_PRIVATE);
						URLConnection ucon = url.openConnection();
						inputStream = ucon.getInputStream();
						BufferedInputStream bis = new BufferedInputStream(inputStream);
						ByteArrayBuffer baf = new ByteArrayBuffer(5000);
						int current = 0;
						// Reads one byte at a time into a buffer that starts at 5000 bytes and
						// grows, so a whole image is held in memory before it is written.
						while ((current = bis.read()) != -1) {
							baf.append((byte) current);
						}

						os.write(baf.toByteArray());
						os.close();
						inputStream.close();

						// Checked again between downloads because releaseCache(View) may clear the
						// context while the task runs.
						if(sContext == null) {
							return false;
						}
						sContext.deleteFile("hintergrund_landscape");

						url = new URL(config.getBackgroundUrlLandscapeImage());
						os =  sContext.openFileOutput("hintergrund_landscape", Context.MODE_PRIVATE);
						ucon = url.openConnection();
						inputStream = ucon.getInputStream();
						bis = new BufferedInputStream(inputStream);
						baf = new ByteArrayBuffer(5000);

						while ((current = bis.read()) != -1) {
							baf.append((byte) current);
						}

						os.write(baf.toByteArray());
						os.close();
						inputStream.close();

						if(sContext == null) {
							return false;
						}
						sContext.deleteFile("hintergrund_landscape_big");

						url = new URL(config.getBackgroundUrlLandscapeImageBig());
						os =  sContext.openFileOutput("hintergrund_landscape_big", Context.MODE_PRIVATE);
						ucon = url.openConnection();
						inputStream = ucon.getInputStream();
						bis = new BufferedInputStream(inputStream);
						baf = new ByteArrayBuffer(5000);

						while ((current = bis.read()) != -1) {
							baf.append((byte) current);
						}

						os.write(baf.toByteArray());
						os.close();
						inputStream.close();
						
						if(sContext == null) {
							return false;
						}
						sContext.deleteFile("hintergrund_big");

						url = new URL(config.getBackgroundUrlImageBig());
						os =  sContext.openFileOutput("hintergrund_big", Context.MODE_PRIVATE);
						ucon = url.openConnection();
						inputStream = ucon.getInputStream();
						bis = new BufferedInputStream(inputStream);
						baf = new ByteArrayBuffer(5000);

						while ((current = bis.read()) != -1) {
							baf.append((byte) current);
						}

						os.write(baf.toByteArray());
						os.close();
						inputStream.close();

						try {
							int reqWidth = DisplaySizeHelper.getDisplayWidth(sContext);
							int reqHeight = DisplaySizeHelper.getDisplayHeight(sContext);

							final BitmapFactory.Options options = new BitmapFactory.Options();
							// Only the two normal files are scaled to the screen; the "_big" files
							// are kept at their downloaded size.
							String fileNames[] = new String[] { "hintergrund", "hintergrund_landscape" };

							for (int i = 0; i < fileNames.length; i++) {
								String path = sContext.getFilesDir() + "/"
										+ fileNames[i];
								// The first decode reads only the size so the sample factor can be
								// worked out before any pixels are decoded.
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(path, options);

								options.inSampleSize = calculateInSampleSize(options, 
										reqWidth, reqHeight);

								options.inJustDecodeBounds = false;
								Bitmap bmp = BitmapFactory.decodeFile(path,
										options);

								// The scaled bitmap is written back as PNG under the same name,
								// replacing the download.
								File file = new File(
										sContext.getFilesDir(),
										fileNames[i]);
								FileOutputStream out = new FileOutputStream(
										file);
								bmp.compress(Bitmap.CompressFormat.PNG, 100,
										out);
								bmp.recycle();
								out.close();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!new File(sContext.getFilesDir() + "/hintergrund").exists()) {
							return false;
						} else {
							return true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} 
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Released on the UI thread so the next waiting task can start.
			sIsLocked = false;
			if (!result) {
				callback.finishPendingLoader(false);
			} else {
				callback.finishPendingLoader(true);
			}
			super.onPostExecute(result);
		}

		
	}
	
	/**
	 * Returns the factor for BitmapFactory.Options.inSampleSize. With a 2048x1536 image and a
	 * 1024x600 screen, the ratios are 3 (height) and 2 (width), so the smaller one, 2, is used. An
	 * image that fits inside the screen gets 1.
	 */
	private int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this
			// will guarantee
			// a final image with both dimensions larger than or equal
			// to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * Returns null if the file is missing or cannot be read; the errors are only logged.
	 */
	public static Bitmap getStoredBackgroundImage(String filename) {
		Bitmap bmp = null;
		try {
			FileInputStream fis = sContext.openFileInput(filename);
			bmp = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * @method finishPendingLoader
	 * 
	 * Called after the download. Sets the stored background
	 * image fitting the current orientation, or shows a
	 * network error if the download failed.
	 */
	@Override
	public void finishPendingLoader(boolean isSet) {
		if (sContext != null) {
			if (isSet && new File(sContext.getFilesDir() + "/hintergrund").exists()) {
				int orientation = sContext.getResources().getConfiguration().orientation;

				// The drawable is rebuilt only when there is none yet or the orientation changed
				// since the last build.
				if(mDrawCache == null || sLastOrientation != orientation) {
					sLastOrientation = orientation;
					sContext =  mActivity.getApplicationContext();
					String file_name = "";
					boolean isTablet = sContext.getResources().getBoolean(de.zenletra.appframework.dev.R.bool.isTablet);

					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						// Portrait
						file_name = "hintergrund";
					} else {
						file_name = "hintergrund_landscape";
					}
					int device_type = ActivityMain.getConfig().getGlobalInformation().getDeviceType();
					if (isTablet && (device_type == Constants.TABLET_ID || device_type == Constants.SMARTPHONE_TABLET_ID)) {
						file_name += "_big";
					}
					
					mDrawCache = new WeakReference<BitmapDrawable>(new BitmapDrawable(mActivity.getResources(),
							getStoredBackgroundImage(file_name)));
				}


				final View rootView = mWholeLayout;
				if(rootView != null) {
					// The old background is removed and a collection is requested before the new
					// drawable is set, so the old bitmap can be released first; the local reference
					// keeps the new drawable, which the cache holds only weakly, from that collection.
					BitmapDrawable drawable = mDrawCache.get();
					compatSetBackground(rootView, null);
					System.gc();
					compatSetBackground(rootView, drawable);
					// Clearing the context makes any later download return false until a new
					// BackgroundHelper or displayBackground sets it again.
					sContext = null;
				}
			} else {
				Crouton.makeText(mActivity, sContext.getString(R.string.network_error), CroutonColorsHelper.getRedStyle(), R.id.fragmentContainer).show();
			}
		}
	}

	/**
	 * @method releaseCache
	 * 
	 * Recycles the cached bitmap. A NullPointerException
	 * is caught in case the drawcache has not been
	 * allocated.
	 */
	public void releaseCache() {
		try {
			// The bitmap is recycled by hand; a view that still shows it must not draw it
			// afterwards.
			if(mDrawCache != null) 	mDrawCache.get().getBitmap().recycle();
		} catch(NullPointerException e) {

		}
		mDrawCache = null;
		System.gc();
	}

	public void releaseCache(View rootView) {
		if(rootView != null) {
			try {
				// Detaches the view's background from the view before the cache is released.
				rootView.getBackground().setCallback(null);
			} catch(NullPointerException e) {

			}
		}
		sContext = null;
		releaseCache();
	}

	@Override
	public void setCustomEntity(CustomEntity ce) throws JSONException {

	}

	@Override
	public void addPendingLoader() {

	}

	@Override
	public void addPendingLoader(int num) {
	}

	/**
	 * Removes all four stored variants so the next displayBackground downloads them again.
	 */
	public static void deleteImageFiles(Context c) {
		c.deleteFile("hintergrund_landscape");
		c.deleteFile("hintergrund_landscape_big");
		c.deleteFile("hintergrund_big");
		c.deleteFile("hintergrund");
	}

}
