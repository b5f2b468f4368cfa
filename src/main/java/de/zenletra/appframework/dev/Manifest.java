package de.zenletra.appframework.dev;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Permission names derived from the application id; the values must match what the manifest
   * declares.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "de.mittelbayerische.herbstdult.permission.C2D_MESSAGE";
  }
}
