/*
 * Gives a text view the bundled regular or bold font from assets, chosen by whether its current
 * style is bold. If the asset fonts can't be loaded, it falls back to a system font family named
 * in the global config.
 */
package de.zenletra.appframework.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import de.zenletra.appframework.ActivityMain;

public class TypeFaceHelper {
    public static void setCustomTypeface(Context context, TextView view) {
        try {
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/normal.ttf");
            Typeface custom_bold_font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

            // A null current typeface counts as not bold, so the regular asset font is used.
            if (view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD) {
                view.setTypeface(Typeface.create(custom_bold_font, Typeface.BOLD));
            } else {
                view.setTypeface(Typeface.create(custom_font, Typeface.NORMAL));
            }
        } catch (Exception e) {
            // With no configured font name, the view keeps its current typeface.
            if (ActivityMain.getConfig().getGlobalInformation().getFontName() != null) {
                try {
                    view.setTypeface(Typeface.create(
                            ActivityMain.getConfig().getGlobalInformation().getFontName(),
                            view.getTypeface().getStyle()));
                } catch (Exception e1) {
                    // Reached when reading the current style fails, for example on a null
                    // typeface; the named family is then applied in normal style.
                    view.setTypeface(Typeface.create(
                            ActivityMain.getConfig().getGlobalInformation().getFontName(),
                            Typeface.NORMAL));
                }
            }
        }
    }
}
