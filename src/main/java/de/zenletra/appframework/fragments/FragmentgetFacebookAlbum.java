/*
 * Loads a FacebookAlbum through ContentManager and shows its images as a two-column grid of tiles,
 * and tapping a tile opens ActivityGallery on the whole album. If an "albumId" argument is
 * present, onCreateView starts the load. setCustomEntity stores the result, and onLoadFinished
 * either shows the grid or an error dialog that finishes the activity. mCached records that a load
 * has started: onResume reloads when it is unset and redisplays otherwise. Each tile's click packs
 * parallel arrays of big URLs, thumbnail URLs and Facebook ids, plus the album's action data as
 * JSON, into the intent extras FragmentGalleryHolder reads.
 */
package de.zenletra.appframework.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zenletra.appframework.ActivityGallery;
import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.callbacks.TabOptionsCallback;
import de.zenletra.appframework.contenthandler.ContentManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.ActionData;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.FacebookAlbum;
import de.zenletra.appframework.entities.FacebookAlbumImages;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentgetFacebookAlbum extends FragmentgetPage
{

	private GridView mGridView;
	private FacebookAlbum mFacebookAlbum;
	private String mApiAlbumId = "";
	
	private TabOptionsCallback mTabOptionsCallback;

	/**
	 * Set as soon as a load starts, not only when it finishes, so the first onResume does not
	 * start a second load.
	 */
	private boolean mCached = false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		sActivity = (ActivityMain) getActivity();
		mArguments = getArguments();
		mView = inflater.inflate(R.layout.fragment_facebookalbum, container, false);
		
		mApiAlbumId = mArguments.getString("albumId");
		
		if (mApiAlbumId != null)
		{
			// The loading dialog is shown and a pending loader is registered before the content
			// request.
			showLoadingDialog();
			addPendingLoader();
			mCached = true;
			ContentManager.getInstance(sActivity).loadContent(this,
					FacebookAlbum.class.getSimpleName(), false);
		}
		return mView;
	}

	public void onResume()
	{
		super.onResume();
		// Without an "albumId" argument, mCached stays false, so every resume reloads the album.
		if (!mCached)
		{
			refresh(false);
		}
		else if (mFacebookAlbum != null)
		{
			displayFragment();
		}
	}

	protected void onLoadFinished()
	{
		if (!mErrors)
		{
			mCached = true;
			displayFragment();
		}
		else
		{
			dismissDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
			builder.setMessage(R.string.no_data)
					.setCancelable(false)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int id)
								{
									// With no data to show, confirming the dialog closes the whole
									// activity.
									sActivity.finish();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public void displayFragment()
	{
		if (mFacebookAlbum != null && !mFacebookAlbum.getImages().isEmpty())
		{
			if (mCached)
			{
				mGridView = (GridView) mView.findViewById(R.id.mainGrid);

				// An adapter is set only while the grid is empty, so later calls from onResume
				// keep the existing adapter.
				if (mGridView.getCount() <= 0)
				{
					try
					{
						mGridView.setAdapter(new ImageAdapter(mApiAlbumId));
						mGridView.setRecyclerListener(new AbsListView.RecyclerListener()
						{

							// Recycled tiles drop their bitmap. getView then shows the placeholder
							// before the next load.
							@Override
							public void onMovedToScrapHeap(View view)
							{
								((ImageView) view).setImageBitmap(null);
							}
						});
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}
		}
		// Registers whatever callback initTabOptionsCallback last built.
		sActivity.registerOptionsCallback(mTabOptionsCallback);
		

		sActivity.supportInvalidateOptionsMenu();
		dismissDialog();
	}

	
	public void initTabOptionsCallback()
	{
		mFacebookAlbum.getActionData();
		ArrayList<Object> optionsData = readActionData(mFacebookAlbum.getActionData());
		mTabOptionsCallback = new TabOptionsCallback(optionsData, sActivity);
	}
	
	private void refresh(boolean force)
	{
		showLoadingDialog();
		mErrors = false;
		addPendingLoader();
		ContentManager.getInstance(sActivity).loadContent(this,
				FacebookAlbum.class.getSimpleName(), false);
	}

	@Override
	public void setCustomEntity(CustomEntity ce) throws JSONException
	{
		// The album field is assigned before the superclass call, so it is set even if that call
		// throws.
		mFacebookAlbum = (FacebookAlbum) ce;
		super.setCustomEntity(ce);
	}

	private class ImageAdapter extends BaseAdapter
	{
		protected List<String> mImageVorschauUrls;

		protected List<String> mImageMediumUrls;
		protected List<String> mImageLargeUrls;
		protected List<String> mImageBigUrls;
		protected List<Long> imageIds;
		protected List<String> facebookIds;
		protected ArrayList<ActionData> detailActionData;

		public ImageAdapter(String id) throws JSONException
		{
			mImageVorschauUrls = new ArrayList<String>();
			mImageMediumUrls = new ArrayList<String>();
			mImageLargeUrls = new ArrayList<String>();
			mImageBigUrls = new ArrayList<String>();
			imageIds = new ArrayList<Long>();
			facebookIds = new ArrayList<String>();

			
			// Each list gets one entry per image in the same order, so a grid position indexes all
			// of them.
			for (FacebookAlbumImages image : mFacebookAlbum.getImages())
			{
				imageIds.add(0L+image.getImageId());
				facebookIds.add(image.getFacebookId());

				mImageVorschauUrls.add(image.getImgVorschau());

				// Missing medium or large URLs fall back to the thumbnail URL.
				if (image.getImgMedium() != null)
				{
					this.mImageMediumUrls.add(image.getImgMedium());
				}
				else
				{
					this.mImageMediumUrls.add(image.getImgVorschau());
				}

				if (image.getImgLarge() != null)
				{
					this.mImageLargeUrls.add(image.getImgLarge());
				}
				else
				{
					this.mImageLargeUrls.add(image.getImgVorschau());
				}

				mImageBigUrls.add(image.getImgBig());
				
				detailActionData = mFacebookAlbum.getActionData();
				
				getActivity().setTitle(mFacebookAlbum.getHeader());
			}
			
			if (mImageVorschauUrls.isEmpty())
			{
			}

		}

		@Override
		public int getCount()
		{
			return mImageVorschauUrls.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			ImageView imageView;
			if (convertView == null)
			{
				imageView = new ImageView(sActivity);
				// widthPixels / 2 is integer division, e.g. 1081 px gives 540, so each square tile
				// is 538 px, leaving a 2 px gap.
				float width = getResources().getDisplayMetrics().widthPixels / 2;

				imageView.setLayoutParams(new GridView.LayoutParams(
						(int) (width - 2), ((int) width) - 2));
			}
			else
			{
				imageView = (ImageView) convertView;
			}

			// The launcher icon serves as a placeholder until the image loads.
			imageView.setImageResource(R.drawable.ic_launcher);

			String image = mImageBigUrls.get(position);

			// API 10 and older load the medium URL cropped. Newer versions load the big URL,
			// centered until it arrives.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			{
				image = mImageMediumUrls.get(position);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			else
			{
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
			DisplayImageOptions.Builder dio = ActivityMain.getDisplayImageOptions(mFacebookAlbum.isCacheImages());

			ImageLoader.getInstance().displayImage(image, imageView,
					dio.build(), new SimpleImageLoadingListener()
					{

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage)
						{
							super.onLoadingComplete(imageUri, view, loadedImage);
							ImageView imageView = (ImageView) view;
							// After loading, the tile switches to CENTER_CROP so the photo fills
							// it, while the placeholder stayed centered.
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}

					});

			imageView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(getActivity(),
							ActivityGallery.class);
					intent.putExtra("apiPoint", "GalleryHolder");
					intent.putExtra("imageUrls", mImageBigUrls
							.toArray(new String[mImageBigUrls.size()]));
					intent.putExtra("imageThumbUrls", mImageVorschauUrls
							.toArray(new String[mImageVorschauUrls.size()]));

				    String[] fbIds = new String[facebookIds.size()];
				    int i = 0;
				    for (String s: facebookIds){
				    	fbIds[i] = s;
				        i++;
				    }
					// The tapped image's id, which FragmentGalleryHolder uses to pick its start
					// page.
					intent.putExtra("id", facebookIds.get(position));
					intent.putExtra("title", mFacebookAlbum.getHeader());
				
					intent.putExtra("imageIds", fbIds);
					
					intent.putExtra("cache_images", mFacebookAlbum.isCacheImages());
					try
					{
						
						JSONArray json = new JSONArray();
						

						JSONObject obj;

						// Each action becomes an {"image", "action"} object in a JSON array. If
						// serialisation throws, "actionData" is left out but the gallery still
						// opens.
						for (ActionData d : detailActionData)
						{
							obj = new JSONObject();
							obj.put("image", d.getImage());
							obj.put("action", d.getAction().getAsJSON());
							json.put(obj);
						}

					
						intent.putExtra("actionData", json.toString());

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

					getActivity().startActivity(intent);

				}
			});

			return imageView;
		}

	}

}
