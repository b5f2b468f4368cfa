/*
 * A table-cell layout that paints its own bordered background from configured colours and switches
 * the fill while a clickable cell is pressed. It also passes each touch on to nested coloured text
 * views. An accessory icon, loaded once per instance from a configured URI, is drawn at the right
 * edge of clickable cells, and the right padding is widened by the icon width to keep content
 * clear of it. Padding is recomputed on attach, when the icon arrives, and when callers change
 * padding or icon settings.
 */
package de.zenletra.appframework.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.BackgroundHelper;

public class ColoredFrameLayout extends RelativeLayout {

    private GradientDrawable mTableCellBackground;
    private BitmapDrawable mMoreDrawable;
    private boolean mIsAlreadyDrawn, mHasPadding;
    private int mCustomBackgroundColor, mCustomBorderColor, mSmallPadding;
    /**
     * Static, so shared by all instances: it holds the width of the most recently loaded icon and
     * serves as a fallback for cells whose own icon hasn't arrived yet.
     */
    private static int mBitmapWidth = 0;
    private boolean mHasIconForAccessoryView;
    private boolean mHasClickableSubViews;

    public ColoredFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsAlreadyDrawn = false;
        mHasPadding = true;
        mTableCellBackground = new GradientDrawable();
        mHasIconForAccessoryView = true;
        mHasClickableSubViews = false;
        mSmallPadding = (int) context.getResources().getDimension(R.dimen.paddingSmall);
        mCustomBackgroundColor = ActivityMain.getConfig().getColors().getTableCellBackground();
        // Both colours come from the global config and can be replaced through
        // setCustomBackground. The context passed in must be an Activity, because it is cast for
        // runOnUiThread next.
        mCustomBorderColor = ActivityMain.getConfig().getColors().getTableGroupBorder();

        /* Get AccessoryImage in Background */
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon arrives asynchronously; until then no icon is drawn and padding uses
                // the last known width, 0 at first. Once loaded, padding and drawing take it up.
                ImageLoader.getInstance().loadImage(ActivityMain.getConfig().getIconForAccessoryView(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mMoreDrawable = new BitmapDrawable(getResources(), loadedImage);
                        // This overwrites the shared width for every cell, so cells still without
                        // an icon pad by this width on their next padding pass.
                        mBitmapWidth = loadedImage.getWidth();
                        setPadding(mHasPadding);
                        invalidate();
                    }
                });
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Padding is computed again once attached, so a clickable state set after construction is
        // taken into account.
        setPadding(mHasPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill and stroke are applied here only on the first draw that has a nonzero size; later
        // colour changes reach the drawable through onTouchEvent.
        if (!mIsAlreadyDrawn) {
            /* Avoid first draw with wrong width */
            int width = getWidth();
            int height = getHeight();
            // Returning here leaves mIsAlreadyDrawn false, so the next draw tries again.
            if (height == 0 | width == 0) {
                return;
            }
            mTableCellBackground.setColor(mCustomBackgroundColor);
            mTableCellBackground.setStroke(Constants.TABLE_CELL_BORDER, mCustomBorderColor);
            BackgroundHelper.compatSetBackground(this, mTableCellBackground);
        }
        // The icon is drawn 10 px from the right edge and centred vertically: a 300 by 80 cell
        // with a 24 by 24 icon puts it at x 266, y 28.
        if (mHasIconForAccessoryView && (isClickable() || mHasClickableSubViews) && mMoreDrawable != null && mMoreDrawable.getBitmap() != null) {
            canvas.drawBitmap(mMoreDrawable.getBitmap(), getMeasuredWidth() - mMoreDrawable.getBitmap().getWidth() - 10, (getMeasuredHeight() - mMoreDrawable.getBitmap().getHeight()) / 2, null);
        }
        mIsAlreadyDrawn = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is returned unchanged; the colour handling below doesn't consume
        // the event.
        final boolean ret = super.onTouchEvent(event);

        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down shows the configured selection colour; cancel and up restore the cell's
                    // base colour, and other actions such as move leave the colour as it is.
                    mTableCellBackground.setColor(ActivityMain.getConfig().getColors().getSelectedTableCellBackground());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTableCellBackground.setColor(mCustomBackgroundColor);
                    break;
                case MotionEvent.ACTION_UP:
                    mTableCellBackground.setColor(mCustomBackgroundColor);
                    break;
                default:
                    break;
            }
            highlightChildren(event, this);
        }

        // The border is re-applied on every touch, clickable or not, so a border removed through
        // setCustomBackground shows from the first touch on.
        mTableCellBackground.setStroke(Constants.TABLE_CELL_BORDER, mCustomBorderColor);
        BackgroundHelper.compatSetBackground(this, mTableCellBackground);

        return ret;
    }

    /**
     * Work with this WorkAround to resolve
     * nested views like TableRow in TableLayout.
     * The user touched down, therefore change
     * text-color for each TextView.
     *
     * @param viewGroup
     */
    public void highlightChildren(MotionEvent event, ViewGroup viewGroup) {
        // Only LinearLayout children are descended into; ColoredTextViews inside other view group
        // types are not reached.
        for (int n = 0; n < viewGroup.getChildCount(); n++) {
            if (viewGroup.getChildAt(n) instanceof ColoredTextView) {
                ((ColoredTextView) viewGroup.getChildAt(n)).highlightText(event);
            } else if (viewGroup.getChildAt(n) instanceof LinearLayout) {
                highlightChildren(event, (ViewGroup) viewGroup.getChildAt(n));
            }
        }
    }


    /**
     * Add padding for accessoryImage,
     * and little space.
     *
     * @param padding
     */
    public void setPadding(boolean padding) {
        // The choice is remembered so later passes (attach, icon load, removeIconForAccessoryView)
        // recompute padding the same way.
        mHasPadding = padding;

        // Starts from the shared width and is replaced below by this cell's own icon width once
        // that icon has loaded.
        int bitmapWidth = mBitmapWidth;
        if (mHasPadding) {
            // Example: with small padding 8 and a 24 px icon, a padded clickable cell gets 8, 8,
            // 32, 8.
            if (mHasIconForAccessoryView && isClickable()) {
                if (mMoreDrawable != null && mMoreDrawable.getBitmap() != null) {
                    bitmapWidth = mMoreDrawable.getBitmap().getWidth();
                }
                setPadding(mSmallPadding, mSmallPadding, mSmallPadding + bitmapWidth, mSmallPadding);
            } else {
                setPadding(mSmallPadding, mSmallPadding, mSmallPadding, mSmallPadding);
            }
        } else if (!mHasPadding && mHasClickableSubViews) {
            // Unpadded cells with clickable subviews keep only right-hand space for the icon,
            // taken from the shared width, which stays 0 until any icon has loaded.
            setPadding(0, 0, bitmapWidth, 0);
        } else {
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Set Custom Background
     *
     * @param choosenColor
     */
    public void setCustomBackground(int choosenColor, boolean hasBorder) {
        // Only stored here: the first sized draw applies both colours, a touch up or cancel
        // restores the fill from this value, and every touch re-applies the border.
        mCustomBackgroundColor = choosenColor;
        // Passing true keeps the current border colour; it does not restore the configured one.
        if (!hasBorder) {
            mCustomBorderColor = Color.TRANSPARENT;
        }
    }

    /**
     * Even if this action is clickable,
     * don't show an icon, when removeAccessoryImage
     * has been called
     */
    public void removeIconForAccessoryView() {
        mHasIconForAccessoryView = false;
        // Recomputing drops the icon width from the right padding; onDraw also stops drawing the
        // icon.
        setPadding(mHasPadding);
    }

    //Possibly only our list-view has this, so we can skip the padding
    public void setHasClickableSubViews(boolean hasClickableSubViews) {
        // Padding is not recomputed here; the flag affects the next padding pass, and icon drawing
        // from the next draw.
        mHasClickableSubViews = hasClickableSubViews;
    }

}
