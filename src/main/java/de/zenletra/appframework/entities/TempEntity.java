package de.zenletra.appframework.entities;

/**
 * Placeholder for a JSON object that has no entity class.
 */
public class TempEntity extends CustomEntity {

	@Override
	public String toString() {
		// It has no text of its own.
		return "";
	}
}
