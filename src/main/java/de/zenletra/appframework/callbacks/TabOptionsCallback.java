package de.zenletra.appframework.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.entities.ActionData;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Options menu of a page: one item per ActionData, with its image as icon, running its action.
 */
public class TabOptionsCallback {

	/** Item ids start here, clear of the ids the fragments add themselves. */
	private static final int FIRST_ITEM_ID = Menu.FIRST + 1000;

	/**
	 * Every entry is cast to ActionData. Any other object throws in onCreateOptionsMenu.
	 */
	private ArrayList<Object> mData;
	private ActivityMain mActivity;

	/**
	 * @param data the page's ActionData entries
	 * @param activity the activity showing the menu
	 */
	public TabOptionsCallback(ArrayList<Object> data, ActivityMain activity) {
		mData = data;
		mActivity = activity;
	}

	public void onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < mData.size(); i++) {
			ActionData data = (ActionData) mData.get(i);
			// The id is FIRST_ITEM_ID + i. With Menu.FIRST at 1, entry 2 gets id 1003, which
			// onOptionsItemSelected maps back to index 2.
			final MenuItem item = menu.add(Menu.NONE, FIRST_ITEM_ID + i, i, data.getAction().getName());
			MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
			// The icon is set only when its image has loaded. Until then the item shows its title.
			if (!data.getImage().isEmpty()) {
				ImageLoader.getInstance().loadImage(data.getImage(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						item.setIcon(new BitmapDrawable(mActivity.getResources(), loadedImage));
					}
				});
			}
		}
	}

	/**
	 * Runs the action of one of this menu's items.
	 *
	 * @return true if the item is one of this menu's
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int index = item.getItemId() - FIRST_ITEM_ID;
		if (index < 0 || index >= mData.size()) {
			return false;
		}
		try {
			// The view is null when no page fragment is shown.
			View view = mActivity.getCurrentFragment() == null ? null : mActivity.getCurrentFragment().getView();
			((ActionData) mData.get(index)).getAction().click(view);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
