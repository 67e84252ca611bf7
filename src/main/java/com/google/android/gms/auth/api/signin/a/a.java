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

/**
 * Process-wide store of sign-in data in private shared preferences.
 */
public class a {
  private static final Lock c = new ReentrantLock();

  /**
   * d is the singleton, created and read only while lock c is held.
   */
  @GuardedBy(value = "sLk")
  private static a d;

  @GuardedBy(value = "mLk")
  private final SharedPreferences b;

  private final Lock a = new ReentrantLock();

  private a(Context context) {
    // Reads go through lock a, see e.
    b = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static a a(Context context) {
    // context must be non-null; Preconditions.checkNotNull checks it.
    Preconditions.checkNotNull(context);
    c.lock();
    try {
      if (d == null) {
        // The application context is held so that no Activity is kept alive by the singleton.
        d = new a(context.getApplicationContext());
      }
      return d;
    } finally {
      c.unlock();
    }
  }

  // Builds a "prefix:keyId" preference key
  private static String c(String prefix, String keyId) {
    // The capacity is a presize only, e.g. "googleSignInAccount" plus key "42" needs 19+1+2=22
    // chars.
    StringBuilder sb =
        new StringBuilder(1 + String.valueOf(prefix).length() + String.valueOf(keyId).length());
    sb.append(prefix);
    sb.append(":");
    sb.append(keyId);
    return sb.toString();
  }

  @Nullable
  private final GoogleSignInAccount d(String requestedKey) {
    // An empty or null key means no account, so no lookup runs.
    if (TextUtils.isEmpty(requestedKey)) {
      return null;
    }
    String serializedGoogleSignInAccount = e(c("googleSignInAccount", requestedKey));
    if (serializedGoogleSignInAccount != null) {
      // Unparseable stored JSON yields null instead of an error.
      try {
        return GoogleSignInAccount.zab(serializedGoogleSignInAccount);
      } catch (JSONException e) {
      }
    }
    return null;
  }

  @Nullable
  private final String e(String key) {
    a.lock();
    try {
      return b.getString(key, null);
    } finally {
      a.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount b() {
    // Two-step read: the default entry holds a key, and that key then picks the stored account.
    return d(e("defaultGoogleSignInAccount"));
  }
}
