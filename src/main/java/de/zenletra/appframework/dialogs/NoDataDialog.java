/*
 * Builds an alert with an error title, a no-data message and a single close button.
 */
package de.zenletra.appframework.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.zenletra.appframework.dev.R;

/**
 * Dialog telling the user that no data could be loaded; closing it closes the activity.
 */
public class NoDataDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back presses and taps outside the dialog do not close it, so the button is the only way
		// out.
		setCancelable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.error).setMessage(R.string.no_data);
		builder.setPositiveButton(R.string.close_app, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				getActivity().finish();
			}
		});
		return builder.create();
	}
}
