/**
 * The app's tests and its host (AppHost). All run with real graphics, in one Robolectric sandbox,
 * so the stand-in server started in it serves them all.
 */
package de.zenletra.appframework;

