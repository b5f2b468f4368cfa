/*
 * Lets the user draw a signature in a SignatureView inside a contextual action mode that onCreate
 * starts, titled from an intent extra. The save item stays hidden until enableSaveButton sets the
 * flag and invalidates the mode, which makes onPrepareActionMode show it. Discard hides save again
 * and clears the drawing, and ending the mode clears the view and finishes the activity.
 */
package de.zenletra.appframework;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.views.SignatureView;

public class ActivitySignature extends ActionBarActivity implements ActionMode.Callback {

	/**
	 * Read by onPrepareActionMode to decide whether the save item is visible.
	 */
	private boolean mSaveEnabled = false;

	private ActionMode mActionMode;

	private String mTitle;

	private String mSigName;

	private SignatureView mSignature;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);

		mSignature = (SignatureView) findViewById(R.id.signature);
		mSignature.setCallback(this);

		mTitle = "";

		if (getIntent().getExtras() != null) {
			mTitle = getIntent().getExtras().getString("bundleActionbarTitle");
			mSigName = getIntent().getExtras().getString("bundleSignatureName");

			// An empty title keeps setTitle from receiving null; mSigName may still stay null when
			// the extra is absent.
			if (mTitle == null)
				mTitle = "";
		}

		if (mActionMode == null)
			mActionMode = startSupportActionMode(this);
	}

	public String getName() {
		return mSigName;
	}

	/**
	 * Needs an active action mode, since mActionMode is null before onCreate and after
	 * onDestroyActionMode.
	 */
	public void enableSaveButton() {
		mSaveEnabled = true;
		mActionMode.invalidate();
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.save:
			// On a failed save the activity stays open so the user can retry.
			if (mSignature.saveSignature())
				finish();
			break;
		case R.id.discard:
			mSaveEnabled = false;
			mActionMode.invalidate();
			mSignature.clearSignature();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);
		mode.setTitle(mTitle);
		// the action bar does not yet call onPrepareActionMode for a mode it starts
		onPrepareActionMode(mode, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Closing the mode ends the screen, so the activity never lingers without its action bar.
		mActionMode = null;
		mSignature.clearSignature();
		mSignature = null;
		finish();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		MenuItem save = menu.findItem(R.id.save);
		save.setVisible(mSaveEnabled);
		return true;
	}
}
