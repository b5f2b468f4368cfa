/*
 * A base list adapter holding the row list, the context, the configured colours and a caching
 * choice for images. Subclasses supply getView and use displayImage to load row images.
 */
package de.zenletra.appframework.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.entities.Colors;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.entities.ListTextRowItem;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.ArrayList;

public abstract class CustomListAdapter extends BaseAdapter {
    protected ArrayList<ListTextRowItem> mItems;
    protected Context mContext;
    protected boolean mCacheImages = true;
    protected Colors mColors;

    public CustomListAdapter(Context context, ArrayList<ListTextRowItem> items, boolean cacheImages) {
        mContext = context;
        mItems = items;
        mCacheImages = cacheImages;
        // Colours come from a config entity kept in shared preferences, which must be present as a
        // Config or the cast and getColors fail.
        mColors = ((Config) SharedPreferenceHelper.getInstance(mContext).getCustomEntity(mContext, "getConfig")).getColors();
    }

    public void displayImage(String url, ImageView imageView) {
        // Whether images are cached follows the flag passed at construction.
        ImageLoader.getInstance().displayImage(url, imageView, ActivityMain.getDisplayImageOptions(mCacheImages).build());
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
