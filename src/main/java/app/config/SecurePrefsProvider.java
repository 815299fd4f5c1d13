/*
 * Returns encrypted shared preferences protected by an AES-256-GCM master key, or the plain
 * private file when creating them throws. The USED flag in that private file links the two paths:
 * the fallback sets it, and the next successful call copies AUTH_TOKEN across and clears it.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import di.InstanceFactory;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import logging.Logger;

import prefs.PrefsUtils;

public final class SecurePrefsProvider implements InstanceFactory {

  public static SharedPreferences getSecurePreferences(Context context) {
    SharedPreferences sharedPreferences;
    try {
      // getOrCreate reuses the key under this alias if it already exists in the Android Keystore.
      String keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

      sharedPreferences = EncryptedSharedPreferences.create("secret_shared_prefs", keyAlias, context,
          EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

      SharedPreferences privatePrefs = context.getSharedPreferences("shared_prefs",
          Context.MODE_PRIVATE);

      // Runs once after each fallback and overwrites AUTH_TOKEN. A missing token is
      // written as an empty string.
      if (privatePrefs.getBoolean("USED", false)) {
        Logger.log("Secured prefs migrated from Private prefs");
        String token = privatePrefs.getString("AUTH_TOKEN", "");
        sharedPreferences.edit().putString("AUTH_TOKEN", token).apply();
        PrefsUtils.putBoolean(privatePrefs, "USED", false);
      }
    } catch (Throwable exception) {
      // Any Throwable lands here, including one from the migration step, so the caller then gets
      // the private file instead.
      Logger.logError(exception, "Error creating secure shared prefs - returning private shared prefs");
      sharedPreferences = context.getSharedPreferences("shared_prefs",
          Context.MODE_PRIVATE);
      PrefsUtils.putBoolean(sharedPreferences, "USED", true);
    }
    return sharedPreferences;
  }
}
