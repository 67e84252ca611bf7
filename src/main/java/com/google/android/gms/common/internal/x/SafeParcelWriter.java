/*
 * Writes values into an Android Parcel in a tagged layout. Each field begins with an int whose low
 * 16 bits hold the caller's id and whose high 16 bits hold the payload length; when those high
 * bits are all set, the length sits in the next int instead. Fixed-size values go through
 * writeHeader with a known length. Variable values reserve a length slot in beginVariableData and
 * patch it in finishVariableData by seeking back once the payload is written. A null value is left
 * out, or written as a zero-length header when keepNull is true.
 */
package com.google.android.gms.common.internal.x;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
  public static int beginObjectHeader(Parcel parcel) {
    // Opens an outer object. 20293 is the id passed; the returned start must go to finishObjectHeader.
    return beginVariableData(parcel, 20293);
  }

  /**
   * start must be the value from beginObjectHeader so that the length lands in the right slot.
   */
  public static void finishObjectHeader(Parcel parcel, int start) {
    finishVariableData(parcel, start);
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    writeHeader(parcel, id, 4);
    // A boolean fills a whole 4-byte int, 1 for true and 0 for false, which matches the length put
    // in the header.
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeBooleanObject(
      Parcel parcel, int id, Boolean value, boolean keepNull) {
    if (value == null) {
      // The zero-length header lets a reader tell a present null from a field that was never
      // written; without keepNull nothing at all is written.
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    writeHeader(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeBundle(Parcel parcel, int id, Bundle value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    // The Bundle's encoding varies in size, so its length is only known after writing and goes in
    // through the patched slot.
    int start = beginVariableData(parcel, id);
    parcel.writeBundle(value);
    finishVariableData(parcel, start);
  }

  public static void writeByte(Parcel parcel, int id, byte value) {
    writeHeader(parcel, id, 4);
    // The byte is widened to an int, so it takes 4 bytes as the header says; byte -1 is written as
    // int -1.
    parcel.writeInt(value);
  }

  public static void writeByteArray(
      Parcel parcel, int id, byte[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeByteArray(value);
    finishVariableData(parcel, start);
  }

  public static void writeByteArrayArray(
      Parcel parcel, int id, byte[][] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    // The payload is the outer count followed by each inner array in Parcel.writeByteArray's form,
    // so an empty outer array still yields a count of 0.
    int innerLength = value.length;
    parcel.writeInt(innerLength);
    for (int i = 0; i < innerLength; i++) {
      parcel.writeByteArray(value[i]);
    }
    finishVariableData(parcel, start);
  }

  public static void writeDouble(Parcel parcel, int id, double value) {
    // Doubles take 8 bytes; with id 3 the single header int is 3 | (8 << 16) = 0x00080003.
    writeHeader(parcel, id, 8);
    parcel.writeDouble(value);
  }

  public static void writeFloat(Parcel parcel, int id, float value) {
    writeHeader(parcel, id, 4);
    parcel.writeFloat(value);
  }

  public static void writeFloatObject(
      Parcel parcel, int id, Float value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    writeHeader(parcel, id, 4);
    parcel.writeFloat(value);
  }

  public static void writeIBinder(
      Parcel parcel, int id, IBinder value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    // The binder is written as a strong reference and framed like any other variable-length field.
    parcel.writeStrongBinder(value);
    finishVariableData(parcel, start);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value);
  }

  public static void writeIntArray(
      Parcel parcel, int id, int[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeIntArray(value);
    finishVariableData(parcel, start);
  }

  public static void writeLong(Parcel parcel, int id, long value) {
    writeHeader(parcel, id, 8);
    parcel.writeLong(value);
  }

  public static void writeLongObject(Parcel parcel, int id, Long value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    writeHeader(parcel, id, 8);
    parcel.writeLong(value);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int parcelableFlags, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    // The Parcelable writes itself straight into this parcel at the current position, so its byte
    // count becomes the field length when finishVariableData runs.
    value.writeToParcel(parcel, parcelableFlags);
    finishVariableData(parcel, start);
  }

  public static void writeString(
      Parcel parcel, int id, String value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeString(value);
    finishVariableData(parcel, start);
  }

  public static void writeStringArray(
      Parcel parcel, int id, String[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeStringArray(value);
    finishVariableData(parcel, start);
  }

  public static void writeStringList(
      Parcel parcel, int id, List<String> value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeStringList(value);
    finishVariableData(parcel, start);
  }

  public static <T extends Parcelable> void writeTypedArray(
      Parcel parcel, int id, T[] values, int parcelableFlags, boolean keepNull) {
    if (values == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    // One variable-length frame covers the element count and every element, so the field length
    // spans the whole array.
    int start = beginVariableData(parcel, id);
    int length = values.length;
    parcel.writeInt(length);
    for (int i = 0; i < length; i++) {
      T value = values[i];
      // A null element is written as a single 0 int, while a present one gets a 1 marker and a
      // size, see writeTypedItemWithSize.
      if (value == null) {
        parcel.writeInt(0);
      } else {
        writeTypedItemWithSize(parcel, value, parcelableFlags);
      }
    }
    finishVariableData(parcel, start);
  }

  public static <T extends Parcelable> void writeTypedList(
      Parcel parcel, int id, List<T> values, boolean keepNull) {
    if (values == null) {
      if (keepNull) {
        writeHeader(parcel, id, 0);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    int length = values.size();
    parcel.writeInt(length);
    for (int i = 0; i < length; i++) {
      T value = values.get(i);
      if (value == null) {
        parcel.writeInt(0);
      } else {
        // Items here are written with flags 0, unlike writeTypedArray, which passes on the
        // caller's parcelableFlags.
        writeTypedItemWithSize(parcel, value, 0);
      }
    }
    finishVariableData(parcel, start);
  }

  // Writes a header with a placeholder length and returns where the payload starts
  private static int beginVariableData(Parcel out, int id) {
    // The high bits all set means the real length follows in the next int, which is set to 0 here
    // and patched later by finishVariableData.
    out.writeInt((0xFFFF0000 | id));
    out.writeInt(0);
    // The returned position is just past the placeholder int, and finishVariableData relies on
    // that to find the slot at start - 4.
    return out.dataPosition();
  }

  // Writes a non-null item prefixed with its size
  private static <T extends Parcelable> void writeTypedItemWithSize(Parcel out, T value, int parcelableFlags) {
    int start = out.dataPosition();
    out.writeInt(1);
    int startItem = out.dataPosition();
    value.writeToParcel(out, parcelableFlags);
    int endItem = out.dataPosition();
    out.setDataPosition(start);
    out.writeInt(endItem - startItem);
    // Moves back to the item's end so the next element is appended after it.
    out.setDataPosition(endItem);
  }

  // Fills in the payload length left open by beginVariableData
  private static void finishVariableData(Parcel out, int start) {
    int end = out.dataPosition();
    int length = end - start;
    // With the header at 0, the placeholder at 4, start at 8 and the payload ending at 20, length
    // 12 is written at position 4.
    out.setDataPosition(start - 4);
    out.writeInt(length);
    // Without seeking back to end, the next field would overwrite the payload just after the
    // length slot.
    out.setDataPosition(end);
  }

  // Writes a field header, packing short lengths into the upper 16 bits
  private static void writeHeader(Parcel out, int id, int contentLength) {
    // Lengths of 65535 or more would clash with the all-ones marker or overflow the high 16 bits,
    // so they take the same two-int form that beginVariableData writes.
    if (contentLength >= 65535) {
      out.writeInt(0xFFFF0000 | id);
      out.writeInt(contentLength);
    } else {
      // In the short form, id 2 with length 4 packs into a single int: 2 | (4 << 16) = 0x00040002.
      out.writeInt(id | (contentLength << 16));
    }
  }
}
