package de.zenletra.appframework.entities;

/**
 * City, state and country of a geocoding result.
 */
public class GeoCodingAddressResult {
	private String mCity;
	private String mState;
	private String mCountry;

	public GeoCodingAddressResult(String city, String state, String country) {
		mCity = city;
		mState = state;
		mCountry = country;
	}

	public String getCity() {
		return mCity;
	}

	/**
	 * Equal when city, state and country are; results are map keys.
	 */
	@Override
	public boolean equals(Object object) {
		return object instanceof GeoCodingAddressResult && getKey().equals(((GeoCodingAddressResult) object).getKey());
	}

	@Override
	public int hashCode() {
		// Built from the same key as equals, so equal results hash alike.
		return getKey().hashCode();
	}

	private String getKey() {
		// Null fields become "null", so two results with the same null fields are equal.
		return mCity + "|" + mState + "|" + mCountry;
	}
}
