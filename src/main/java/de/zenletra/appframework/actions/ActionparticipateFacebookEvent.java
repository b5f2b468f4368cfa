package de.zenletra.appframework.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.Session;
import com.facebook.android.FacebookError;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.entities.TableSliderSmallFacebookEventFacesImagesSquareItem;
import de.zenletra.appframework.helper.CroutonColorsHelper;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;
import de.zenletra.appframework.helper.facebook.FacebookEventHelper;
import de.zenletra.appframework.helper.facebook.FacebookUICallback;
import de.zenletra.appframework.views.StyledFrameLayout;
import de.zenletra.appframework.views.TableSliderSmallFacebookEventFacesImagesSquareItemView;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overlay action that joins or leaves a Facebook event given by the "eid" param. It keeps the
 * attend state, the progress flag and the title texts, and the StyledFrameLayout reads them back
 * through updateData(this).
 */
public class ActionparticipateFacebookEvent extends Action{
	/**
	 * Current overlay status
	 */
	private boolean mIsAttending = false;
	/**
	 * While true, click() ignores input. This keeps a second attend or decline request from
	 * starting before a callback has cleared it.
	 */
	private boolean mprogressbarVisible = false;
	private String mOriginalTitle = "";
	private String mTitle = "";
	private String mSubtitle = "";
	private TableSliderSmallFacebookEventFacesImagesSquareItemView mFacesView;
	
	public ActionparticipateFacebookEvent(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}
		
	@Override
	public void run(View view) throws JSONException {
		long eid = mParams.getLong("eid");
		// Kept so that declining can put back the title the frame showed before attending.
		mOriginalTitle = ((StyledFrameLayout)view).getValue("title");
		FacebookEventHelper facebookEventHelper = new FacebookEventHelper((ActivityMain) mContext);
		
		// Try to reopen the session; without an open session, do nothing
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			// Passing false asks for no login UI. If no cached session can be reopened, the attend
			// status is never checked and the overlay stays in its default, not-attending state.
			session = Session.openActiveSession((Activity)mContext, false, null );
		}

		if (session != null && session.isOpened()) {
			// Set before the status request so the frame shows progress and click() is blocked
			// until IsAttendingCallback clears it.
			mprogressbarVisible = true;
			((StyledFrameLayout) view).updateData(this);
			facebookEventHelper.isUserAttending(eid, new IsAttendingCallback((StyledFrameLayout) view));
		}
	}

	/**
	 * This method is called, when the user clicks the overlay.
	 * 
	 * @throws JSONException
	 */
	@Override
	public void click(View view) throws JSONException {
		// Clicks during a pending request are dropped rather than queued.
		if (!mprogressbarVisible) {
			mTrackingHeader = String.valueOf(mParams.getLong("eid"));
			GoogleAnalyticsHelper.getInstance(mContext).trackAction(this.getClass().getSimpleName(), mTrackingHeader);
			mprogressbarVisible = true;
			((StyledFrameLayout) view).updateData(this);
			// The faces view is looked up lazily from the group items on first use. If no matching
			// item exists it stays null.
			if (mFacesView==null) {
				setFacesView();
			}
			// The faces list is redrawn right away, before the request completes. mIsAttending
			// itself only flips in AttendDeclineCallback.complete().
			if (!mIsAttending) {
				clickAttend(view);
				if (mFacesView != null) {
					mFacesView.drawUsers();
				}
			} else {
				clickDecline(view);
				if (mFacesView != null) {
					mFacesView.drawEmptyList();
				}
			}
		}
	}
	
	private void clickAttend(View view) throws JSONException {
		long eid = mParams.getLong("eid");
		FacebookEventHelper facebookEventHelper = new FacebookEventHelper((ActivityMain) mContext);
		try {
			// On success the title becomes the "changeTitle" param; without it the title stays.
			facebookEventHelper.attendUser(eid, new AttendDeclineCallback((StyledFrameLayout) view, mParams.optString("changeTitle")));
		} catch (FacebookError e) {
			// If attendUser throws synchronously, no callback will clear mprogressbarVisible.
			Crouton.makeText((Activity) mContext, mContext.getString(R.string.fb_error), CroutonColorsHelper.getRedStyle(), R.id.fragmentContainer).show();
			mprogressbarVisible = false;
			((StyledFrameLayout) view).updateData(this);
		}
	}
	
	private void clickDecline(View view) throws JSONException {
			long eid = mParams.getLong("eid");
			FacebookEventHelper facebookEventHelper = new FacebookEventHelper((ActivityMain) mContext);
			try {
				// Declining restores the title captured in run().
				facebookEventHelper.declineUser(eid, new AttendDeclineCallback((StyledFrameLayout) view, mOriginalTitle));
			} catch (FacebookError e) {
				Crouton.makeText((Activity) mContext, mContext.getString(R.string.fb_error), CroutonColorsHelper.getRedStyle(), R.id.fragmentContainer).show();
				mprogressbarVisible = false;
				((StyledFrameLayout) view).updateData(this);
			}
	}
	
	@Override
	public Intent getIntent() throws JSONException, IllegalArgumentException {
		return null;
	}

	/**
	 * Methods to get overlay status
	 */
	public boolean isProgressbarVisible() {
		return mprogressbarVisible;
	}
	public void setProgressbarVisible(boolean progressbar) {
		mprogressbarVisible = progressbar;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		mTitle = title;
	}
	public String getSubtitle() {
		return mSubtitle;
	}
	public void setSubtitle(String subTitle) {
		mSubtitle = subTitle;
	}
	
	/**
	 * If several faces items exist, the last one found wins.
	 */
	private void setFacesView() {
        for (GroupMap groupMap : mGroupMap) {
        	for (CustomEntity item : groupMap.getGroupItems()) {
        		if (item instanceof TableSliderSmallFacebookEventFacesImagesSquareItem) {
        			mFacesView = (TableSliderSmallFacebookEventFacesImagesSquareItemView) ((TableSliderSmallFacebookEventFacesImagesSquareItem)item).getViewObject();
        		}
        	}
	    }
	}

	/**
	 *  Class AttendDeclineCallback.
	 *  This callback is called from ActionparticipateFacebookEvent, after attending or declining the facebook event
	 *  The overlay title text is refreshed in this method
	 */
	private class AttendDeclineCallback extends FacebookUICallback {
		private StyledFrameLayout view = null;
		private String newTitle;
		
		public AttendDeclineCallback(StyledFrameLayout frame, String title) {
			view = frame;
			newTitle = title;
		}
		
		/**
		 * Error message if something went wrong, unregistering didnt worked etc.
		 */
		@Override
		public void error(String message) {
			Crouton.makeText((Activity) mContext, mContext.getString(R.string.fb_error), CroutonColorsHelper.getRedStyle(), R.id.fragmentContainer).show();
			mprogressbarVisible = false;
			view.updateData(ActionparticipateFacebookEvent.this);
			// click() redrew the faces for the new state: show the unchanged one again
			if (mFacesView != null) {
				if (mIsAttending) {
					mFacesView.drawUsers();
				} else {
					mFacesView.drawEmptyList();
				}
			}
		}
		
		/**
		 * When Complete, then user attended or declined.
		 * toggle mIsAttending
		 */
		@Override
		public void complete(String message) {
			// The attend state toggles only on success. Error and cancel leave it unchanged, so
			// the next click retries the same operation.
			mTitle = newTitle;
			mprogressbarVisible = false;
			view.updateData(ActionparticipateFacebookEvent.this);
			mIsAttending = !mIsAttending;
		}
		
		/**
		 * If the registering was cancelled.
		 */
		@Override
		public void cancel() {
			mprogressbarVisible = false;
			view.updateData(ActionparticipateFacebookEvent.this);
		}
	}
	
	/**
	 *  Class IsAttendingCallback.
	 *  This callback is called from ActionparticipateFacebookEvent, when the actual user was initialized.
	 *  Using the facebookEventHelper to get the attention status.
	 *  If the user is attending at this moment, the faces view is looked up if needed and its users are drawn
	 *  The overlay title text is refreshed in this method
	 */
	private class IsAttendingCallback extends FacebookUICallback {
		private StyledFrameLayout view = null;
		
		public IsAttendingCallback(StyledFrameLayout frame) {
			view = frame;
		}
		
		/**
		 *  This is called from FacebookEventHelper.isUserAttending()
		 *  when facebook api answered with "status" field
		 */
		@Override
		public void complete(String message) {
			
			// if progressbar was shown, we need to dismiss it
			mprogressbarVisible = false;
			
			try {
				// Any status other than "attending" leaves the title and state untouched.
				if(message.equals("attending")) {
					mIsAttending = true;
					if (mFacesView ==null) {
						setFacesView();
					}
					if (mFacesView != null) {
						mFacesView.drawUsers();
					}
					mTitle = mParams.getString("changeTitle");
				}
			} catch (JSONException e) {
				// A missing "changeTitle" only leaves the title. The view is still updated below, so
				// the progress indicator is cleared either way.
				e.printStackTrace();
			}
			
			view.updateData(ActionparticipateFacebookEvent.this);
		}
		
		/**
		 * Error message if something went wrong
		 */
		@Override
		public void error(String message) {
			
			// if progressbar was shown, we need to dismiss it
			mprogressbarVisible = false;
			
			view.updateData(ActionparticipateFacebookEvent.this);
		}

		
		/**
		 * If the registering was canceled.
		 */
		@Override
		public void cancel() {
			
			// if progressbar was shown, we need to dismiss it
			mprogressbarVisible = false;
			
			view.updateData(ActionparticipateFacebookEvent.this);
		}

	}
}
