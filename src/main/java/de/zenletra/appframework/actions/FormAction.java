package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.FormItemInterface;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.views.StyledFrameFormLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action of a form field, run when the field changes. It keeps the field's value in its item and
 * the selection limits of a list group. Also the fallback for names with no class of their own.
 */
public class FormAction extends Action {

	public FormAction(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}

	/**
	 * Runs when a checkbox of a list group changes. With a maximum of one selection the other
	 * boxes are unchecked; above the maximum the box is unchecked again (-1 = no limit).
	 *
	 * @return false if the change was undone
	 */
	public boolean executeFormAction(GroupMap group, CompoundButton button) {
		// Unchecking is always allowed.
		if (!button.isChecked()) {
			return true;
		}
		int maximum = group.getMaximumSelections();
		int checked = 0;
		for (View view : group.getGroupViews()) {
			View box = view.findViewById(R.id.checkBox);
			if (box instanceof CompoundButton && ((CompoundButton) box).isChecked()) {
				// With a maximum of one the boxes act as radio buttons: the others are unchecked
				// and not counted.
				if (maximum == 1 && box != button) {
					((CompoundButton) box).setChecked(false);
				} else {
					checked++;
				}
			}
		}
		// The count includes the button itself. For example, with a maximum of 3, checking a
		// fourth box gives 4 > 3 and undoes it. A maximum of 0 or below is not enforced.
		if (maximum > 1 && checked > maximum) {
			button.setChecked(false);
			return false;
		}
		return true;
	}

	/**
	 * Runs when a field loses or gets the focus: stores the view's value in the item.
	 *
	 * @return true if the value changed
	 */
	public boolean executeFormAction(FormItemInterface item, StyledFrameFormLayout view) {
		Object content = view.getFormData();
		// Compared as strings against the default, not the previous content, so null and "null"
		// count as equal.
		boolean changed = !String.valueOf(content).equals(String.valueOf(item.getDefaultViewContent()));
		item.setViewContent(content);
		return changed;
	}

	@Override
	public Intent getIntent() {
		return null;
	}
}
