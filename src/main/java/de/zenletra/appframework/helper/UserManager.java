package de.zenletra.appframework.helper;

import android.content.Context;
import android.util.Base64;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.contenthandler.AuthDatabaseManager;
import de.zenletra.appframework.contenthandler.BackgroundFetcher;
import de.zenletra.appframework.contenthandler.ContentManager;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.JNCryptor;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single shared instance; the database manager is bound to the context given on the first call.
 */
public class UserManager {
    private static UserManager sInstance = null;
    private static Context sContext;
    private static final String mCipher = "CIPHER_PASSWORD_PLACEHOLDER";
    private AuthDatabaseManager mAuthDbManager;

    private UserManager() {
        mAuthDbManager = new AuthDatabaseManager(sContext);
    }

    public static UserManager getInstance(Context context) {
        // The context is replaced on every call, so logout acts on whichever context asked last.
        sContext = context;
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    /**
     * Saves the auth-username and password to a local Sqlite-DB.
     *
     * @param userName
     * @param password
     */
    public void saveAuthentication(String userName, String password) {
        // Each value is encrypted with the fixed password; a failed encryption leaves null to be
        // stored.
        String cipherUser = cipherString(userName);
        String cipherPw = cipherString(password);
        mAuthDbManager.insertContent(cipherUser, cipherPw);
    }

    /**
     * Delete any existing authentication information.
     * We only have one user, so everything will be
     * deleted here.
     */
    private void removeAuthentificationData() {
        mAuthDbManager.deleteContent();
    }


    /**
     * Cipher the input string.
     *
     * @param string
     * @return
     */
    private String cipherString(String string) {
        JNCryptor cryptor = new AES256JNCryptor();
        byte[] pbPlainText = string.getBytes();
        String cipherString = null;
        try {
            // Key derivation iteration count; changing it makes values stored earlier
            // undecryptable with the new setting.
            cryptor.setPBKDFIterations(1000);
            byte[] pbData = cryptor.encryptData(pbPlainText, mCipher.toCharArray());
            cipherString = Base64.encodeToString(pbData, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks, stripped here so the value fits on one line.
            cipherString = cipherString.replaceAll("[\n]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherString;
    }


    /**
     * When needed, data for authentication
     * can be optained here.
     * Response look like this:
     * [{"username":"1212131","password":"13213113"}]
     *
     * @return
     */
    public String getAuthentificationData() {
        JSONObject json;
        JSONArray jsonArray = new JSONArray();
        try {
            AuthDatabaseManager.AuthCursor cursor = mAuthDbManager.queryAuthData();
            json = new JSONObject();
            // Only exactly one stored row counts; none or several leave the object empty,
            // producing "[{}]".
            if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    json.put("username", cursor.getCipherUsername());
                    json.put("password", cursor.getCipherPassword());
                    cursor.moveToNext();
                }
            }
            // A null cursor throws here; the exception is caught and the result is "[]" rather
            // than "[{}]".
            cursor.close();
            jsonArray.put(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    /**
     * Is User allowed to proceed?
     *
     * @return
     */
    public boolean userHasAccess() {
        if (ActivityMain.getConfig().getGlobalInformation().isAuthentificationEnabled() == false) {
            /* Login is disabled */
            return true;
        }
        // Access depends only on a stored row being present; the credentials are not checked here.
        if (ActivityMain.getConfig().getGlobalInformation().isAuthentificationEnabled() == true
                && getAuthentificationData().equals("[{}]") == false) {
            /* In this case we are authorized */
            return true;
        }
        return false;
    }


    /**
     * Deletes the stored authentication data and,
     * if the context is the ActivityMain, reloads
     * navigation and offline data.
     */
    public void logout(boolean resetHistory) {
        try {
            removeAuthentificationData();
            // The navigation reset runs only when the current context is ActivityMain; otherwise
            // only the data is removed.
            if (sContext instanceof ActivityMain) {
                /* Clear navigation */
                ((ActivityMain) sContext).reloadFirstNavElement();
                /* Prevent from loading any more items of Start-Page */
                ContentManager.getInstance(sContext).stopLoadingOfflineData();
                /* Clear Item-Cache and navigate to first Element in Config */
                ContentManager.getInstance(sContext).reloadNavigation(resetHistory);
                /* start CallbackThread, to reset all permissions */
                BackgroundFetcher.getInstance((ActivityMain) sContext).loadOfflineCalls(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
