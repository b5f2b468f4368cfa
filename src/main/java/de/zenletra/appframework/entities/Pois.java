/*
 * Holds a headed list of Poi items plus a latitude, a longitude and a clustering flag. It only
 * stores these values, and toString prints the header followed by each item's own toString.
 */
package de.zenletra.appframework.entities;

import java.util.ArrayList;

public class Pois extends CustomEntity {

    private String mHeader = "";
    /**
     * Stays -1 until setLatitude or setLongitude is called.
     */
    private double mLatitude = -1;
    private double mLongitude = -1;
    private boolean mClustering = false;

    private ArrayList<Poi> mItems = new ArrayList<Poi>();

    @Override
    public String toString() {
        String s = mHeader + " - ";
        for (Poi poi : mItems) {
            s += poi.toString() + " ";
        }
        return s;
    }

    public String getHeader() {
        return mHeader;
    }

    public ArrayList<Poi> getItems() {
        // Returns the stored list itself, so changes the caller makes to it change this entity's
        // items.
        return mItems;
    }

    public void setItems(ArrayList<Poi> items) {
        this.mItems = items;
    }

    public void setLatitude(double lat) {
        this.mLatitude = lat;
    }

    public void setLongitude(double lng) {
        this.mLongitude = lng;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public boolean isClustering() {
        return mClustering;
    }

    public void setClustering(boolean clustering) {
        this.mClustering = clustering;
    }

    public void setHeader(String header) {
        this.mHeader = header;
    }
}
