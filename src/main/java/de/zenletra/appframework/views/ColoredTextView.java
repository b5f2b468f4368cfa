/*
 * A text view for table cells that applies the configured text size, the custom font and a role
 * colour (title, subtitle or section header). It shows a highlight colour while its parent cell is
 * pressed. The role colour is remembered so highlightText can restore it. Web and email links can
 * be made clickable on each text change.
 */
package de.zenletra.appframework.views;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.TypeFaceHelper;

public class ColoredTextView extends TextView {
    private int mSmallPadding;
    private boolean mClickableLinksAllowed = false;
    private int mChoosenColor;

    public ColoredTextView(Context context) {
        super(context);
        // The size is set in pixels because getDimension already returns the resource converted to
        // pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.defaultTextSize));
        TypeFaceHelper.setCustomTypeface(context, this);
        mSmallPadding = (int) context.getResources().getDimension(R.dimen.paddingSmall);
    }

    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.defaultTextSize));
        TypeFaceHelper.setCustomTypeface(context, this);
        mSmallPadding = (int) context.getResources().getDimension(R.dimen.paddingSmall);
    }

    public ColoredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.defaultTextSize));
        TypeFaceHelper.setCustomTypeface(context, this);
        mSmallPadding = (int) context.getResources().getDimension(R.dimen.paddingSmall);
    }

    public void setAsTitle() {
        // The colour is stored so highlightText can restore it and getChoosenColor can pass it to
        // adapters.
        mChoosenColor = ActivityMain.getConfig().getColors().getTableCellTitleText();
        setTextColor(mChoosenColor);
    }

    public void setAsSubTitle() {
        mChoosenColor = ActivityMain.getConfig().getColors().getTableCellSubtitleText();
        setTextColor(mChoosenColor);
    }

    public void setAsSectionHeader(boolean tableGrouped) {
        mChoosenColor = ActivityMain.getConfig().getColors().getTableGroupTitleText();
        setTextColor(mChoosenColor);
        setBackgroundColor(ActivityMain.getConfig().getColors().getTableGroupTitleBackground());
        // Only left and top are padded; right and bottom stay 0.
        setPadding(mSmallPadding, mSmallPadding, 0, 0);
    }

    public boolean highlightText(MotionEvent event) {
        // Only down shows the highlight. Every other action, move included, restores the stored
        // role colour, which is 0 (fully transparent) if no setAs method has been called.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setTextColor(ActivityMain.getConfig().getColors().getTextHighlight());
                break;
            case MotionEvent.ACTION_CANCEL:
                setTextColor(mChoosenColor);
                break;
            case MotionEvent.ACTION_UP:
                setTextColor(mChoosenColor);
                break;
            default:
                setTextColor(mChoosenColor);
                break;
        }
        // Always true, whatever the action; ColoredFrameLayout ignores the result.
        return true;
    }

    public int getChoosenColor() {
        return mChoosenColor;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Links are added after every text change, because Linkify works on the text currently
        // set.
        if (mClickableLinksAllowed) {
            Linkify.addLinks(this, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        }
    }

    public void setClickableLinks(boolean clickableLinksAllowed) {
        // Only later setText calls are affected; text already shown is not re-linked.
        mClickableLinksAllowed = clickableLinksAllowed;
    }
}
