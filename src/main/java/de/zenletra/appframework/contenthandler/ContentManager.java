package de.zenletra.appframework.contenthandler;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.entities.Changelog;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.CustomEntityError;
import de.zenletra.appframework.entities.GlobalInformation;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.entities.LastChange;
import de.zenletra.appframework.entities.Navigation;
import de.zenletra.appframework.helper.SharedPreferenceHelper;
import de.zenletra.appframework.helper.StoreImageHelper;
import de.zenletra.appframework.helper.VersionHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the content loads of the splash and the main screen. After each load it calls the
 * callback's finishPendingLoader; the last change decides which of config and navigation are
 * loaded again.
 */
public class ContentManager {
	/** The app version the cached config was loaded for; the server's version status depends on it. */
	private static final String PREFS_CONFIG_APP_VERSION = "configAppVersion";

	/** The activity the loads run in; DownloadManager uses call key, database and callback only for an Activity. */
	private final FragmentActivity mActivity;
	/** Told about each finished load (the splash or ActivityMain). */
	private final AsyncCallback mTarget;
	private final SharedPreferenceHelper mPrefs;

	/**
	 * The context must be both a FragmentActivity and an AsyncCallback, or these casts throw.
	 */
	private ContentManager(Context context) {
		mActivity = (FragmentActivity) context;
		mTarget = (AsyncCallback) context;
		mPrefs = SharedPreferenceHelper.getInstance(context);
	}

	/**
	 * @return a manager whose loads run in the given activity and are reported to it
	 */
	public static ContentManager getInstance(Context context) {
		// A new manager on every call, bound to the given context.
		return new ContentManager(context);
	}

	/**
	 * Loads the last change, then config and navigation where they changed. The target's pending
	 * loaders grow by the loads started before the last change's own one is finished.
	 */
	public void loadLastChange() {
		new Load(mTarget, false) {
			@Override
			protected boolean onLoaded(CustomEntity entity) throws JSONException {
				// Read from the preferences, not from the handed entity.
				LastChange lastChange = (LastChange) mPrefs.getCustomEntity(mActivity, "getLastChange");
				if (lastChange != null) {
					// Stale pages are dropped before config and navigation are checked.
					removeChangedPages(lastChange);
					String configChange = lastChange.getConfig().get(Constants.PREFS_CONFIG_LAST_CHANGE);
					String navChange = lastChange.getConfig().get(Constants.PREFS_NAV_LAST_CHANGE);
					if (getConfig() == null || !mPrefs.getStringDefEmpty(Constants.PREFS_CONFIG_LAST_CHANGE).equals(configChange)
							|| !mPrefs.getStringDefEmpty(PREFS_CONFIG_APP_VERSION).equals(VersionHelper.getAppVersion(mActivity))) {
						// Its pending loader is added before this load's own finishPendingLoader,
						// so the target's count does not reach zero in between.
						loadConfig();
					}
					if (mPrefs.getCustomEntity(mActivity, "getNavigation") == null
							|| !mPrefs.getStringDefEmpty(Constants.PREFS_NAV_LAST_CHANGE).equals(navChange)) {
						loadNavigation(false, false);
					}
					return true;
				}
				// No last change came: the start works offline only if both config and navigation
				// are cached.
				if (getConfig() != null && mPrefs.getCustomEntity(mActivity, "getNavigation") != null) {
					// offline start: the cached content stays, and so does the last change it belongs to
					mPrefs.saveEntityAsJSON(LastChange.class.getSimpleName(),
							new JSONObject(mPrefs.getEntityFromJSON(Constants.PREFS_PREVIOUS_LC + "getLastChange")));
					return true;
				}
				// Neither new nor cached content, so the start fails.
				return false;
			}
		}.execute(new LastChange());
	}

	/**
	 * Loads the navigation and hands it to the target, as one pending loader; fails if no
	 * navigation with items is stored afterwards.
	 *
	 * @param resetHistory clears the target's back stack before it gets the navigation
	 */
	public void loadNavigation(boolean reloadingData, final boolean resetHistory) {
		// Added before the load starts, to match the finishPendingLoader that Load always calls.
		mTarget.addPendingLoader();
		// Read before the load, which overwrites the stored copy.
		final String cached = mPrefs.getEntityFromJSON(Navigation.class.getSimpleName());
		new Load(mTarget, reloadingData) {
			@Override
			protected boolean onLoaded(CustomEntity entity) throws JSONException {
				keepCachedIfFailed(Navigation.class.getSimpleName(), cached, Constants.PREFS_NAV_LAST_CHANGE);
				Navigation navigation = (Navigation) mPrefs.getCustomEntity(mActivity, "getNavigation");
				// A navigation without items fails, just like a missing one.
				if (navigation == null || navigation.getItems().isEmpty()) {
					return false;
				}
				if (resetHistory) {
					// Popped before the target rebuilds, so the opened item becomes the root.
					mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
				mTarget.setCustomEntity(navigation);
				return true;
			}
		}.execute(new Navigation());
	}

	/**
	 * Loads the entity of the given class with the params of the activity's current intent, hands
	 * it to the callback and then calls its finishPendingLoader. Adds no pending loader.
	 */
	public void loadContent(final AsyncCallback callback, String className, boolean reloadingData) {
		CustomEntity request;
		try {
			// The entity class needs a public no-argument constructor.
			request = (CustomEntity) Class.forName(Constants.ENTITIES_PACKAGE + className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			// Reported even if the class fails, so the callback's count still settles.
			callback.finishPendingLoader(false);
			return;
		}
		new Load(callback, reloadingData) {
			@Override
			protected boolean onLoaded(CustomEntity entity) throws JSONException {
				if (entity == null) {
					return false;
				}
				callback.setCustomEntity(entity);
				// Error entities are still handed to the callback, but count as a failure.
				return entity.isValid() && !(entity instanceof CustomEntityError);
			}
		}.execute(request);
	}

	/**
	 * Drops the cached pages and the navigation's last change, then loads the navigation again.
	 */
	public void reloadNavigation(boolean resetHistory) {
		// All cached pages are removed, not only those of the navigation.
		new DatabaseManager(mActivity).removeAll();
		// Emptied, so the next last change's navigation time stamp never counts as unchanged.
		mPrefs.saveEmptyString(Constants.PREFS_NAV_LAST_CHANGE);
		loadNavigation(true, resetHistory);
	}

	/**
	 * Stops the offline sync and the image preloading.
	 */
	public void stopLoadingOfflineData() {
		BackgroundFetcher.getInstance((ActivityMain) mActivity).stop();
		ImageBackgroundFetcher.getInstance().cancelLoading();
	}

	/**
	 * Loads the config as one pending loader, writes the version status for the splash and, for a
	 * status other than 0, loads the changelog.
	 */
	private void loadConfig() {
		mTarget.addPendingLoader();
		final String cached = mPrefs.getEntityFromJSON(Config.class.getSimpleName());
		new Load(mTarget, false) {
			@Override
			protected boolean onLoaded(CustomEntity entity) throws JSONException {
				// The app version is saved only when the config came, so a failed load is retried
				// at the next start.
				if (keepCachedIfFailed(Config.class.getSimpleName(), cached, Constants.PREFS_CONFIG_LAST_CHANGE)) {
					mPrefs.saveString(PREFS_CONFIG_APP_VERSION, VersionHelper.getAppVersion(mActivity));
				}
				Config config = getConfig();
				if (config == null) {
					return false;
				}
				GlobalInformation info = config.getGlobalInformation();
				mPrefs.saveInteger(Constants.PREFS_VERSION_STATUS, info.getVersionStatus());
				mPrefs.saveString(Constants.PREFS_VERSION_STATUS_DATE, String.valueOf(info.getVersionStatusDate()));
				// Status 0 clears the text, so an old changelog is not shown.
				if (info.getVersionStatus() == 0) {
					mPrefs.saveString(Constants.PREFS_CHANGELOG_TXT, "");
				} else {
					// Adds its pending loader inside this onLoaded, before this load reports its
					// end.
					loadChangelog();
				}
				mTarget.setCustomEntity(config);
				return true;
			}
		}.execute(new Config());
	}

	/**
	 * Loads the changelog, as one pending loader, into the text the update dialog appends; never
	 * fails the start.
	 */
	private void loadChangelog() {
		mTarget.addPendingLoader();
		new Load(mTarget, false) {
			@Override
			protected boolean onLoaded(CustomEntity entity) {
				// An invalid changelog keeps the old text, yet the load still counts as a success.
				if (entity instanceof Changelog && entity.isValid()) {
					String text = "";
					for (GroupMap group : ((Changelog) entity).getTableData()) {
						// Each group adds two NEW_LINEs and its name, then one NEW_LINE, a BULLET
						// and the text per item.
						text += Constants.NEW_LINE + Constants.NEW_LINE + group.getName();
						for (CustomEntity item : group.getGroupItems()) {
							String line = getItemText(item);
							if (line != null) {
								text += Constants.NEW_LINE + Constants.BULLET + line;
							}
						}
					}
					mPrefs.saveString(Constants.PREFS_CHANGELOG_TXT, text);
				}
				return true;
			}
		}.execute(new Changelog());
	}

	/**
	 * @return the stored config, or null
	 */
	private Config getConfig() {
		return (Config) mPrefs.getCustomEntity(mActivity, "getConfig");
	}

	/**
	 * After a load of the entity stored under the name: if it came, remembers the last change's
	 * time stamp of the key as the one of the cached copy; if not, puts back the cached copy,
	 * which DownloadManager stored the failed answer over.
	 *
	 * @return whether the entity came
	 */
	private boolean keepCachedIfFailed(String name, String cached, String key) throws JSONException {
		if (mPrefs.getCustomEntity(mActivity, name) == null) {
			mPrefs.saveEntityAsJSON(name, new JSONObject(cached));
			return false;
		}
		LastChange lastChange = (LastChange) mPrefs.getCustomEntity(mActivity, "getLastChange");
		// The time stamp is saved only when the last change holds one for the key.
		if (lastChange != null && lastChange.getConfig().get(key) != null) {
			mPrefs.saveString(key, lastChange.getConfig().get(key));
		}
		return true;
	}

	/**
	 * Drops cached answers and stored images of the pages whose time stamp changed since the
	 * previous last change.
	 */
	private void removeChangedPages(LastChange lastChange) {
		LastChange previous = (LastChange) mPrefs.getCustomEntity(mActivity, Constants.PREFS_PREVIOUS_LC + "getLastChange");
		for (Map.Entry<Integer, String> page : lastChange.getNavContent().entrySet()) {
			// Without a previous last change every listed page is dropped. Pages missing from the
			// new last change are kept.
			if (previous == null || !page.getValue().equals(previous.getNavContent().get(page.getKey()))) {
				new DatabaseManager(mActivity).removeContentForPage(page.getKey());
				new StoreImageHelper(mActivity).deleteFiles(page.getKey());
			}
		}
	}

	/**
	 * @return the item's text, else its title, else null
	 */
	private static String getItemText(CustomEntity item) {
		if (item == null) {
			return null;
		}
		// The text is tried first, then the title.
		for (String getter : new String[] { "getText", "getTitle" }) {
			try {
				Object value = item.getClass().getMethod(getter).invoke(item);
				if (value != null) {
					return value.toString();
				}
			} catch (Exception e) {
				// the item has no such getter
			}
		}
		return null;
	}

	/**
	 * One load through DownloadManager that keeps the entity it hands over. Once onPostExecute
	 * has ended, onLoaded gets the entity (null if none came) and the given callback's
	 * finishPendingLoader its result, false if it threw.
	 */
	private abstract class Load extends DownloadManager implements AsyncCallback {
		private final AsyncCallback mReportTo;
		private CustomEntity mEntity = null;

		Load(AsyncCallback reportTo, boolean reloadingData) {
			// Runs in the manager's activity, whichever callback it reports to.
			super(mActivity, reloadingData);
			mReportTo = reportTo;
			// The load is its own callback, so it can catch the entity before the target hears of
			// it.
			setCallback(this);
		}

		/**
		 * @return whether the load succeeded
		 */
		protected abstract boolean onLoaded(CustomEntity entity) throws JSONException;

		@Override
		public void onPostExecute(JSONObject result) {
			boolean success = false;
			try {
				// Runs first, so DownloadManager has handed over the entity before onLoaded reads
				// mEntity.
				super.onPostExecute(result);
				success = onLoaded(mEntity);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally, so each load reports exactly once, even when onLoaded throws.
				mReportTo.finishPendingLoader(success);
			}
		}

		/**
		 * DownloadManager's own counting is ignored; ContentManager counts on the target.
		 */
		@Override
		public void addPendingLoader() {
		}

		@Override
		public void addPendingLoader(int count) {
		}

		@Override
		public void finishPendingLoader(boolean success) {
		}

		@Override
		public void setCustomEntity(CustomEntity entity) {
			// If more than one entity is handed over, the last one is kept.
			mEntity = entity;
		}
	}
}
