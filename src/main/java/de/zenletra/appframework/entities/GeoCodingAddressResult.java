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

	public String getState() {
		return mState;
	}

	public String getCountry() {
		return mCountry;
	}

	/**
	 * Equal when city, state and country are; results are map keys.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GeoCodingAddressResult)) {
			return false;
		}
		GeoCodingAddressResult other = (GeoCodingAddressResult) object;
		return String.valueOf(mCity).equals(String.valueOf(other.mCity))
				&& String.valueOf(mState).equals(String.valueOf(other.mState))
				&& String.valueOf(mCountry).equals(String.valueOf(other.mCountry));
	}

	@Override
	public int hashCode() {
		return (mCity + "|" + mState + "|" + mCountry).hashCode();
	}

	@Override
	public String toString() {
		return mCity + ", " + mState + ", " + mCountry;
	}
}
