/*
 * Shows the images passed in the fragment arguments as a swipeable pager with a title indicator,
 * plus share actions for the shown image in the options menu. loadData builds mImages from three
 * parallel string arrays and picks the start page from "id". displayFragment then attaches a new
 * ImagePagerAdapter to the pager and the indicator. mCurrentPosition is the shared cursor: the
 * page-change listener updates it and invalidates the menu, so onCreateOptionsMenu rebuilds the
 * share entries for that image, and onOptionsItemSelected and onStop read it. Share actions come
 * from the "showActionOverlay" action of the album stored under "getFacebookAlbum".
 */
package de.zenletra.appframework.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.TitlePageIndicator;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.ActionData;
import de.zenletra.appframework.entities.FacebookAlbum;
import de.zenletra.appframework.entities.FacebookAlbumImages;
import de.zenletra.appframework.helper.ActionHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGalleryHolder extends FragmentgetPage
{
	private ImagePagerAdapter mAdapter;
	private GalleryViewPager mPager;
	private TitlePageIndicator mIndicator;
	private ArrayList<FacebookAlbumImages> mImages = new ArrayList<FacebookAlbumImages>();
	
	private String mAbTitle;
	private String mFirstImage = "-1";
	/**
	 * Index into mImages, and also into the stored album's image list in onCreateOptionsMenu, so
	 * both lists are assumed to share order and length.
	 */
	private int mCurrentPosition = 0;
	private boolean mCacheImages = true;
	
	/**
	 * Keyed by menu title and never cleared, so put overwrites an earlier image's action that has
	 * the same title with the current one.
	 */
	private LinkedHashMap<String, JSONObject> mShareItems = new LinkedHashMap<String, JSONObject>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Keeps these fields across the rotations that onStart allows through
		// SCREEN_ORIENTATION_SENSOR.
		setRetainInstance(true);
		setHasOptionsMenu(true);
		sActivity = (ActivityMain) getActivity();
		
		mArguments = getArguments();
		mAbTitle = mArguments.getString("title");
		sActivity.setTitle(mAbTitle);
		
		if(mArguments.containsKey("cache_images"))
		{
			mCacheImages = mArguments.getBoolean("cache_images");
		}
		mView = inflater.inflate(R.layout.gallery_viewpager_layout, container, false);
		
		mPager = (GalleryViewPager) mView.findViewById(R.id.pager_container);

		mIndicator = (TitlePageIndicator) mView.findViewById(R.id.indicator);
		mIndicator.setTextColor(getResources().getColor(android.R.color.white));

		mIndicator.setSelectedColor(getResources().getColor(
				android.R.color.white));
		// The listener is set on the indicator because TitlePageIndicator becomes the pager's
		// listener in setViewPager and forwards page events to this one.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				mCurrentPosition = position;
				// Invalidating the menu makes onCreateOptionsMenu run again, so the share actions
				// get the newly selected image's URLs and id.
				sActivity.supportInvalidateOptionsMenu();
			}
		});
		loadData();

		return mView;
	}

	public void onStart()
	{
		super.onStart();
		sActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	public void onStop()
	{
		super.onStop();

		// Writing the shown image id back into the intent lets a recreated fragment reopen on the
		// same image, because loadData copies these arguments into the intent extras.
		if(!mImages.isEmpty())
		{
			sActivity.getIntent().putExtra("id",
					mImages.get(mCurrentPosition).getFacebookId());
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		try
		{
			// The album comes from preferences, not from the arguments, yet it is indexed with
			// positions derived from mImages.
			FacebookAlbum album = (FacebookAlbum) SharedPreferenceHelper.getInstance(sActivity).getCustomEntity(sActivity, "getFacebookAlbum");
			ArrayList<ActionData> detailData = album.getActionData();
			JSONObject shareObj = new JSONObject();

			// If several actions are named "showActionOverlay", the last one wins. If none is,
			// shareObj stays empty, so the else branch's getString("title") throws and no share
			// item is added.
			for (ActionData data : detailData)
			{
				String name = data.getAction().getName();
				if(name != null)
				{
					if (name.equals("showActionOverlay"))
					{
						shareObj = data.getAction().getParams();
					}
				}
			}
			if(mShareItems != null)
			{
				JSONObject shareItem;
				String title, actionAsString;
				if(shareObj.has("arr"))
				{
					JSONArray shareArray = shareObj.getJSONArray("arr");
					for (int i = 0; i < shareArray.length(); i++)
					{
						shareItem = shareArray.getJSONObject(i);
						title = shareItem.getString("title");
						actionAsString = shareItem.getJSONObject("action").toString();
						// Placeholders in the action JSON are replaced with the current image's
						// data, taken literally.
						actionAsString = actionAsString.replace(":current:img_big:", album.getImages().get(mCurrentPosition).getImgBig());
						// The thumbnail URL is Base64-encoded with NO_WRAP so that no line breaks
						// enter the action JSON string.
						actionAsString = actionAsString.replace(":current:img_vorschau:", Base64.encodeToString(album.getImages().get(mCurrentPosition).getImgVorschau().getBytes(), Base64.NO_WRAP));
						
						actionAsString = actionAsString.replace(":current:facebookId:", album.getImages().get(mCurrentPosition).getFacebookId());
						JSONObject action = new JSONObject(actionAsString);
						if (ActionHelper.hasAction(action))
						{
							mShareItems.put(title, action);
							// Item id and order are the array index, but onOptionsItemSelected
							// matches items by title, not by id.
							menu.add(Menu.NONE, i, i, title);
						}
					}
				}
				else
				{
					shareItem = shareObj;
					title = shareItem.getString("title");
					actionAsString = shareItem.getJSONObject("action").toString();
					actionAsString = actionAsString.replace(":current:img_big:", album.getImages().get(mCurrentPosition).getImgBig());
					actionAsString = actionAsString.replace(":current:img_vorschau:", Base64.encodeToString(album.getImages().get(mCurrentPosition).getImgVorschau().getBytes(), Base64.NO_WRAP));
					
					actionAsString = actionAsString.replace(":current:facebookId:", album.getImages().get(mCurrentPosition).getFacebookId());
					JSONObject action = new JSONObject(actionAsString);
					if (ActionHelper.hasAction(action))
					{
						mShareItems.put(title, action);
						// A lone share object always gets item id and order 1.
						menu.add(Menu.NONE, 1, 1, title);
					}
				}
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// Any exception in this block is printed, and control falls through to the superclass
			// handler.
			Action action = ActionHelper.getAction(
					mShareItems.get(item.getTitle()), sActivity);
			ImageFragment currentFrag = mAdapter.getImageFragment(mCurrentPosition);
			ImageView imageView = currentFrag.getImageView();
			// The tag joins the Facebook id with the 1-based position, e.g. id "123" at index 0
			// gives "123_1". The action receives it through the view.
			imageView.setTag(mImages.get(mCurrentPosition).getFacebookId() + "_" + (mCurrentPosition+1));
			action.click(imageView);
			
			// The id is saved in the arguments because loadData copies them into the intent
			// extras, so a reload reopens on this image.
			mArguments.putString("id", mImages.get(mCurrentPosition).getFacebookId());
			ActivityCompat.invalidateOptionsMenu(sActivity);
			
			return false;
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return super.onOptionsItemSelected(item);
	}

	public void loadData()
	{
		// Clears any previous page content before the gallery is rebuilt from the arguments.
		if(mView != null && mView.findViewById(R.id.pageContent) != null) ((LinearLayout)mView.findViewById(R.id.pageContent)).removeAllViews();
		sActivity.getIntent().replaceExtras(mArguments);
		String[] imageUrls = mArguments.getStringArray("imageUrls");
		String[] imageThumbUrls = mArguments.getStringArray("imageThumbUrls");
		String[] imageIds = mArguments.getStringArray("imageIds");
		mImages.clear();
		// imageThumbUrls and imageIds must be at least as long as imageUrls, or the indexed reads
		// throw.
		for (int i = 0; i < imageUrls.length; i++)
		{
			FacebookAlbumImages img = new FacebookAlbumImages();
			img.setImgBig(imageUrls[i]);
			img.setImgVorschau(imageThumbUrls[i]);
			img.setFacebookId(imageIds[i]);
			// Entries that FacebookAlbumImages.equals treats as duplicates are skipped, which can
			// shift positions relative to the input arrays.
			if(!mImages.contains(img))
			{
				mImages.add(img);
			}
		}

		// get current image Id and find in array
		mFirstImage = mArguments.getString("id");
		
		// There is no break, so the last matching id wins. If nothing matches, mCurrentPosition
		// keeps its earlier value, which is 0 on first load.
		for (int i = 0; i < mImages.size(); i++)
		{
			if (mImages.get(i).getFacebookId().equals(mFirstImage))
			{
				mCurrentPosition = i;
			}
		}
		if(!mImages.isEmpty())
		{
			displayFragment();
		}
	}

	public void displayFragment()
	{
		if(!mImages.isEmpty())
		{
			// Each call builds a new adapter, so the page-reference map starts empty again.
			mAdapter = new ImagePagerAdapter(getChildFragmentManager());
			mPager.setAdapter(mAdapter);
	
			// Keeps two pages on each side of the current one alive.
			mPager.setOffscreenPageLimit(2);
			mPager.setCurrentItem(mCurrentPosition);
			mIndicator.setViewPager(mPager);
		}
		// Runs even with no images, so the loading dialog is dismissed in every case.
		dismissDialog();
	}

	public void setPagingEnabled(boolean value)
	{
		mPager.setPagingEnabled(value);
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Maps each position to its page fragment, filled in both getItem and instantiateItem, so
		 * getImageFragment can reach the visible page.
		 */
		private SparseArray<ImageFragment> mPageReferenceMap = new SparseArray<ImageFragment>();
		
		public ImagePagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return mImages.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			ImageFragment frag = new ImageFragment();
			// Gives each page a reference back to this holder.
			frag.setParent(FragmentGalleryHolder.this);
			Bundle data = new Bundle();

			data.putString("gallery_imgage_url", mImages.get(position).getImgBig());
			data.putString("actionbar_title", mAbTitle);
			data.putBoolean("bundleCacheImages", mCacheImages);
			frag.setArguments(data);
			mPageReferenceMap.put(position, frag);
			return frag;

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Also records the pages FragmentStatePagerAdapter restores from saved state.
			Object frag = super.instantiateItem(container, position);
			mPageReferenceMap.put(position, (ImageFragment) frag);
			return frag;
		}
		
		public ImageFragment getImageFragment(int pos)
		{
			return mPageReferenceMap.get(pos);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// Pages before the current one show the "prev" label and pages after it the "next"
			// label. The current page shows the formatted count, e.g. index 2 of 5 images passes 3
			// and 5.
			return position < mCurrentPosition ? getString(R.string.x_of_y_view_pager_prev)
					: position > mCurrentPosition ? getString(R.string.x_of_y_view_pager_next)
							: getString(R.string.x_of_y_view_pager_title,
									position + 1, getCount());
		}

	}

}
