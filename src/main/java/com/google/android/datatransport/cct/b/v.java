package com.google.android.datatransport.cct.b;

import java.io.IOException;

/**
 * Enum fields are written by name, and null fields are skipped.
 */
public final class v implements d.b.b.k.c_2<j_2> {

  @Override
  public void a(Object input, Object context) throws d.b.b.k.b_2, IOException {
    j_2 networkConnectionInfo = (j_2) input;
    d.b.b.k.d_2 objectEncoderContext = (d.b.b.k.d_2) context;
    if (networkConnectionInfo.b() != null)
      objectEncoderContext.e("mobileSubtype", networkConnectionInfo.b().name());
    if (networkConnectionInfo.c() != null)
      objectEncoderContext.e("networkType", networkConnectionInfo.c().name());
  }
}
