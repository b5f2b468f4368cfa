package de.zenletra.appframework;

import android.app.Application;
import android.content.Context;

import de.zenletra.appframework.dev.R;

/**
 * This is the main application class which holds data, that should be available
 * for all view controllers.
 */
public class AppFrameworkApplication extends Application {

	/**
	 * Attribute is used to determine the application state
	 */
  private static boolean mIsRunning = false;

	/**
	 * The ActivityMain set through setCurrentActivity; null until one is set.
	 */
	private ActivityMain mCurrentActivity = null;

  /**
   * Checks if the application runs in test mode, which is the case if either
   * appId or apiBaseUrl is not set.
   *
   * @param context calling context
   * @return true if in test mode
   */
  public static boolean isTestMode(Context context) {

    // Test mode is on when either string resource is empty; both must be set for normal loading.
    return context.getString(R.string.appId).isEmpty()
            || context.getString(R.string.apiBaseUrl).isEmpty();

  }

	public static boolean isRunning() {
		return mIsRunning;
	}

	/**
	 * Static, so the flag is shared across the process and not tied to one Application instance.
	 */
	public static void setIsRunning(boolean isRunning) {
		AppFrameworkApplication.mIsRunning = isRunning;
	}

	public ActivityMain getCurrentActivity() {
		return mCurrentActivity;
	}

	public void setCurrentActivity(ActivityMain activity) {
		mCurrentActivity = activity;
	}

}
