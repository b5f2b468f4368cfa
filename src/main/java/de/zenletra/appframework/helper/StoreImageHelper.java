package de.zenletra.appframework.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.zenletra.appframework.ActivityMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Doubles as a one-shot task that writes mBitmap to app-private storage under mName; an AsyncTask
 * instance can only be executed once, so each image needs its own instance.
 */
public class StoreImageHelper extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    private Bitmap mBitmap;
    private String mName;

    /**
     * This constructor is used for an instance,
     * that will start load an online image
     * @param context
     */
    public StoreImageHelper(Context context) {
        mContext = context;
    }

    /**
     * This constructor stores an
     * already downloaded Image locally.
     * @param context
     * @param name
     * @param bmp
     */
    public StoreImageHelper(Context context, String name, Bitmap bmp) {
        mContext = context;
        mBitmap = bmp;
        mName = parseName(name);
    }


    /**
     * We are only storing a downloaded image
     * that has been optained with UIL.
     * This has to happen frow background-thread.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The file name is the last path segment only, so two URLs ending in the same segment
            // share one file and overwrite each other.
            FileOutputStream fos = mContext.openFileOutput(mName, Context.MODE_PRIVATE);
            // PNG ignores the quality argument; 100 is passed only to satisfy the signature.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Use UIL to fetch a new image.
     * If there is a result, the
     * bitmap is persisted locally.
     * See onLoadingComplete.
     * @param name
     * @param imageView
     */
    public void loadIcon(String name, final ImageView imageView) {
        // The stored file name must be set before the load starts, because the failure and cancel
        // callbacks read mName to find the cached copy.
        mName = parseName(name); /* set it again - its a new instance */

        DisplayImageOptions.Builder dio = ActivityMain.getDisplayImageOptions(true);
        ImageLoader.getInstance().displayImage(name, imageView, dio.build(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                /* Don't show anything in a list */
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On a failed download the last locally stored copy is shown instead, if one
                // exists.
                Bitmap bmp = getStoredImage(mName);
                if(bmp!= null) {
                    imageView.setImageBitmap(bmp);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                /* StoreImage done in background */
                mBitmap = loadedImage;
                // Persisting runs off the UI thread; calling loadIcon twice on one instance would
                // execute twice and throw.
                execute();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Bitmap bmp = getStoredImage(mName);
                if(bmp!= null) {
                    imageView.setImageBitmap(bmp);
                }
            }
        });
    }


    /**
     * Reading a locally stored image from cache.
     * @param name
     * @return
     */
    public Bitmap getStoredImage(final String name) {
        Bitmap bmp = null;
        try {
            // This overwrites mName as a side effect, so calling it changes the name a later
            // doInBackground writes to.
            mName = parseName(name);
            FileInputStream fis = mContext.openFileInput(mName);
            bmp = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IllegalArgumentException e) {
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }


    public void deleteFiles(int pageId) {
        File[] files = mContext.getFilesDir().listFiles();
        for(File file : files) {
            // Matches by suffix, so pageId 1 also deletes files ending in "pageId11" or
            // "pageId21".
            if(file.getName().endsWith("pageId" + String.valueOf(pageId))) {
                file.delete();
            }
        }
    }


    public void deleteFile(String fileID) {
        File[] files = mContext.getFilesDir().listFiles();
        for(File file : files) {
            // Suffix match: every file whose name ends with fileID is removed, not just an exact
            // match.
            if(file.getName().endsWith(fileID)) {
                file.delete();
            }
        }
    }

    /**
     * ParseName to store images without
     * slashes. We only store the name itself.
     * @param imageName
     * @return
     */
    public String parseName(String imageName) {
        // Null becomes an empty name; a name ending in "/" also yields an empty string.
        String imageTitle = imageName == null ? "" : imageName;

        if(imageTitle.contains("/")) {
            int pos = imageTitle.lastIndexOf('/');
            imageTitle = imageTitle.substring(pos + 1, imageTitle.length());
        }

        return imageTitle;
    }
}
