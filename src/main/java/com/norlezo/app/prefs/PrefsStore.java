/*
 * Reads and writes int settings in one private SharedPreferences file, with public getters and
 * setters that each delegate to readInt or writeInt under a fixed key.
 */
package com.norlezo.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Wraps application preferences. */
public final class PrefsStore {
  private static String prefsFile = "g-fects";
  private static String defaultCameraKey = "default_camera";
  private static String saveHistoryKey = "save_history";
  private static String nfcActivateKey = "nfc_activate";
  private static String remindRatingKey = "remind_rating";



  public static int getDefaultCamera(Context context) {
    return readInt(defaultCameraKey, context);
  }

  /**
   * Each call opens the same private file; a key that was never written reads as 0.
   */
  private static int readInt(String key, Context context) {
    SharedPreferences settings =
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
    return settings.getInt(key, 0);
  }


  public static void setDefaultCamera(Context context, int value) {
    writeInt(defaultCameraKey, value, context);
  }

  private static void writeInt(String key, int value, Context context) {
    SharedPreferences settings = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(key, value);
    // apply saves in the background, but later reads in this process see the new value at once.
    editor.apply();
  }



  public static void setSaveHistory(Context context, int value) {
    writeInt(saveHistoryKey, value, context);
  }

  public static int getSaveHistory(Context context) {
    return readInt(saveHistoryKey, context);
  }

  public static int getRemindRating(Context context) {
    return readInt(remindRatingKey, context);
  }

  /**
   * Stores -1, which differs from the 0 returned for a key that was never written.
   */
  public static void resetRemindRating(Context context) {
    writeInt(remindRatingKey, -1, context);
  }
}
