package de.zenletra.appframework.dev;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("false");
  public final static String APPLICATION_ID = "de.mittelbayerische.herbstdult";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "flavor_herbstdult";
  public final static int VERSION_CODE = 441;
  public final static String VERSION_NAME = "";
}
