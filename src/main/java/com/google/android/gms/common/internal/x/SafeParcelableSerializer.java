/*
 * Turns SafeParcelable objects into byte arrays and back through a pooled Parcel, with wrappers
 * that carry those bytes as an Intent byte-array extra or as URL-safe Base64 text. Serializing
 * writes the object with flags 0 and marshalls the parcel. Deserializing unmarshalls the bytes,
 * rewinds, and hands the parcel to the supplied Creator. Each reader expects the form its matching
 * writer produced.
 */
package com.google.android.gms.common.internal.x;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class SafeParcelableSerializer {

  public static <T extends SafeParcelable> T deserializeFromBytes(byte[] serializedBytes, Parcelable.Creator<T> creator) {
    // creator must be non-null; Preconditions.checkNotNull checks it.
    Preconditions.checkNotNull(creator);

    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(serializedBytes, 0, serializedBytes.length);
    // unmarshall leaves the position at the end of the data, so it has to go back to 0 before the
    // creator reads.
    parcel.setDataPosition(0);
    T value = creator.createFromParcel(parcel);
    // The parcel goes back to the pool once read, so the creator must not keep a reference to it.
    parcel.recycle();
    return value;
  }

  public static <T extends SafeParcelable> T deserializeFromIntentExtra(Intent intent, String intentField, Parcelable.Creator<T> creator) {
    byte[] data = intent.getByteArrayExtra(intentField);
    // A missing extra gives null without touching the creator.
    if (data == null) {
      return null;
    }
    return deserializeFromBytes(data, creator);
  }

  public static <T extends SafeParcelable> T deserializeFromString(String serializedString, Parcelable.Creator<T> creator) {
    // Text form of serializeToBytes's bytes, decoded by Base64Utils.decodeUrlSafe; serializeToString
    // produces this form.
    return deserializeFromBytes(com.google.android.gms.common.util.Base64Utils.decodeUrlSafe(serializedString), creator);
  }

  public static <T extends SafeParcelable> byte[] serializeToBytes(T value) {
    Parcel parcel = Parcel.obtain();
    // Flags 0 means the write is not a return value, so the marshalled bytes hold the plain object
    // form.
    value.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  public static <T extends SafeParcelable> void serializeToIntentExtra(
      T safeParcelable, Intent intent, String intentField) {
    intent.putExtra(intentField, serializeToBytes(safeParcelable));
  }

  public static <T extends SafeParcelable> String serializeToString(final T value) {
    return com.google.android.gms.common.util.Base64Utils.encodeUrlSafe(serializeToBytes(value));
  }
}
