package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class represents a view with a map view and Pois.
 * It contains {@link ListWithMapAndPOIsItem#mLatitude}, {@link ListWithMapAndPOIsItem#mLongitude}, {@link ListWithMapAndPOIsItem#mClustering}, {@link ListWithMapAndPOIsItem#mPois},
 * {@link ListWithMapAndPOIsItem#mActive}, {@link ListWithMapAndPOIsItem#mForm} and {@link ListWithMapAndPOIsItem#mCustomView}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMapAndPOIs}
 */
public class ListWithMapAndPOIsItem extends CustomEntity implements GroupItemInterface {

	//Attributes  
	private double mLatitude = 0.0;
	private double mLongitude = 0.0;
	private boolean mClustering;
	/**
	 * mPois starts empty. The setter stores the caller's list as is.
	 */
	private ArrayList<Poi> mPois = new ArrayList<Poi>();
	private boolean mActive = false;
	private ArrayList<String> mForm = new ArrayList<String>();

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		description = description + mLatitude +"," + mLongitude +"," + mClustering +",";
		for (Poi poi : mPois) {
			description = description + poi.toString();
		}
		return description;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public void setLatitude(String latitude) {
		// Double.parseDouble throws NumberFormatException on a non-numeric string and
		// NullPointerException on null. If it throws, the previous value is kept.
		this.mLatitude = Double.parseDouble(latitude);
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void setLongitude(String longitude) {
		// This has the same parsing rules as setLatitude. Both coordinates default to 0.0 until
		// set.
		this.mLongitude = Double.parseDouble(longitude);
	}

	public boolean isClustering() {
		return mClustering;
	}

	public void setClustering(boolean clustering) {
		this.mClustering = clustering;
	}

	public ArrayList<Poi> getPois() {
		return mPois;
	}

	public void setPois(ArrayList<Poi> pois) {
		this.mPois = pois;
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		this.mActive = active;
	}

	public ArrayList<String> getForm() {
		return mForm;
	}

	public void setForm(ArrayList<String> form) {
		this.mForm = form;
	}

	@Override
	public boolean isListItem() {
		return true;
	}
	
	@Override
	public Action getGroupItemAction() {
		// There are no actions in this element
		return null;
	}
	
	@Override
	public void setViewObject(View view) {
		mCustomView = view;
	}
	
	@Override
	public View getViewObject() {
		return mCustomView;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		// This always returns a new, empty list and never null, because the POIs carry no actions.
		ArrayList<Action> list = new ArrayList<Action>();
		// No actions for the Pois
		return list;
	}

	@Override
	public boolean isFormElement() {
		return false;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}
}
