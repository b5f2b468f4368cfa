/*
 * Writes one downloaded JSON response into the local database on a background thread, stored under
 * its api call string, which DownloadManager uses as the key. Opening the database, inserting and
 * closing run in one try, so any failure is only logged.
 */
package de.zenletra.appframework.contenthandler;

import android.content.Context;
import android.os.AsyncTask;

public class DatabaseBackgroundHelper extends AsyncTask<Void, Void, Void> {
	private String mApiCall = "", mJsonData = "";
	private Context mContext = null;
	
	/**
	 * default constructor
	 * @param context
	 * @param apiCall
	 * @param jsonData
	 */
	public DatabaseBackgroundHelper(Context context, String apiCall, String jsonData){
		mContext = context;
		mApiCall = apiCall;
		mJsonData = jsonData;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try{
			DatabaseManager manager = new DatabaseManager(mContext);
			manager.insertContent(mApiCall, mJsonData);
			manager.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onPostExecute(Void result) {
	}	
}
