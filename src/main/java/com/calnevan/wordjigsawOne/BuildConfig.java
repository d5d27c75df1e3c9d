package com.calnevan.wordjigsawOne;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
