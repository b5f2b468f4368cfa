package de.zenletra.appframework.contenthandler;

import android.app.Activity;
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
import de.zenletra.appframework.entities.RegisterToken;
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
	private static ContentManager sInstance = null;

	/** The activity the loads run in; DownloadManager uses call key, database and callback only for an Activity. */
	private Activity mActivity;
	/** Told about each finished load (the splash or ActivityMain). */
	private AsyncCallback mTarget;
	private Context mAppContext;

	private ContentManager() {
	}

	/**
	 * Returns the single instance. An activity given becomes the one loads run in, an
	 * AsyncCallback the one told about them.
	 */
	public static ContentManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ContentManager();
		}
		sInstance.mAppContext = context.getApplicationContext();
		if (context instanceof Activity) {
			sInstance.mActivity = (Activity) context;
		}
		if (context instanceof AsyncCallback) {
			sInstance.mTarget = (AsyncCallback) context;
		}
		return sInstance;
	}

	/**
	 * Loads the last change, then config and navigation where they changed. The target's pending
	 * loaders grow by the loads started before the last change's own one is finished.
	 */
	public void loadLastChange() {
		final Activity activity = mActivity;
		final AsyncCallback target = mTarget;
		new Load(activity) {
			@Override
			protected void onLoaded(CustomEntity entity) {
				SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(activity);
				boolean success = false;
				try {
					LastChange lastChange = (LastChange) prefs.getCustomEntity(activity, "getLastChange");
					if (lastChange != null) {
						removeChangedPages(activity, lastChange);
						String configChange = lastChange.getConfig().get(Constants.PREFS_CONFIG_LAST_CHANGE);
						String navChange = lastChange.getConfig().get(Constants.PREFS_NAV_LAST_CHANGE);
						boolean loadConfig = getCachedConfig(activity) == null || configChange == null
								|| !configChange.equals(prefs.getStringDefEmpty(Constants.PREFS_CONFIG_LAST_CHANGE))
								|| !VersionHelper.getAppVersion(activity).equals(prefs.getStringDefEmpty("configAppVersion"));
						boolean loadNavigation = prefs.getCustomEntity(activity, "getNavigation") == null || navChange == null
								|| !navChange.equals(prefs.getStringDefEmpty(Constants.PREFS_NAV_LAST_CHANGE));

						int count = (loadConfig ? 1 : 0) + (loadNavigation ? 1 : 0);
						if (count > 0) {
							target.addPendingLoader(count);
						}
						if (loadConfig) {
							startConfig(activity, target);
						}
						if (loadNavigation) {
							startNavigation(activity, target, false, false);
						}
						success = true;
					} else if (getCachedConfig(activity) != null && prefs.getCustomEntity(activity, "getNavigation") != null) {
						// offline start: the cached content stays, and so does the last change it belongs to
						prefs.saveEntityAsJSON(LastChange.class.getSimpleName(),
								new JSONObject(prefs.getEntityFromJSON(Constants.PREFS_PREVIOUS_LC + "getLastChange")));
						success = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					target.finishPendingLoader(success);
				}
			}
		}.execute(new LastChange(), false);
	}

	/**
	 * Loads the navigation and hands it to the target; counts as one pending loader.
	 *
	 * @param resetHistory clears the target's back stack before it gets the navigation
	 */
	public void loadNavigation(boolean reloadingData, boolean resetHistory) {
		mTarget.addPendingLoader();
		startNavigation(mActivity, mTarget, reloadingData, resetHistory);
	}

	/**
	 * Loads the entity of the given class with the params of the activity's current intent, hands
	 * it to the callback and then calls its finishPendingLoader. Adds no pending loader.
	 */
	public void loadContent(final AsyncCallback callback, String className, boolean reloadingData) {
		CustomEntity request;
		try {
			request = (CustomEntity) Class.forName(Constants.ENTITIES_PACKAGE + className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			callback.finishPendingLoader(false);
			return;
		}
		new Load(mActivity) {
			@Override
			protected void onLoaded(CustomEntity entity) {
				boolean success = false;
				try {
					if (entity != null) {
						success = entity.isValid() && !(entity instanceof CustomEntityError);
						callback.setCustomEntity(entity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					callback.finishPendingLoader(success);
				}
			}
		}.execute(request, reloadingData);
	}

	/**
	 * Drops the cached pages and the navigation's last change, then loads the navigation again.
	 */
	public void reloadNavigation(boolean resetHistory) {
		new DatabaseManager(mActivity).removeAll();
		SharedPreferenceHelper.getInstance(mActivity).saveEmptyString(Constants.PREFS_NAV_LAST_CHANGE);
		loadNavigation(true, resetHistory);
	}

	/**
	 * Stops the offline sync and the image preloading.
	 */
	public void stopLoadingOfflineData() {
		if (mActivity instanceof ActivityMain) {
			BackgroundFetcher.getInstance((ActivityMain) mActivity).stop();
		}
		ImageBackgroundFetcher.getInstance().cancelLoading();
	}

	/**
	 * Sends the stored push token to the server.
	 */
	public void registerToken() {
		new DownloadManager(mAppContext).execute(new RegisterToken());
	}

	/**
	 * Loads the config, writes the version status for the splash and, for a status other than 0,
	 * loads the changelog as one more pending loader.
	 */
	private void startConfig(final Activity activity, final AsyncCallback target) {
		final SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(activity);
		final String cached = prefs.getEntityFromJSON(Config.class.getSimpleName());
		new Load(activity) {
			@Override
			protected void onLoaded(CustomEntity entity) {
				boolean success = false;
				try {
					Config config = getCachedConfig(activity);
					if (config == null) {
						// DownloadManager stored the failed answer over the cached config
						prefs.saveEntityAsJSON(Config.class.getSimpleName(), new JSONObject(cached));
						config = getCachedConfig(activity);
					} else {
						saveLastChange(activity, Constants.PREFS_CONFIG_LAST_CHANGE);
						prefs.saveString("configAppVersion", VersionHelper.getAppVersion(activity));
					}
					if (config != null) {
						success = true;
						GlobalInformation info = config.getGlobalInformation();
						prefs.saveInteger(Constants.PREFS_VERSION_STATUS, info.getVersionStatus());
						prefs.saveString(Constants.PREFS_VERSION_STATUS_DATE, String.valueOf(info.getVersionStatusDate()));
						if (info.getVersionStatus() == 0) {
							prefs.saveString(Constants.PREFS_CHANGELOG_TXT, "");
						} else {
							target.addPendingLoader();
							startChangelog(activity, target);
						}
						target.setCustomEntity(config);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					target.finishPendingLoader(success);
				}
			}
		}.execute(new Config(), false);
	}

	/**
	 * Loads the changelog into the text the update dialog appends; never fails the start.
	 */
	private void startChangelog(final Activity activity, final AsyncCallback target) {
		new Load(activity) {
			@Override
			protected void onLoaded(CustomEntity entity) {
				try {
					if (entity instanceof Changelog && entity.isValid() && ((Changelog) entity).getTableData() != null) {
						String text = "";
						for (GroupMap group : ((Changelog) entity).getTableData()) {
							text += Constants.NEW_LINE + Constants.NEW_LINE + group.getName();
							for (CustomEntity item : group.getGroupItems()) {
								String line = getItemText(item);
								if (line != null) {
									text += Constants.NEW_LINE + Constants.BULLET + line;
								}
							}
						}
						SharedPreferenceHelper.getInstance(activity).saveString(Constants.PREFS_CHANGELOG_TXT, text);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					target.finishPendingLoader(true);
				}
			}
		}.execute(new Changelog(), false);
	}

	/**
	 * Loads the navigation and hands it to the target; fails if no navigation with items is
	 * stored afterwards.
	 */
	private void startNavigation(final Activity activity, final AsyncCallback target, boolean reloadingData,
			final boolean resetHistory) {
		final SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(activity);
		final String cached = prefs.getEntityFromJSON(Navigation.class.getSimpleName());
		new Load(activity) {
			@Override
			protected void onLoaded(CustomEntity entity) {
				boolean success = false;
				try {
					Navigation navigation = (Navigation) prefs.getCustomEntity(activity, "getNavigation");
					if (navigation == null) {
						// DownloadManager stored the failed answer over the cached navigation
						prefs.saveEntityAsJSON(Navigation.class.getSimpleName(), new JSONObject(cached));
						navigation = (Navigation) prefs.getCustomEntity(activity, "getNavigation");
					} else {
						saveLastChange(activity, Constants.PREFS_NAV_LAST_CHANGE);
					}
					success = navigation != null && navigation.getItems() != null && !navigation.getItems().isEmpty();
					if (success) {
						if (resetHistory && activity instanceof FragmentActivity) {
							((FragmentActivity) activity).getSupportFragmentManager().popBackStack(null,
									FragmentManager.POP_BACK_STACK_INCLUSIVE);
						}
						target.setCustomEntity(navigation);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					target.finishPendingLoader(success);
				}
			}
		}.execute(new Navigation(), reloadingData);
	}

	/**
	 * @return the stored config if it has its global information, else null
	 */
	private static Config getCachedConfig(Context context) {
		Config config = (Config) SharedPreferenceHelper.getInstance(context).getCustomEntity(context, "getConfig");
		if (config == null || config.getGlobalInformation() == null) {
			return null;
		}
		return config;
	}

	/**
	 * Remembers the last change's time stamp of the key ("config", "nav_items") as the one of the
	 * cached copy.
	 */
	private static void saveLastChange(Context context, String key) {
		SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(context);
		LastChange lastChange = (LastChange) prefs.getCustomEntity(context, "getLastChange");
		if (lastChange != null && lastChange.getConfig().get(key) != null) {
			prefs.saveString(key, lastChange.getConfig().get(key));
		}
	}

	/**
	 * Drops cached answers and stored images of the pages whose time stamp changed since the
	 * previous last change.
	 */
	private static void removeChangedPages(Context context, LastChange lastChange) {
		LastChange previous = (LastChange) SharedPreferenceHelper.getInstance(context).getCustomEntity(context,
				Constants.PREFS_PREVIOUS_LC + "getLastChange");
		for (Map.Entry<Integer, String> page : lastChange.getNavContent().entrySet()) {
			String previousChange = previous != null ? previous.getNavContent().get(page.getKey()) : null;
			if (!page.getValue().equals(previousChange)) {
				new DatabaseManager(context).removeContentForPage(page.getKey());
				new StoreImageHelper(context).deleteFiles(page.getKey());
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
	 * One load through DownloadManager. Keeps the entity DownloadManager hands over and calls
	 * onLoaded (with null if none came) once DownloadManager's onPostExecute has ended, also if
	 * that failed.
	 */
	private abstract static class Load implements AsyncCallback {
		private final Activity mActivity;
		private CustomEntity mEntity = null;

		Load(Activity activity) {
			mActivity = activity;
		}

		void execute(CustomEntity entity, boolean reloadingData) {
			try {
				DownloadManager manager = new DownloadManager(mActivity, reloadingData) {
					@Override
					public void onPostExecute(JSONObject result) {
						try {
							super.onPostExecute(result);
						} finally {
							onLoaded(mEntity);
						}
					}
				};
				manager.setCallback(this);
				manager.execute(entity);
			} catch (Exception e) {
				e.printStackTrace();
				onLoaded(null);
			}
		}

		protected abstract void onLoaded(CustomEntity entity);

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
		public void setCustomEntity(CustomEntity entity) throws JSONException {
			mEntity = entity;
		}
	}
}
