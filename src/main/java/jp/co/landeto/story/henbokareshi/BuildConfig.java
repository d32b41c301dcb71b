package jp.co.landeto.story.henbokareshi;

// Don't modify this file.
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
