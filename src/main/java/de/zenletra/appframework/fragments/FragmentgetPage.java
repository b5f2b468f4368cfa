package de.zenletra.appframework.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.actions.ActionparticipateFacebookEvent;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.callbacks.TabOptionsCallback;
import de.zenletra.appframework.contenthandler.ContentManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.ActionData;
import de.zenletra.appframework.entities.AutomaticActionData;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.CustomEntityError;
import de.zenletra.appframework.entities.EntityManager;
import de.zenletra.appframework.entities.FormItemInterface;
import de.zenletra.appframework.entities.GroupItemInterface;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.entities.Page;
import de.zenletra.appframework.views.ColoredTextView;
import de.zenletra.appframework.views.StyledFrameFormLayout;
import de.zenletra.appframework.views.StyledFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Shows a page (getPage): its groups with one view per item (views.&lt;Entity&gt;View), the
 * items' actions, the page's options menu and automatic actions. A "next page" row loads the next
 * page when the end of the page is scrolled into view and appends its groups.
 */
public class FragmentgetPage extends Fragment implements AsyncCallback {

	/**
	 * Static and shared by all page fragments; it is set again in onCreateView and onResume.
	 */
	protected static ActivityMain sActivity;
	protected View mView;
	protected Bundle mArguments = new Bundle();
	protected boolean mErrors = false;
	/**
	 * Counts the loads still running; onLoadFinished runs when it drops to 0.
	 */
	private int mLoadingCount = 0;
	private Page mPage;
	private TabOptionsCallback mTabOptionsCallback;
	private boolean mHasEditFormElements = false;
	/** Shared, so a page can close the dialog another page opened. */
	private static Dialog sLoadingDialog;
	/** Number of the page's groups shown in the current view. */
	private int mShownGroups = 0;
	/** The shown "next page" row, if any. */
	private CustomEntity mNextPageItem;

	private NextPageListener mNextPageListener = new NextPageListener();

	/**
	 * Looks for the end of the page after each scroll and layout.
	 */
	private class NextPageListener implements ViewTreeObserver.OnScrollChangedListener,
			ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onScrollChanged() {
			loadNextPageWhenVisible();
		}

		@Override
		public void onGlobalLayout() {
			loadNextPageWhenVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sActivity = (ActivityMain) getActivity();
		if (getArguments() != null) {
			mArguments = getArguments();
		}
		mView = inflater.inflate(R.layout.fragment_page, container, false);
		mView.getViewTreeObserver().addOnScrollChangedListener(mNextPageListener);
		mView.getViewTreeObserver().addOnGlobalLayoutListener(mNextPageListener);
		// A new view starts empty, so all groups are shown again from the first.
		mShownGroups = 0;
		if (mArguments.getString("title") != null) {
			sActivity.setTitle(mArguments.getString("title"));
		}

		CustomEntity tempPage = ActivityMain.getTempPageForLaterUsage();
		if (tempPage != null) {
			// the page an action loaded for this screen (updateTableViewWithFilters)
			ActivityMain.setTempPageForLaterUsage(null);
			// Anything but a valid Page leads to the error dialog in onLoadFinished.
			mErrors = !(tempPage instanceof Page) || !tempPage.isValid();
			if (!mErrors) {
				mPage = (Page) tempPage;
				initTabOptionsCallback();
			}
			onLoadFinished();
		} else if (mPage != null) {
			displayFragment();
		} else {
			loadData();
		}
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		sActivity = (ActivityMain) getActivity();
		// loads read the activity's intent, which is this page's again
		sActivity.getIntent().replaceExtras(mArguments);
	}

	@Override
	public void onDestroyView() {
		mView.getViewTreeObserver().removeOnScrollChangedListener(mNextPageListener);
		mView.getViewTreeObserver().removeGlobalOnLayoutListener(mNextPageListener);
		super.onDestroyView();
	}

	/**
	 * Loads the page named by the arguments.
	 */
	public void loadData() {
		sActivity.getIntent().replaceExtras(mArguments);
		loadPage(false);
	}

	/**
	 * Loads the page the activity's intent names; a reloaded one is merged into the shown page.
	 */
	private void loadPage(boolean reloading) {
		// Cleared first, so an earlier failure does not mark this load as failed.
		mErrors = false;
		showLoadingDialog();
		// Counted before the load starts, so a load that answers at once cannot finish the count
		// early.
		addPendingLoader();
		ContentManager.getInstance(sActivity).loadContent(this, Page.class.getSimpleName(), reloading);
	}

	/**
	 * Called when all pending loads are done.
	 */
	protected void onLoadFinished() {
		if (!mErrors) {
			displayFragment();
		} else {
			dismissDialog();
			showCustomDialog(getString(R.string.error), getString(R.string.no_data));
		}
	}

	/**
	 * Shows the groups of mPage not shown yet, then the title and the options menu.
	 */
	public void displayFragment() {
		LinearLayout container = (LinearLayout) mView.findViewById(R.id.pageContent);
		// Any table type but plain, including none, is shown grouped.
		boolean grouped = !Constants.TABLE_TYPE_PLAIN.equals(mPage.getTableType());
		boolean cacheImages = mPage.isCacheImages();
		ArrayList<GroupMap> table = mPage.getTableData();
		// Appending a next page adds only its new groups below the ones already shown.
		boolean firstGroups = mShownGroups == 0;
		if (firstGroups) {
			container.removeAllViews();
			mNextPageItem = null;
		}

		// 1. create all views first, as items may show or hide items that come later
		ArrayList<View> rows = new ArrayList<View>();
		ArrayList<CustomEntity> rowItems = new ArrayList<CustomEntity>();
		for (int groupIndex = mShownGroups; groupIndex < table.size(); groupIndex++) {
			GroupMap group = table.get(groupIndex);
			group.removeAllGroupViews();
			if (grouped && group.getName() != null && !group.getName().isEmpty()) {
				ColoredTextView header = new ColoredTextView(sActivity);
				header.setText(group.getName());
				header.setAsSectionHeader(true);
				if (!group.isVisible()) {
					header.setVisibility(View.GONE);
				}
				rows.add(header);
				// A null entry for the header keeps rowItems aligned with rows.
				rowItems.add(null);
			}
			for (int itemIndex = 0; itemIndex < group.getGroupItems().size(); itemIndex++) {
				CustomEntity item = group.getGroupItems().get(itemIndex);
				// itemIndex still advances past skipped items, so form positions match the group's
				// item list.
				if (!(item instanceof GroupItemInterface) || !item.isValid()) {
					continue;
				}
				item.setParent(group);
				if (item instanceof FormItemInterface) {
					((FormItemInterface) item).setGroupIndex(groupIndex);
					((FormItemInterface) item).setItemIndex(itemIndex);
				}
				// The "next page" row gets no view; of several, the last one is used.
				if (((GroupItemInterface) item).hasActionWhenVisible()) {
					mNextPageItem = item;
					continue;
				}
				StyledFrameLayout view = createView(item, grouped, cacheImages);
				if (view == null) {
					continue;
				}
				view.injectData(item);
				((GroupItemInterface) item).setViewObject(view);
				group.addGroupView(view);
				if (view instanceof StyledFrameFormLayout) {
					((StyledFrameFormLayout) view).setPageGroupMaps(table);
				}
				// Items of a hidden group are hidden too.
				if (!group.isVisible() || (item instanceof FormItemInterface && !((FormItemInterface) item).isVisible())) {
					view.setVisibility(View.GONE);
				}
				rows.add(view);
				rowItems.add(item);
			}
		}

		// 2. complete, add and wire the views
		int margin = (int) getResources().getDimension(R.dimen.paddingSmall);
		// Views are added, and their actions wired, only after every item has been injected.
		for (int i = 0; i < rows.size(); i++) {
			View row = rows.get(i);
			if (row instanceof StyledFrameLayout) {
				((StyledFrameLayout) row).addAdditionalData(sActivity);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (grouped) {
				params.setMargins(margin, 0, margin, 0);
			}
			container.addView(row, params);
			if (rowItems.get(i) != null) {
				wireActions((GroupItemInterface) rowItems.get(i), (StyledFrameLayout) row, table);
			}
		}
		// The next call starts after the groups shown now.
		mShownGroups = table.size();

		// Automatic actions run only on the first display, not when a next page is appended; a
		// JSONException stops the remaining ones.
		if (firstGroups && mPage.getAutomaticActionData() != null) {
			ArrayList<?> automaticActionData = mPage.getAutomaticActionData();
			try {
				for (Object data : automaticActionData) {
					if (data instanceof AutomaticActionData && ((AutomaticActionData) data).getAction() != null) {
						((AutomaticActionData) data).getAction().setGroupMap(table);
						((AutomaticActionData) data).getAction().run(mView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The page's header takes the place of the title from the arguments.
		if (!mPage.getHeader().isEmpty()) {
			sActivity.setTitle(mPage.getHeader());
		}
		sActivity.registerOptionsCallback(mTabOptionsCallback);
		sActivity.supportInvalidateOptionsMenu();
		dismissDialog();
	}

	/**
	 * Creates the view views.&lt;class&gt;View for the item, trying its superclasses' names too.
	 *
	 * @return the view, or null if there is none for the item
	 */
	private StyledFrameLayout createView(CustomEntity item, boolean grouped, boolean cacheImages) {
		// Image, for example, tries ImageView, then TabBarItemView; the walk stops before
		// CustomEntity.
		for (Class<?> c = item.getClass(); c != CustomEntity.class; c = c.getSuperclass()) {
			try {
				// A view class needs a (Context, boolean, boolean) constructor.
				return (StyledFrameLayout) Class.forName(Constants.CUSTOM_VIEWS_PACKAGE + c.getSimpleName() + "View")
						.getConstructor(Context.class, boolean.class, boolean.class)
						.newInstance(sActivity, grouped, cacheImages);
			} catch (ClassNotFoundException e) {
				// no view of this name
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure gives no view; superclasses are not tried.
				return null;
			}
		}
		return null;
	}

	/**
	 * Gives the item's actions the page's groups; a tap on a view that is no form element clicks
	 * its action.
	 */
	private void wireActions(GroupItemInterface item, StyledFrameLayout view, ArrayList<GroupMap> table) {
		Action action = item.getGroupItemAction();
		if (action != null) {
			action.setGroupMap(table);
			// Form elements keep their taps for input.
			if (!item.isFormElement()) {
				view.setClickAction(view, action);
			}
			// This action runs as soon as it is wired, not on a tap.
			if (action instanceof ActionparticipateFacebookEvent) {
				try {
					action.run(view);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (item.getGroupItemChildrenActions() != null) {
			for (Action child : item.getGroupItemChildrenActions()) {
				if (child != null) {
					child.setGroupMap(table);
				}
			}
		}
	}

	/**
	 * Once the end of the page is in view (at once for a page shorter than the screen), the "next
	 * page" row is dropped and its page loaded; it is appended in setCustomEntity.
	 */
	private void loadNextPageWhenVisible() {
		// Scrolls or layouts while paused do not start a load.
		if (mNextPageItem == null || !isResumed()) {
			return;
		}
		ScrollView scrollView = (ScrollView) mView;
		// With a 2000 px child, an 800 px view and scrollY 1200, 1200 + 800 reaches the end, so
		// the load starts.
		if (scrollView.getScrollY() + scrollView.getHeight() < scrollView.getChildAt(0).getHeight()) {
			return;
		}
		Intent intent;
		try {
			intent = ((GroupItemInterface) mNextPageItem).getGroupItemAction().getIntent();
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Removed by identity, so the row is gone from the group when the merged page is shown.
		for (Iterator<CustomEntity> items = mNextPageItem.getParent().getGroupItems().iterator(); items.hasNext();) {
			if (items.next() == mNextPageItem) {
				items.remove();
			}
		}
		// Cleared before loading, so further scroll and layout callbacks do not start a second
		// load.
		mNextPageItem = null;
		// reloading keeps the action's "pageIndex"
		sActivity.getIntent().replaceExtras(intent);
		loadPage(true);
	}

	/**
	 * Sets the options menu from the page's actionData.
	 */
	public void initTabOptionsCallback() {
		// Without a page, the menu has no entries.
		mTabOptionsCallback = new TabOptionsCallback(readActionData(mPage == null ? null : mPage.getActionData()), sActivity);
	}

	/**
	 * @return the entries that have an action, their actions given the page's groups
	 */
	protected ArrayList<Object> readActionData(ArrayList<ActionData> actionData) {
		ArrayList<Object> data = new ArrayList<Object>();
		if (actionData != null) {
			for (Object entry : actionData) {
				// Entries without an action are left out of the menu.
				if (entry instanceof ActionData && ((ActionData) entry).getAction() != null) {
					if (mPage != null) {
						((ActionData) entry).getAction().setGroupMap(mPage.getTableData());
					}
					data.add(entry);
				}
			}
		}
		return data;
	}

	@Override
	public void addPendingLoader() {
		mLoadingCount++;
	}

	@Override
	public void addPendingLoader(int count) {
		mLoadingCount += count;
	}

	@Override
	public void finishPendingLoader(boolean success) {
		if (!success) {
			mErrors = true;
		}
		// Clamped at 0, so extra calls cannot drive the count negative; nothing is shown once the
		// fragment is detached.
		if (--mLoadingCount <= 0) {
			mLoadingCount = 0;
			if (isAdded()) {
				onLoadFinished();
			}
		}
	}

	/**
	 * Stores a loaded page; a reloaded one (the next page) is merged into the shown page. Shown in
	 * onLoadFinished.
	 */
	@Override
	public void setCustomEntity(CustomEntity ce) throws JSONException {
		// Only flags the error; the dialog comes when all loads are finished.
		if (ce == null || !ce.isValid() || ce instanceof CustomEntityError) {
			mErrors = true;
			return;
		}
		if (ce instanceof Page) {
			// mShownGroups is kept, so only the merged groups are shown next.
			if (ce.isReloadingData() && mPage != null) {
				EntityManager.getInstance(sActivity).mergeEntities(mPage, ce);
			} else {
				mPage = (Page) ce;
				// A new page is shown from its first group.
				mShownGroups = 0;
			}
		}
		initTabOptionsCallback();
	}

	public void showLoadingDialog() {
		// Only one loading dialog at a time, and only while there is an activity.
		if ((sLoadingDialog == null || !sLoadingDialog.isShowing()) && getActivity() != null) {
			sLoadingDialog = ProgressDialog.show(getActivity(), null, null, true);
		}
	}

	public void dismissDialog() {
		if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
			sLoadingDialog.dismiss();
		}
		// Cleared even when it was not showing, so the next showLoadingDialog opens a new one.
		sLoadingDialog = null;
	}

	public void showCustomDialog(String title, String message) {
		dismissDialog();
		new AlertDialog.Builder(sActivity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null)
				.show();
	}

	/**
	 * @return the id of the shown page, null if none
	 */
	public String getPageId() {
		// Read from the arguments, not from the loaded page.
		return mArguments.getString("pageId");
	}

	public void setHasEditFormElements(boolean hasEditFormElements) {
		mHasEditFormElements = hasEditFormElements;
	}
}
