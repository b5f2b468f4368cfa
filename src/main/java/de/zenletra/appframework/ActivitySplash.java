package de.zenletra.appframework;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.contenthandler.ContentManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.dialogs.NoDataDialog;
import de.zenletra.appframework.dialogs.UpdateDialog;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.LastChange;
import de.zenletra.appframework.entities.Navigation;
import de.zenletra.appframework.helper.BackgroundHelper;
import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.QRCodeCalculatorTask;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Implementation of the SplashActivity. The content of the activity will be
 * displayed as long as the cache is loaded. The layout is defined in
 * activity_splash.xml
 */
public class ActivitySplash extends FragmentActivity implements AsyncCallback{

	/**
	 * Loadingcounter for Asynctasks
	 */
	protected int mLoadingCount = 0;

	/**
	 * Defines if after the caching an error occurred.
	 */
	protected boolean mErrors = false;

	/**
	 * Holds whichever dialog was shown last, either NoDataDialog or UpdateDialog.
	 */
	private DialogFragment mDialog;

	/**
	 * Progressbar displayed during the caching progress.
	 */
	private ProgressBar mProgressBar;

	private boolean mHasRun = false;

	/**
	 * True while a scanned QR code is being processed; preloadContent then keeps the intro hidden
	 * instead of showing it again.
	 */
	private boolean mIsCalculating = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

    // set orientation to portrait if device is smartphone
    if (DisplaySizeHelper.getDeviceType(this).equals("smartphone")
        || (ActivityMain.getConfig() != null && ActivityMain.getConfig()
            .getGlobalInformation().getDeviceType() == Constants.SMARTPHONE_ID)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_splash);

		initImageLoader();
		mProgressBar = (ProgressBar) findViewById(R.id.progressBarSplash);

        // Registers for push only while no "GCMRegistered" value is stored; an empty string counts
        // as not registered.
        if (SharedPreferenceHelper.getInstance(this).getString("GCMRegistered","").equals("")) {
            Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
            registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
            registrationIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
            startService(registrationIntent);

        }
		// reset the active menu item
		SharedPreferenceHelper.getInstance(this).saveEmptyString("activeMenuItem");
		SharedPreferenceHelper.getInstance(this).setApiErrorMessage("");
		SharedPreferenceHelper.getInstance(this).setApiReloadMessage("");
    }

	/**
	 * Initializes the ImageLoader.
	 */
	public void initImageLoader() {
		// Images are cached only in memory and decoded as RGB_565, and the launcher icon stands in
		// while loading, on failure and for empty URIs.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(false)
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// create default configuration for ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.memoryCacheExtraOptions(
						DisplaySizeHelper.getDisplayWidth(this),
						DisplaySizeHelper.getDisplayHeight(this))
				.discCacheExtraOptions(DisplaySizeHelper.getDisplayWidth(this),
						DisplaySizeHelper.getDisplayHeight(this), null)
				.defaultDisplayImageOptions(defaultOptions).build();

		// initialize default configuration for ImageLoader
		ImageLoader.getInstance().init(config);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// remove the status bar notification
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels the notification with id 1, so the status bar entry is removed once the app is
		// opened.
		mNotificationManager.cancel(1);
	}

    private NotificationManager mNotificationManager;

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so returning to this activity restarts the content preload.
		preloadContent();
	}

  /**
   * Loads all data which are required for the app in background and refreshes all caches.
   */
	private void preloadContent() {
		try {
      // In test mode content loads only after the QR setup has stored "test_mode_is_initialized";
      // otherwise the scanner intro is shown.
      if(!AppFrameworkApplication.isTestMode(this)
              || SharedPreferenceHelper.getInstance(this).getBoolean("test_mode_is_initialized", false)) {
        // Registers the loader before the request starts; finishPendingLoader() decrements the
        // count when loadLastChange completes.
        addPendingLoader();
        ContentManager.getInstance(this).loadLastChange();
      }
      else if(!mIsCalculating){
        findViewById(R.id.demo_app_intro).setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);

        TextView startScanner = (TextView) findViewById(R.id.start_qr_code_scanner);
        startScanner.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            new IntentIntegrator(ActivitySplash.this).initiateScan();
          }
        });
      }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  /**
   * Displays an error and shows the QR code intro again.
   */
  public void showErrorFromQRCodeScan() {
    // Clears the flag so a later preloadContent shows the intro again; the bottom margin goes back
    // to 64.
    mIsCalculating = false;
    mProgressBar.setVisibility(View.INVISIBLE);
    findViewById(R.id.demo_app_intro).setVisibility(View.VISIBLE);
    findViewById(R.id.demo_app_calculating).setVisibility(View.GONE);

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
    layoutParams.setMargins(0, 0, 0, 64);
    mProgressBar.setLayoutParams(layoutParams);
    Toast.makeText(this, "Es ist ein Fehler aufgetreten, bitte versuchen Sie es erneut.", Toast.LENGTH_SHORT).show();
  }

  /**
   * Ends the QR code calculation and continues with preloading the content.
   */
  public void forwardToHostActivity() {
    // Clears the flag before preloadContent, which then loads content if the test mode is now
    // initialized.
    mIsCalculating = false;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
    layoutParams.setMargins(0, 0, 0, 16);
    mProgressBar.setLayoutParams(layoutParams);
    preloadContent();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    // A null result means the activity result did not come from the scanner; null contents mean
    // the scan was cancelled, which is ignored.
    if (scanResult != null) {
      if(scanResult.getContents() != null) {
        findViewById(R.id.demo_app_intro).setVisibility(View.GONE);
        findViewById(R.id.demo_app_calculating).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 16);
        mProgressBar.setLayoutParams(layoutParams);
        mIsCalculating = true;
        new QRCodeCalculatorTask(this, scanResult.getContents()).execute();
      }
    }
    else {
      Toast.makeText(this, "Es ist ein Fehler aufgetreten.", Toast.LENGTH_SHORT).show();
    }
  }

	/**
	 * Implementation of {@link AsyncCallback#addPendingLoader()}.
	 */
	@Override
	public void addPendingLoader() {
		mLoadingCount++;

		// The count never stays at zero or below after an add, so the progress bar is always shown
		// afterwards.
		if (mLoadingCount <= 0)
			mLoadingCount = 1;

		if (mLoadingCount > 0)
			mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Implementation of {@link AsyncCallback#addPendingLoader(int)}
	 */
	@Override
	public void addPendingLoader(int n) {
		// A negative n that drives the count to zero or below still leaves exactly one pending
		// loader.
		mLoadingCount += n;

		if (mLoadingCount <= 0)
			mLoadingCount = 1;

		if (mLoadingCount > 0)
			mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a dialog if an error occurred during the caching.
	 */
	private void showNoDataDialog() {
		FragmentManager fm = getSupportFragmentManager();
		mDialog = new NoDataDialog();
		mDialog.show(fm, "fragment_no_loading_dialog");
	}

	private void showUpdateDialog(boolean force){
		FragmentManager fm = this.getSupportFragmentManager();

		Bundle b = new Bundle();
		b.putBoolean("force", force);

		mDialog = new UpdateDialog();

		mDialog.setArguments(b);
		mDialog.show(fm, "fragment_update_dialog");
	}

	/**
	 * Implementation of
	 * {@link AsyncCallback#finishPendingLoader(boolean)}.
	 */
	@Override
	public void finishPendingLoader(boolean success) {
		
		// If an error occurred set mErrors to true.
		if (!success)
			mErrors = true;
		
		// Once the count drops to zero or below, every pending loader has reported back and the
		// error or navigation decision runs once.
		mLoadingCount--;

		if (mLoadingCount <= 0) {
			// Error handling. If an data loader was not successful, an dialog
			// is shown.
			if (mErrors) {
				mErrors = false;
				// Showing a dialog after the activity state is saved throws IllegalStateException;
				// it is logged and the dialog is skipped.
				try {
					showNoDataDialog();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			} else {// caching was success
				/*
				 * Save the time of the last successful caching.
				 */
				SharedPreferenceHelper.getInstance(this).saveLong("lastCache",
						Calendar.getInstance().getTimeInMillis());

          /*
           * Check if the application version is expired or the app version is
           * not supported anymore. Display the update dialog according to the
           * version status.
           */
          int versionStatus = SharedPreferenceHelper.getInstance(this)
              .getInteger(
                  "versionStatus",
                  0);
          // Status 1 offers an optional update once for each distinct "versionStatusDate"; status
          // 2 always shows a forced update and stops here.
          if (versionStatus == 1) {
            // Check if the dialog was already shown for this version status
            String lastVersionStringDate = SharedPreferenceHelper
                .getInstance(this).getStringDefEmpty(
                    "lastVersionStatusDate");
            String versionStringDate = SharedPreferenceHelper.getInstance(this)
                .getStringDefEmpty("versionStatusDate");
            if (!lastVersionStringDate.equals(versionStringDate)) {
              // Remember the version status date for the next start
              SharedPreferenceHelper.getInstance(this).saveString(
                  "lastVersionStatusDate",
                  SharedPreferenceHelper.getInstance(this).getStringDefEmpty(
                      "versionStatusDate"));
              // User should update the app - he is able to
              // proceed
              // with the old app
              // version
              showUpdateDialog(false);
              // Returning skips navigation, so continuing to ActivityMain is left to the update
              // dialog.
              return;
            }
          } else if (versionStatus == 2) {
            // User is not allowed to proceed with the app and
            // must update the app before he is able to use
            // the app
            showUpdateDialog(true);
            return;
          }

          Navigation nav = (Navigation) SharedPreferenceHelper.getInstance(this)
					.getCustomEntity(this, "getNavigation");

          // trigger caching of navigation data
          if (nav == null) {
            // Without cached navigation it is loaded first; the splash does not move on to
            // ActivityMain in this call.
            ContentManager.getInstance(this).loadNavigation(false, false);
          } else {
            LastChange lc = (LastChange) SharedPreferenceHelper.getInstance(this)
                .getCustomEntity(this, "getLastChange");
            LastChange lcP = (LastChange) SharedPreferenceHelper.getInstance(this)
                .getCustomEntity(this, "PreviousgetLastChange");

            // The background is downloaded again when there is no previous LastChange or when
            // "background_url" differs from the previous one.
            if (lc != null
                && (lcP == null || !lc.getBackgroundImages()
                .get("background_url")
                .equals(lcP.getBackgroundImages().get(
                    "background_url")))) {
              // Both image caches are cleared before the download so the old background image is
              // not shown again.
              ImageLoader.getInstance().clearDiscCache();
              ImageLoader.getInstance().clearMemoryCache();
              new BackgroundDownloader();
            } else {
    					Intent intent = new Intent(this, ActivityMain.class);
              // Passes the push flag on to ActivityMain only when this activity was itself started
              // with it.
              if (getIntent().getBooleanExtra(
                  "hasPush", false))
                intent.putExtra("hasPush",
                    true);
    					startActivity(intent);
    					finish();
            }
				}

      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mProgressBar.setVisibility(View.INVISIBLE);
  }

	/**
	 * Implementation of {@link AsyncCallback#setCustomEntity(CustomEntity)}.
	 */
	@Override
	public void setCustomEntity(CustomEntity ce) throws JSONException {
		// intentionally left blank
	}

	/******* Background Downloader ********/

	class BackgroundDownloader implements AsyncCallback {

		/**
		 * The ImageDownloader reports back through this callback, and its finishPendingLoader
		 * opens ActivityMain whatever the outcome.
		 */
		public BackgroundDownloader() {
			BackgroundHelper bh = new BackgroundHelper(new View(
					ActivitySplash.this), ActivitySplash.this);
			BackgroundHelper.ImageDownloader imgdl = bh.new ImageDownloader();
			imgdl.execute(this);
		}

		@Override
		public void addPendingLoader() {
			// intentionally left blank
		}

		@Override
		public void addPendingLoader(int i) {
			// intentionally left blank
		}

		@Override
		public void finishPendingLoader(boolean success) {
			// Runs after the background download whether it succeeded or not, so the splash always
			// moves on.
			Intent intent = new Intent(ActivitySplash.this, ActivityMain.class);
			if (ActivitySplash.this.getIntent().getBooleanExtra(
					"hasPush", false))
				intent.putExtra("hasPush",
						true);
			startActivity(intent);
			finish();
		}

		@Override
		public void setCustomEntity(CustomEntity ce) throws JSONException {
			// intentionally left blank
		}
	}
}
