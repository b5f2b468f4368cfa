package de.zenletra.appframework.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zenletra.appframework.ActivityMain;

/**
 * One page of the gallery: the image of the argument "gallery_imgage_url", cached on disc as
 * "bundleCacheImages" says.
 */
public class ImageFragment extends Fragment {

	private FragmentGalleryHolder mParent;
	private ImageView mImageView;

	public void setParent(FragmentGalleryHolder parent) {
		mParent = parent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new view is built on each onCreateView, so getImageView returns the latest one.
		mImageView = new ImageView(getActivity());
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Needs arguments set before the view is created; a missing "bundleCacheImages" reads as
		// false.
		ImageLoader.getInstance().displayImage(getArguments().getString("gallery_imgage_url"), mImageView,
				ActivityMain.getDisplayImageOptions(getArguments().getBoolean("bundleCacheImages")).build());
		return mImageView;
	}

	/**
	 * @return the shown image, null before the view is created
	 */
	public ImageView getImageView() {
		return mImageView;
	}
}
