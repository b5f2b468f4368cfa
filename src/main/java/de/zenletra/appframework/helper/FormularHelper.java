package de.zenletra.appframework.helper;

import android.content.Context;
import android.view.View;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.FormItemInterface;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.views.StyledFrameFormLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and checks the form fields of a page, and shows or hides dependent fields.
 */
public class FormularHelper {

	/**
	 * Checks every visible form field and collects its value as {"groupIndex","itemIndex","value"}.
	 * All fields are checked, so each faulty one shows its error. The checked boxes of a list group
	 * must be within its minimum and maximum selections (-1 = no limit).
	 *
	 * @return the form data, or null if a field is invalid
	 */
	public static JSONArray checkFormData(ArrayList<GroupMap> groups, Context context) {
		JSONArray formData = new JSONArray();
		boolean valid = true;
		for (GroupMap group : groups) {
			if (!group.isVisible()) {
				continue;
			}
			int checked = 0;
			for (CustomEntity entity : group.getGroupItems()) {
				if (!(entity instanceof FormItemInterface)) {
					continue;
				}
				FormItemInterface item = (FormItemInterface) entity;
				// Only visible form elements with a StyledFrameFormLayout view are checked or
				// sent; hidden ones count neither as errors nor as checked boxes.
				if (!item.isFormElement() || !item.isVisible() || !(item.getViewObject() instanceof StyledFrameFormLayout)
						|| item.getViewObject().getVisibility() != View.VISIBLE) {
					continue;
				}
				StyledFrameFormLayout view = (StyledFrameFormLayout) item.getViewObject();
				// checkFormErrors returns true when the field has an error; such a field adds no
				// data.
				if (view.checkFormErrors()) {
					valid = false;
					continue;
				}
				Object value = view.getFormData();
				// fields without a value (e.g. headlines) send none
				if (value == null) {
					continue;
				}
				// Only a Boolean true counts toward the group's selections; false or text values
				// do not.
				if (Boolean.TRUE.equals(value)) {
					checked++;
				}
				try {
					formData.put(new JSONObject().put(Constants.FORM_OBJECT_KEY_GROUPINDEX, item.getGroupIndex())
							.put(Constants.FORM_OBJECT_KEY_ITEMINDEX, item.getItemIndex())
							.put(Constants.FORM_OBJECT_KEY_VALUE, value));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// E.g. minimum 1, maximum 3: zero or four checked boxes make the form invalid; -1
			// turns that bound off.
			if (group.isListType() && ((group.getMinimumSelections() != -1 && checked < group.getMinimumSelections())
					|| (group.getMaximumSelections() != -1 && checked > group.getMaximumSelections()))) {
				valid = false;
			}
		}
		// One invalid field discards all collected data.
		return valid ? formData : null;
	}

	/**
	 * Shows or hides the form items at the target group and item index (item -1 = the whole
	 * group's items, group -1 = none).
	 */
	public static void showDependingFormItems(ArrayList<GroupMap> groups, int targetGroupIndex, int targetItemIndex,
			boolean show) {
		// A null group list is ignored as well.
		if (targetGroupIndex == -1 || groups == null) {
			return;
		}
		for (GroupMap group : groups) {
			for (CustomEntity entity : group.getGroupItems()) {
				if (entity instanceof FormItemInterface) {
					FormItemInterface item = (FormItemInterface) entity;
					// Items match by their own group index, not by list position, so every group
					// is scanned.
					if (item.getGroupIndex() == targetGroupIndex && (targetItemIndex == -1 || item.getItemIndex() == targetItemIndex)) {
						item.setIsVisible(show);
						// Items whose view is not built yet only keep the flag; GONE also frees
						// the view's layout space.
						if (item.getViewObject() != null) {
							item.getViewObject().setVisibility(show ? View.VISIBLE : View.GONE);
						}
					}
				}
			}
		}
	}
}
