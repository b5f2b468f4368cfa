package de.zenletra.appframework.contenthandler;

import android.content.Intent;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.MethodCall;
import de.zenletra.appframework.entities.OfflineCalls;
import de.zenletra.appframework.entities.Page;
import de.zenletra.appframework.helper.ConnectionHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Preloads the calls named by getOfflineCalls in batches, so their answers are cached for offline
 * use; afterwards the images are preloaded.
 */
public class BackgroundFetcher implements AsyncCallback {
	/**
	 * One instance for the process. Every getInstance hands it the given activity.
	 */
	private static BackgroundFetcher sInstance = null;
	private ActivityMain mActivity;
	private ArrayList<MethodCall> mQueue = new ArrayList<MethodCall>();
	private boolean mIsRunning = false;
	private boolean mIsStopped = false;
	/** Time the running sync started; saved as the last sync when it is done. */
	private long mSyncStart = 0L;
	/** Number of calls in the batch being loaded. */
	private int mBatchSize = 0;

	private BackgroundFetcher() {
	}

	public static BackgroundFetcher getInstance(ActivityMain activity) {
		if (sInstance == null) {
			sInstance = new BackgroundFetcher();
		}
		sInstance.mActivity = activity;
		return sInstance;
	}

	/**
	 * Starts the sync if offline functionality is on and the device is online.
	 *
	 * @param reset stops a running sync and loads all calls again
	 */
	public void loadOfflineCalls(boolean reset) {
		// Needs ActivityMain's config to be set already.
		if (!ActivityMain.getConfig().getGlobalInformation().isOfflineFunctionalityEnabled() || !ConnectionHelper.isOnline(mActivity)) {
			return;
		}
		// A reset starts even while a sync runs, and clears the last sync time so all calls load
		// again.
		if (reset) {
			stop();
			SharedPreferenceHelper.getInstance(mActivity).saveLong(Constants.PREFS_LAST_SYNC, 0L);
		} else if (mIsRunning) {
			return;
		}
		mIsRunning = true;
		mIsStopped = false;
		// The time is taken at the start, so content changed during the sync counts as newer at
		// the next one.
		mSyncStart = System.currentTimeMillis();
		mBatchSize = 0;
		DownloadManager manager = new DownloadManager(mActivity);
		manager.setCallback(this);
		manager.execute(new OfflineCalls());
	}

	/**
	 * Stops the sync after the batch being loaded.
	 */
	public void stop() {
		mIsStopped = true;
		// mIsRunning stays true until loadNext sees the flag.
		mQueue.clear();
	}

	/**
	 * Loads the next batch of calls; with none left saves the sync time and starts the image
	 * preloading.
	 */
	public void loadNext() {
		if (mIsStopped) {
			mIsRunning = false;
			return;
		}
		if (mQueue.isEmpty()) {
			mIsRunning = false;
			SharedPreferenceHelper.getInstance(mActivity).saveLong(Constants.PREFS_LAST_SYNC, mSyncStart);
			ImageBackgroundFetcher.getInstance(mActivity).resumeLoading();
			return;
		}
		// For example, with 12 calls queued and a maximum of 5, the batches are 5, 5 and 2.
		mBatchSize = Math.min(Constants.MAX_BATCH_CALL_SUM, mQueue.size());
		CustomEntity[] entities = new CustomEntity[mBatchSize];
		for (int i = 0; i < mBatchSize; i++) {
			// Taken from the front, so the calls load in the order getOfflineCalls gave them.
			MethodCall call = mQueue.remove(0);
			// each call of the batch takes the first of these intents for its method and params
			Intent intent = new Intent();
			intent.putExtra(Constants.PREFS_API_POINT, call.getMethod());
			// a copy, as ApiAction makes: the call key the answer is cached under is the map's
			// toString, whose order follows the map's capacity
			intent.putExtra(Constants.PREFS_API_PARAMS, new HashMap<String, String>(call.getParams()));
			intent.putExtra(Constants.PREFS_API_CALL_TYPE, false);
			mActivity.addExtraIntent(intent);
			// One empty Page per call. Its method and params come from the intents.
			entities[i] = new Page();
		}
		DownloadManager manager = new DownloadManager(mActivity);
		manager.setCallback(this);
		manager.setIsOfflineCall(true);
		manager.execute(entities);
	}

	@Override
	public void addPendingLoader() {
	}

	@Override
	public void addPendingLoader(int count) {
	}

	/**
	 * DownloadManager reports a load it could not finish: the sync ends, to start again later.
	 */
	@Override
	public void finishPendingLoader(boolean success) {
		// The last sync time is not saved, so the next sync works from the earlier one.
		mQueue.clear();
		mIsRunning = false;
	}

	/**
	 * Takes the calls of getOfflineCalls; the answers of a batch are already cached by
	 * DownloadManager.
	 */
	@Override
	public void setCustomEntity(CustomEntity entity) throws JSONException {
		if (entity instanceof OfflineCalls) {
			// An invalid answer ends the sync without saving its time.
			if (!entity.isValid()) {
				mIsRunning = false;
				return;
			}
			// With no methods, loadNext finds the queue empty, saves the time and starts the image
			// preloading.
			if (((OfflineCalls) entity).getMethods() != null) {
				mQueue.addAll(((OfflineCalls) entity).getMethods());
			}
			loadNext();
		} else if (mBatchSize == 1) {
			// a batch of one is answered without "array", and DownloadManager calls loadNext only
			// for arrays
			loadNext();
		}
	}
}
