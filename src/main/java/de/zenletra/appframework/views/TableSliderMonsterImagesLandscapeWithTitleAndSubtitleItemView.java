/*
 * Inflates the slider layout and wraps each image URL of the item in an Image carrying the item's
 * action. The images are collected in a fresh extended slider item, together with an animation
 * object built from the item's time and type. That item goes to the layout's
 * CircularHorizontalScrollView with the display width and a height scaled by the item's image
 * aspect ratio, and the slider's timer is then started. Title and subtitle are filled through the
 * base class before the layout is added to the frame.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.Image;
import de.zenletra.appframework.entities.TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem;
import de.zenletra.appframework.entities.TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItem;
import de.zenletra.appframework.helper.CircularHorizontalScrollView;
import de.zenletra.appframework.helper.DisplaySizeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table cell with the item's images in the circular slider of the extended slider item, at display
 * width, and its title and subtitle below; a tap on an image clicks the item's action.
 */
@SuppressLint("ViewConstructor")
public class TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItemView extends StyledFrameLayout {

	public TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItem item = (TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItem) data;
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.table_slider_monster_images_landscape_with_title_and_subtitle_item, null, false));

		// the slider shows the images as an extended slider item's untitled content
		TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem slides = new TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem();
		try {
			// The time is stored as a string; if building the JSON fails, setAnimation is skipped,
			// but the images below are still added.
			slides.setAnimation(new JSONObject().put("time", String.valueOf(item.getAnimationTime()))
					.put("type", item.getAnimationType()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (String url : item.getImages()) {
			Image image = new Image();
			image.setImage(url);
			// Every image gets the same item action, so a tap on any slide runs that one action.
			image.setAction(item.getAction());
			slides.getContent().add(image);
		}
		int width = DisplaySizeHelper.getDisplayWidth(getContext());
		// A 1080-pixel-wide display with 640 by 360 images gives 0.5625 times 1080, which is
		// 607.5; adding 0.5 and truncating rounds it to 608.
		int height = (int) ((item.getImageSizeHeight() / (float) item.getImageSizeWidth()) * width + 0.5f);
		CircularHorizontalScrollView slider = (CircularHorizontalScrollView) getLayout().findViewById(R.id.image_container);
		slider.initSlideShow(width, height, slides);
		slider.startSliderTimer();

		setTitleAndSubtitle(getLayout(), item.getTitle(), item.getSubtitle());

		addView(getLayout());
	}
}
