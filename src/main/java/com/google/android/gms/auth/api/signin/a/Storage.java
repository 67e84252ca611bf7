/*
 * Looks up a saved sign-in account in the app's private SharedPreferences file through one
 * process-wide instance. getSavedDefaultGoogleSignInAccount does two reads. The first, of
 * "defaultGoogleSignInAccount", gives an account key. The second, of "googleSignInAccount:" plus
 * that key, gives a serialized account, which GoogleSignInAccount.zab parses.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class Storage {
  private static final Lock sLk = new ReentrantLock();

  /**
   * sStorage is the singleton, created and read only while lock sLk is held.
   */
  @GuardedBy(value = "sLk")
  private static Storage sStorage;

  @GuardedBy(value = "mLk")
  private final SharedPreferences mPrefs;

  private final Lock mLk = new ReentrantLock();

  private Storage(Context context) {
    // Reads go through lock mLk, see getFromStore.
    mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static Storage getInstance(Context context) {
    // context must be non-null; Preconditions.checkNotNull checks it.
    Preconditions.checkNotNull(context);
    sLk.lock();
    try {
      if (sStorage == null) {
        // The application context is stored so the shared instance does not hold on to the first
        // caller's context, and later calls get this same instance whatever context they pass.
        sStorage = new Storage(context.getApplicationContext());
      }
      return sStorage;
    } finally {
      sLk.unlock();
    }
  }

  // Builds a "prefix:keyId" preference key
  private static String keyFor(String prefix, String keyId) {
    // The capacity is only a size hint; keyFor("googleSignInAccount", "abc") yields
    // "googleSignInAccount:abc".
    StringBuilder sb =
        new StringBuilder(1 + String.valueOf(prefix).length() + String.valueOf(keyId).length());
    sb.append(prefix);
    sb.append(":");
    sb.append(keyId);
    return sb.toString();
  }

  @Nullable
  private final GoogleSignInAccount getGoogleSignInAccount(String requestedKey) {
    // Stops here when no default key was stored, so the second lookup only runs with a real key.
    if (TextUtils.isEmpty(requestedKey)) {
      return null;
    }
    String serializedGoogleSignInAccount = getFromStore(keyFor("googleSignInAccount", requestedKey));
    if (serializedGoogleSignInAccount != null) {
      // A stored string that fails JSON parsing ends in the same null result as a missing entry.
      try {
        return GoogleSignInAccount.zab(serializedGoogleSignInAccount);
      } catch (JSONException e) {
      }
    }
    return null;
  }

  @Nullable
  private final String getFromStore(String key) {
    mLk.lock();
    try {
      return mPrefs.getString(key, null);
    } finally {
      mLk.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
    // The inner read supplies the key that the outer lookup uses, and a miss or a parse failure at
    // either step yields null.
    return getGoogleSignInAccount(getFromStore("defaultGoogleSignInAccount"));
  }
}
