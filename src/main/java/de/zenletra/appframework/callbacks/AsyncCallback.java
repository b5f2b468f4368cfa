package de.zenletra.appframework.callbacks;

import de.zenletra.appframework.entities.CustomEntity;

import org.json.JSONException;

/**
 * Callback of the content loading: DownloadManager hands each loaded entity to
 * setCustomEntity, ContentManager reports the end of each load with finishPendingLoader.
 */
public interface AsyncCallback {

	/**
	 * ContentManager calls the no-argument method before each of its loads and finishPendingLoader
	 * once at the end of each.
	 */
	public void addPendingLoader();

	public void addPendingLoader(int count);

	public void finishPendingLoader(boolean success);

	public void setCustomEntity(CustomEntity entity) throws JSONException;
}
