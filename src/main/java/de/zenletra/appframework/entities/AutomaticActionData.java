package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

/**
 * Entry of a page's "automaticActionData": an action run when the page is shown.
 */
public class AutomaticActionData extends CustomEntity {

	/**
	 * Null until set; the page skips entries whose action is null.
	 */
	private Action mAction = null;

	@Override
	public String toString() {
		if (mAction != null) {
			return mAction.toString();
		}
		// Without an action the entry has empty text.
		return "";
	}

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action action) {
		this.mAction = action;
	}
}
