package de.zenletra.appframework.helper;

import android.content.res.ColorStateList;

import de.zenletra.appframework.ActivityMain;

/**
 * Text colours for clickable rows: the config's highlight colour while pressed, focused or
 * selected, the given colour otherwise.
 */
public class ColorStateListHelper {

	public static class ColorStateListTitle {

		private int mColor;

		public ColorStateListTitle(int color) {
			mColor = color;
		}

		public ColorStateList getColorStateList() {
			int highlight = ActivityMain.getConfig().getColors().getTextHighlight();
			// States match in order and the first match wins, so the empty state set must stay
			// last as the default; the highlight is read on each call.
			return new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed },
					new int[] { android.R.attr.state_focused }, new int[] { android.R.attr.state_selected },
					new int[] {} }, new int[] { highlight, highlight, highlight, mColor });
		}
	}

	/**
	 * Same colours as the title.
	 */
	public static class ColorStateListSubTitle extends ColorStateListTitle {

		public ColorStateListSubTitle(int color) {
			super(color);
		}
	}
}
