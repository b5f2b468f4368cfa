package de.zenletra.appframework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.callbacks.TabOptionsCallback;
import de.zenletra.appframework.contenthandler.BackgroundFetcher;
import de.zenletra.appframework.contenthandler.ContentManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.Navigation;
import de.zenletra.appframework.entities.PushDetails;
import de.zenletra.appframework.entities.TabBarItem;
import de.zenletra.appframework.fragments.FragmentgetPage;
import de.zenletra.appframework.helper.BackgroundHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The main screen: the navigation (drawer or ActionBar tabs, by the config's navbar position) and
 * the fragment of the open page. Started with an "apiPoint" extra (ActivityGallery), it shows only
 * that fragment.
 */
public class ActivityMain extends ActionBarActivity implements AsyncCallback {

	/**
	 * Static so that other classes read it through getConfig without the activity. Set in onCreate
	 * and replaced whenever a valid config is handed to setCustomEntity.
	 */
	private static Config sConfig;
	/** A page loaded for the previous screen, shown by it when it comes back. */
	private static CustomEntity sTempPage;
	/** Intents of the offline calls, taken by CustomEntity.initApiCallParams on a worker thread. */
	private List<Intent> mExtraIntents = Collections.synchronizedList(new ArrayList<Intent>());
	private ArrayList<TabBarItem> mNavItems = new ArrayList<TabBarItem>();
	private boolean mIsTabNavigation = false;
	/** Set while tabs are added or selected by code, so that selecting them opens no page. */
	private boolean mIsBuildingNav = false;
	private TabOptionsCallback mOptionsCallback;
	private DrawerLayout mDrawerLayout;
	private ListView mNavigationList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before loadOfflineCalls and initNavigation, as both read the config through
		// getConfig.
		sConfig = (Config) SharedPreferenceHelper.getInstance(this).getCustomEntity(this, "getConfig");
		setContentView(R.layout.activity_main);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		mNavigationList = (ListView) findViewById(R.id.navigationList);

		// gallery mode: no navigation, the fragment named by the intent is the root
		if (getIntent().getStringExtra("apiPoint") != null) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			// Only on a fresh start. After a recreation the fragment manager restores the shown
			// fragment itself.
			if (savedInstanceState == null) {
				// Clears the back stack instead of adding to it, so back leaves the activity.
				getIntent().putExtra("isRootElement", true);
				showFragment(getIntent());
			}
			// Gallery mode skips the background, the offline sync and the navigation.
			return;
		}

		new BackgroundHelper(findViewById(R.id.fragmentContainer), this).displayBackground();
		BackgroundFetcher.getInstance(this).loadOfflineCalls(false);
		// Only on a fresh start, so a recreation does not run the push action a second time.
		if (savedInstanceState == null && getIntent().getBooleanExtra("hasPush", false)) {
			ContentManager.getInstance(this).loadContent(this, PushDetails.class.getSimpleName(), false);
		}

		Navigation navigation = (Navigation) SharedPreferenceHelper.getInstance(this).getCustomEntity(this, "getNavigation");
		if (navigation == null) {
			// setCustomEntity builds the navigation once it is loaded
			ContentManager.getInstance(this).loadNavigation(false, false);
		} else {
			// The active item opens only on a fresh start. After a recreation the restored
			// fragment stays.
			initNavigation(navigation, savedInstanceState == null);
		}
	}

	/**
	 * Builds the drawer or the tabs from the navigation's items.
	 *
	 * @param open whether to open the stored active item
	 */
	private void initNavigation(Navigation navigation, boolean open) {
		// A new list, so a reloaded navigation replaces the old items instead of adding to them.
		mNavItems = new ArrayList<TabBarItem>();
		// filled by reflection, so the list may hold other entities or null
		ArrayList<?> items = navigation.getItems();
		for (Object item : items) {
			if (item instanceof TabBarItem) {
				mNavItems.add((TabBarItem) item);
			}
		}
		// Without items no navigation is built, and mIsTabNavigation keeps its earlier value.
		if (mNavItems.isEmpty()) {
			return;
		}
		// Must run after mNavItems is filled, since the stored index is checked against its size.
		int active = getActiveMenuItem();
		ActionBar actionBar = getSupportActionBar();
		mIsTabNavigation = sConfig.getGlobalInformation().getNavbarPosition() == Constants.NAV_BAR_TABS;
		if (mIsTabNavigation) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			// Adding a selected tab fires onTabSelected. The flag keeps that from opening a page,
			// so only the open step below opens it.
			mIsBuildingNav = true;
			// Without this, a rebuild would append a second row of tabs.
			actionBar.removeAllTabs();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			for (int i = 0; i < mNavItems.size(); i++) {
				actionBar.addTab(actionBar.newTab().setText(mNavItems.get(i).getTitle()).setTabListener(mTabListener),
						i == active);
			}
			mIsBuildingNav = false;
		} else {
			ArrayList<String> titles = new ArrayList<String>();
			for (TabBarItem item : mNavItems) {
				titles.add(item.getTitle());
			}
			mNavigationList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
			mNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mDrawerLayout.closeDrawer(mNavigationList);
					openNavItem(position);
				}
			});
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// In both modes the page opens here, never through the tab listener.
		if (open) {
			openNavItem(active);
		}
	}

	private ActionBar.TabListener mTabListener = new ActionBar.TabListener() {
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			// Tab positions equal the indices of mNavItems, because the tabs were added in that
			// order.
			if (!mIsBuildingNav) {
				openNavItem(tab.getPosition());
			}
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	};

	/**
	 * @return the stored index of the open navigation item, 0 if none or out of range
	 */
	private int getActiveMenuItem() {
		try {
			// Nothing stored gives an empty string, which fails parsing and falls into the catch.
			int active = Integer.parseInt(SharedPreferenceHelper.getInstance(this).getString("activeMenuItem", ""));
			return active < mNavItems.size() ? active : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Opens the page of navigation item position as root, or runs its action if it opens none.
	 */
	private void openNavItem(int position) {
		// Saved before opening, so the next start opens this item again even if opening fails.
		SharedPreferenceHelper.getInstance(this).saveString("activeMenuItem", String.valueOf(position));
		TabBarItem item = mNavItems.get(position);
		setTitle(item.getTitle());
		try {
			// If getIntent throws, nothing opens, but the item stays saved as active and its title
			// is set.
			Intent intent = item.getAction().getIntent();
			if (intent != null) {
				intent.putExtra("isRootElement", true);
				showFragment(intent);
			} else {
				// Actions without an intent run as a click with no view.
				item.getAction().click(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the fragment for the intent's "apiPoint" (fragments.Fragment + apiPoint, else
	 * FragmentgetPage), with the intent's extras and its "params" as arguments. The intent becomes
	 * the activity's intent, which the loading reads. With "isRootElement" the back stack is
	 * cleared.
	 */
	@SuppressWarnings("unchecked")
	public void showFragment(Intent intent) {
		// Must come before the fragment is created, since the loading reads the activity's intent.
		setIntent(intent);
		Bundle arguments = new Bundle(intent.getExtras());
		HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("params");
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Extras win over params with the same key. For example, a "pageId" extra keeps
				// its value over a "pageId" param.
				if (!arguments.containsKey(param.getKey())) {
					arguments.putString(param.getKey(), param.getValue());
				}
			}
		}

		FragmentgetPage fragment;
		try {
			// Any failure falls back to FragmentgetPage: no such class, no public no-arg
			// constructor, not a FragmentgetPage, or a null apiPoint (which gives a name ending in
			// "null").
			fragment = (FragmentgetPage) Class.forName(Constants.FRAGMENTS_PACKAGE_AND_PREFIX + intent.getStringExtra("apiPoint"))
					.getConstructor().newInstance();
		} catch (Exception e) {
			fragment = new FragmentgetPage();
		}
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment);
		if (intent.getBooleanExtra("isRootElement", false)) {
			// Both the pop and the replace are queued, and executePendingTransactions runs them in
			// this order, so the new fragment ends with an empty back stack.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} else {
			transaction.addToBackStack(null);
		}
		transaction.commit();
		// Runs now, so getCurrentFragment returns the new fragment as soon as this method returns.
		fragmentManager.executePendingTransactions();
		registerOptionsCallback(null);
	}

	/**
	 * Clears the back stack and opens the first navigation item (after a logout).
	 */
	public void reloadFirstNavElement() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		SharedPreferenceHelper.getInstance(this).saveString("activeMenuItem", "0");
		if (!mNavItems.isEmpty()) {
			if (mIsTabNavigation) {
				mIsBuildingNav = true;
				// Selecting a tab fires onTabSelected. The flag keeps openNavItem(0) from running
				// twice.
				getSupportActionBar().setSelectedNavigationItem(0);
				mIsBuildingNav = false;
			}
			openNavItem(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the drawer first, then pops a page, and only then leaves the activity.
		if (mDrawerLayout.isDrawerOpen(mNavigationList)) {
			mDrawerLayout.closeDrawer(mNavigationList);
		} else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The page's items are added before those of the superclass.
		if (mOptionsCallback != null) {
			mOptionsCallback.onCreateOptionsMenu(menu);
		}
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home toggles the drawer only in drawer mode. In tab mode it goes on to the page's menu
		// and the superclass.
		if (item.getItemId() == android.R.id.home && !mIsTabNavigation) {
			if (mDrawerLayout.isDrawerOpen(mNavigationList)) {
				mDrawerLayout.closeDrawer(mNavigationList);
			} else {
				mDrawerLayout.openDrawer(mNavigationList);
			}
			return true;
		}
		if (mOptionsCallback != null && mOptionsCallback.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the options menu of the shown page; null for none.
	 */
	public void registerOptionsCallback(TabOptionsCallback callback) {
		mOptionsCallback = callback;
	}

	/**
	 * @return the shown page fragment, null before the first
	 */
	public FragmentgetPage getCurrentFragment() {
		return (FragmentgetPage) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
	}

	/**
	 * This is the live synchronized list. Iterating it needs a block synchronized on the list.
	 */
	public List<Intent> getExtraIntent() {
		return mExtraIntents;
	}

	public void addExtraIntent(Intent intent) {
		mExtraIntents.add(intent);
	}

	public void removeExtraIntent(Intent intent) {
		mExtraIntents.remove(intent);
	}

	public static Config getConfig() {
		return sConfig;
	}

	/**
	 * @param cacheImages whether images are cached on disc
	 * @return new options for the ImageLoader, the launcher icon standing in for missing images
	 */
	public static DisplayImageOptions.Builder getDisplayImageOptions(boolean cacheImages) {
		// A new builder on each call, so callers can add options. RGB_565 uses 2 bytes per pixel
		// instead of 4 and keeps no alpha.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(cacheImages)
				.showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}

	public static void setTempPageForLaterUsage(CustomEntity page) {
		sTempPage = page;
	}

	public static CustomEntity getTempPageForLaterUsage() {
		return sTempPage;
	}

	/**
	 * The main screen keeps no count of pending loads, so all three methods are empty.
	 */
	@Override
	public void addPendingLoader() {
	}

	@Override
	public void addPendingLoader(int count) {
	}

	@Override
	public void finishPendingLoader(boolean success) {
	}

	/**
	 * Push details run their action, a (re)loaded navigation is rebuilt and opens the active item,
	 * a reloaded config replaces the current one.
	 */
	@Override
	public void setCustomEntity(CustomEntity ce) {
		// Push details without an action are ignored.
		if (ce instanceof PushDetails && ((PushDetails) ce).getAction() != null) {
			try {
				((PushDetails) ce).getAction().click(null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (ce instanceof Navigation && ce.isValid()) {
			// A navigation handed over here always opens the stored active item.
			initNavigation((Navigation) ce, true);
		} else if (ce instanceof Config && ce.isValid()) {
			sConfig = (Config) ce;
		}
	}
}
