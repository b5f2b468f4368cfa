/*
 * Represents a map point with a title, coordinates, an icon and two optional actions, and ranks
 * points by their distance from one shared user position. The static sUserPosition is set through
 * either setUserPosition overload. getUserDistance measures a point against that position using
 * the haversine formula in getDistance, and compareTo orders points by that distance. The position
 * is static, so every Poi in the process compares against the same point, and it has to be set
 * before a list of points is sorted. Coordinates arrive as strings and are parsed to doubles.
 */
package de.zenletra.appframework.entities;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.Action;

public class Poi extends CustomEntity implements Comparable<Poi> {

    /**
     * -1 marks a point whose id was never set.
     */
    private int mPoiId = -1;
    private String mTitle = "";
    private double mLatitude = 0.0f;
    private double mLongitude = 0.0f;
    private String mIcon = "";
    private Action mLeftAction;
    private Action mRightAction;
    /**
     * Shared by all instances. It is null until a setUserPosition overload runs, and while it is
     * null every user distance is 0.
     */
    private static Poi sUserPosition = null;

    @Override
    public String toString() {
        String s = mTitle + " - " + mLongitude + " - " + mLatitude + mIcon + ",";
        if (mLeftAction != null) {
            s += mLeftAction.toString() + ",";
        }
        if (mRightAction != null) {
            s += mRightAction.toString();
        }
        return s;
    }

    public static void setUserPosition(double longitude, double latitude) {
        // Each call builds a fresh Poi rather than changing the old one, so a Poi obtained earlier
        // from getUserPosition keeps its old coordinates.
        sUserPosition = new Poi();
        // The doubles go through the String setters, so they are turned into text and then parsed
        // back.
        sUserPosition.setLongitude(String.valueOf(longitude));
        sUserPosition.setLatitude(String.valueOf(latitude));
        sUserPosition.setTitle("aktuelle Position");
    }

    @Override
    public int compareTo(Poi another) {
        // Sorts nearer points first, with the difference rounded to a whole number. For distances
        // 1500.4 and 1200.0, round(300.4) gives 300, which is positive, so the farther point sorts
        // later. Distances within 0.5 of each other give 0 and count as equal.
        return (int) Math.round(getUserDistance() - another.getUserDistance());
    }

    public static double getDistance(Poi pointA, Poi pointB) {
        double lat1 = Math.toRadians(pointA.getLatitude());
        double long1 = Math.toRadians(pointA.getLongitude());
        double lat2 = Math.toRadians(pointB.getLatitude());
        double long2 = Math.toRadians(pointB.getLongitude());

        double deltaLongitude = long2 - long1;
        double deltaLatitude = lat2 - lat1;

        // The sin and cos calls take radians, so the stored degrees are converted above.
        double a = Math.pow(Math.sin(deltaLatitude / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(deltaLongitude / 2), 2);
        // c is the central angle in radians. Taking atan2 of the two roots keeps it between 0 and
        // π.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Scales the central angle c by getEarthRadius, so the result is in metres.
        return getEarthRadius() * c;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getUserDistance() {
        // Returns 0.0 instead of failing when no user position exists, so all points then compare
        // as equal.
        return sUserPosition == null ? 0.0 : getDistance(this, sUserPosition);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIcon() {
        return mIcon;
    }

    public Action getLeftAction() {
        return mLeftAction;
    }

    public void setLeftAction(Action leftAction) {
        this.mLeftAction = leftAction;
    }

    public Action getRightAction() {
        return mRightAction;
    }

    public void setRightAction(Action rightAction) {
        this.mRightAction = rightAction;
    }

    public static Poi getUserPosition() {
        return sUserPosition;
    }

    public static void setUserPosition(Poi userPosition) {
        sUserPosition = userPosition;
    }

    public static int getEarthRadius() {
        return Constants.POI_EARTH_RADIUS;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setLatitude(String latitude) {
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, and the old value then stays in place.
        this.mLatitude = Double.parseDouble(latitude);
    }

    public void setLongitude(String longitude) {
        this.mLongitude = Double.parseDouble(longitude);
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
        // The icon name is also handed to the inherited addImageToLoadingQueue.
        addImageToLoadingQueue(icon);
    }

    public int getPoiId() {
        return mPoiId;
    }

    public void setPoiId(int poiId) {
        this.mPoiId = poiId;
    }
}
