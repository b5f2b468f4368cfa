package de.zenletra.appframework.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

/**
 * Dialog asking the user to update the app from the store, either forced or optional
 *
 */
public class UpdateDialog extends DialogFragment{

    /**
     * Read from the arguments in onCreateDialog, so the default false only holds until the dialog
     * is built.
     */
    private boolean   force = false;
    /**
     * Instantiate the dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //check if this is a forceupdate or a normal one
    	force = getArguments().getBoolean("force");
        // Use the Builder class for convenient dialog construction
    	AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message;
        if(force){
        	message = getString(R.string.update_force);
        	// When no changelog is stored the default "" is appended, so the message is just the
        	// resource text.
        	message += SharedPreferenceHelper.getInstance(getActivity()).getString("changelog_txt", "");
            builder.setMessage(message)
            .setTitle(R.string.update_title);
            builder.setPositiveButton(R.string.go_to_store, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    final String appPackageName = getActivity().getApplicationContext().getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent); 
                }
            });
            builder.setNegativeButton(R.string.close_app, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                	// Only the activity is finished and nothing is started in its place, unlike
                	// the optional branch.
                	getActivity().finish();
                }
            });
            dialog = builder.create();
        }else{
        	message = getString(R.string.update_optional);
        	message += SharedPreferenceHelper.getInstance(getActivity()).getString("changelog_txt", "");
            builder.setMessage(message)
            .setTitle(R.string.update_title);
            builder.setPositiveButton(R.string.go_to_store, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    final String appPackageName = getActivity().getApplicationContext().getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent);   
                }
            });
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // ActivityMain is started before the current activity is finished, so the user
                    // continues in the main screen.
                    startActivity(new Intent(getActivity(), ActivityMain.class));
                    getActivity().finish();
                }
            });
        	dialog = builder.create();
        }
        return dialog;
    }

}
