package de.zenletra.appframework.entities;

/**
 * Entry of "actionData": an image (the menu icon) and the action it triggers, read as a tab bar
 * item's.
 */
public class ActionData extends TabBarItem {
}
