package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.actions.ActionparticipateFacebookEvent;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.Colors;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListTextRowItem;
import de.zenletra.appframework.helper.BackgroundHelper;

import org.json.JSONException;

/**
 * Base of the page's item views (views.&lt;Entity&gt;View): a table cell in the config's colours
 * holding the inflated layout. FragmentgetPage calls injectData, then addAdditionalData.
 */
@SuppressLint("ViewConstructor")
public abstract class StyledFrameLayout extends FrameLayout {

	protected boolean mCacheImages;
	/**
	 * Read from the config in each view's construction, so the config must be loaded before any
	 * view is built.
	 */
	protected Colors mColors = ActivityMain.getConfig().getColors();
	/** The activity showing the page */
	protected ActivityMain mActivity;
	private LinearLayout mLayout;
	/** Shown while a Facebook event request runs; created on first use. */
	private ProgressBar mProgressBar;

	public StyledFrameLayout(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context);
		mCacheImages = cacheImages;
		// The context must be an ActivityMain, or this cast throws.
		mActivity = (ActivityMain) context;
		GradientDrawable background = new GradientDrawable();
		background.setColor(mColors.getTableCellBackground());
		background.setStroke(Constants.TABLE_CELL_BORDER, mColors.getTableGroupBorder());
		BackgroundHelper.compatSetBackground(this, background);
		setPadding(Constants.TABLE_CELL_PADDING, Constants.TABLE_CELL_PADDING, Constants.TABLE_CELL_PADDING,
				Constants.TABLE_CELL_PADDING);
	}

	/**
	 * Fills the view from its entity.
	 */
	public abstract void injectData(CustomEntity data);

	/**
	 * Called after injectData, once all views of the page exist.
	 */
	public void addAdditionalData(ActivityMain activity) {
	}

	public void setLayout(LinearLayout layout) {
		mLayout = layout;
	}

	public LinearLayout getLayout() {
		return mLayout;
	}

	/**
	 * Loads the image of url into imageView, cached on disc if the page caches images.
	 */
	public void displayImage(String url, ImageView imageView) {
		// A new options object is built per call from the cache flag given at construction.
		ImageLoader.getInstance().displayImage(url, imageView,
				ActivityMain.getDisplayImageOptions(mCacheImages).build());
	}

	/**
	 * Shows the texts in the layout's title and subtitle views.
	 */
	protected void setTitleAndSubtitle(View layout, String title, String subtitle) {
		ColoredTextView titleView = (ColoredTextView) layout.findViewById(R.id.title);
		titleView.setAsTitle();
		titleView.setText(title);
		ColoredTextView subtitleView = (ColoredTextView) layout.findViewById(R.id.subtitle);
		subtitleView.setAsSubTitle();
		subtitleView.setText(subtitle);
	}

	/**
	 * A tap on the view clicks the action, if there is one.
	 */
	public void setClickAction(View view, final Action action) {
		// Without an action, no listener is set, and any listener set before stays.
		if (action == null) {
			return;
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A JSONException from the action is only logged; the tap then does nothing more.
				try {
					action.click(v);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @return the adapter's rows (ListTextRowItem) one below the other; a tap on a row clicks its
	 *         action
	 */
	protected LinearLayout createRows(CustomListAdapter adapter) {
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < adapter.getCount(); i++) {
			// No view is passed for reuse, so each row is built new, with rows as the parent for
			// its params.
			View row = adapter.getView(i, null, rows);
			// Every adapter item must be a ListTextRowItem, or this cast throws.
			setClickAction(row, ((ListTextRowItem) adapter.getItem(i)).getAction());
			rows.addView(row);
		}
		return rows;
	}

	/**
	 * @param key "title", the one value asked for
	 * @return the text of the title view, or "" if there is none
	 */
	public String getValue(String key) {
		// Any other key gives "", as does a title view that is not a TextView.
		View view = key.equals("title") ? findViewById(R.id.title) : null;
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}

	/**
	 * Shows the Facebook event action's title, subtitle and progress; the view takes no clicks while
	 * the progress shows.
	 */
	public void updateData(final ActionparticipateFacebookEvent action) {
		// Posted, so the views are changed on the UI thread whatever thread calls this.
		post(new Runnable() {
			@Override
			public void run() {
				View title = findViewById(R.id.title);
				// An empty text keeps the current title; the same goes for the subtitle below.
				if (title instanceof TextView && !action.getTitle().isEmpty()) {
					((TextView) title).setText(action.getTitle());
				}
				View subtitle = findViewById(R.id.subtitle);
				if (subtitle instanceof TextView && !action.getSubtitle().isEmpty()) {
					((TextView) subtitle).setText(action.getSubtitle());
				}
				// The bar is added only once, at the right and centred vertically. After that it
				// is only shown or hidden.
				if (mProgressBar == null && action.isProgressbarVisible()) {
					mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
					addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							Gravity.RIGHT | Gravity.CENTER_VERTICAL));
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(action.isProgressbarVisible() ? VISIBLE : GONE);
				}
				// Enabled again as soon as the progress hides.
				setEnabled(!action.isProgressbarVisible());
			}
		});
	}
}
