package com.google.android.gms.common.internal.x;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes tagged fields: each header int has the id in its low 16 bits and the length in its high
 * 16 bits.
 */
public class SafeParcelWriter {
  public static int a(Parcel parcel) {
    // Opens an outer object. 20293 is the id passed; the returned start must go to b.
    return w(parcel, 20293);
  }

  /**
   * start must be the value from a so that the length lands in the right slot.
   */
  public static void b(Parcel parcel, int start) {
    y(parcel, start);
  }

  public static void c(Parcel parcel, int id, boolean value) {
    // Fixed-size fields give their length up front, so no backpatch is needed.
    z(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  public static void d(
      Parcel parcel, int id, Boolean value, boolean keepNull) {
    // A null value writes nothing unless keepNull is set, and then writes a zero-length header.
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    z(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  public static void e(Parcel parcel, int id, Bundle value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeBundle(value);
    y(parcel, start);
  }

  public static void f(Parcel parcel, int id, byte value) {
    z(parcel, id, 4);
    // A byte is stored widened to a full int, which is 4 bytes.
    parcel.writeInt(value);
  }

  public static void g(
      Parcel parcel, int id, byte[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeByteArray(value);
    y(parcel, start);
  }

  public static void h(
      Parcel parcel, int id, byte[][] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    int innerLength = value.length;
    // The count comes first, then each inner array; inner nulls are passed to writeByteArray.
    parcel.writeInt(innerLength);
    for (int i = 0; i < innerLength; i++) {
      parcel.writeByteArray(value[i]);
    }
    y(parcel, start);
  }

  public static void i(Parcel parcel, int id, double value) {
    z(parcel, id, 8);
    parcel.writeDouble(value);
  }

  public static void j(Parcel parcel, int id, float value) {
    z(parcel, id, 4);
    parcel.writeFloat(value);
  }

  public static void k(
      Parcel parcel, int id, Float value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    z(parcel, id, 4);
    parcel.writeFloat(value);
  }

  public static void l(
      Parcel parcel, int id, IBinder value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeStrongBinder(value);
    y(parcel, start);
  }

  public static void m(Parcel parcel, int id, int value) {
    z(parcel, id, 4);
    parcel.writeInt(value);
  }

  public static void n(
      Parcel parcel, int id, int[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeIntArray(value);
    y(parcel, start);
  }

  public static void o(Parcel parcel, int id, long value) {
    z(parcel, id, 8);
    parcel.writeLong(value);
  }

  public static void p(Parcel parcel, int id, Long value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    z(parcel, id, 8);
    parcel.writeLong(value);
  }

  public static void q(Parcel parcel, int id, Parcelable value, int parcelableFlags, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    value.writeToParcel(parcel, parcelableFlags);
    y(parcel, start);
  }

  public static void r(
      Parcel parcel, int id, String value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeString(value);
    y(parcel, start);
  }

  public static void s(
      Parcel parcel, int id, String[] value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeStringArray(value);
    y(parcel, start);
  }

  public static void t(
      Parcel parcel, int id, List<String> value, boolean keepNull) {
    if (value == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    parcel.writeStringList(value);
    y(parcel, start);
  }

  public static <T extends Parcelable> void u(
      Parcel parcel, int id, T[] values, int parcelableFlags, boolean keepNull) {
    if (values == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    int length = values.length;
    parcel.writeInt(length);
    for (int i = 0; i < length; i++) {
      T value = values[i];
      // A null element is written as a single 0 int, while a present one gets a 1 marker and a
      // size, see x.
      if (value == null) {
        parcel.writeInt(0);
      } else {
        x(parcel, value, parcelableFlags);
      }
    }
    y(parcel, start);
  }

  public static <T extends Parcelable> void v(
      Parcel parcel, int id, List<T> values, boolean keepNull) {
    if (values == null) {
      if (keepNull) {
        z(parcel, id, 0);
      }
      return;
    }
    int start = w(parcel, id);
    int length = values.size();
    parcel.writeInt(length);
    for (int i = 0; i < length; i++) {
      T value = values.get(i);
      if (value == null) {
        parcel.writeInt(0);
      } else {
        // List elements always use flags 0.
        x(parcel, value, 0);
      }
    }
    y(parcel, start);
  }

  // Writes a header with a placeholder length and returns where the payload starts
  private static int w(Parcel out, int id) {
    // The high bits all set means the real length follows in the next int, which is set to 0 here
    // and patched later by y.
    out.writeInt((0xFFFF0000 | id));
    out.writeInt(0);
    return out.dataPosition();
  }

  // Writes a non-null item prefixed with its size
  private static <T extends Parcelable> void x(Parcel out, T value, int parcelableFlags) {
    int start = out.dataPosition();
    // The 1 marks a present item, and the same slot is then overwritten with its byte size.
    out.writeInt(1);
    int startItem = out.dataPosition();
    value.writeToParcel(out, parcelableFlags);
    int endItem = out.dataPosition();
    out.setDataPosition(start);
    // E.g. startItem 100 and endItem 124 store 24.
    out.writeInt(endItem - startItem);
    out.setDataPosition(endItem);
  }

  // Fills in the payload length left open by w
  private static void y(Parcel out, int start) {
    int end = out.dataPosition();
    int length = end - start;
    // The length slot is the int just before start.
    out.setDataPosition(start - 4);
    out.writeInt(length);
    out.setDataPosition(end);
  }

  // Writes a field header, packing short lengths into the upper 16 bits
  private static void z(Parcel out, int id, int contentLength) {
    // At 65535 or above the length cannot fit in 16 bits, so a long header is used. For example,
    // length 4 and id 2 pack to 0x00040002.
    if (contentLength >= 65535) {
      out.writeInt(0xFFFF0000 | id);
      out.writeInt(contentLength);
    } else {
      out.writeInt(id | (contentLength << 16));
    }
  }
}
