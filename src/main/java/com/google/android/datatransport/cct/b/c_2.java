package com.google.android.datatransport.cct.b;

import java.io.IOException;

/**
 * Encodes device details under fixed JSON-style field names.
 */
public final class c_2 implements d.b.b.k.c_2<d_2> {

  @Override
  public void a(Object input, Object context) throws d.b.b.k.b_2, IOException {
    d_2 androidClientInfo = (d_2) input;
    d.b.b.k.d_2 objectEncoderContext = (d.b.b.k.d_2) context;
    // Integer.MIN_VALUE marks an unset SDK version, and that field is then left out.
    if (androidClientInfo.i() != Integer.MIN_VALUE)
      objectEncoderContext.b("sdkVersion", androidClientInfo.i());
    // Null string fields are omitted rather than written as null.
    if (androidClientInfo.f() != null)
      objectEncoderContext.e("model", androidClientInfo.f());
    if (androidClientInfo.d() != null)
      objectEncoderContext.e("hardware", androidClientInfo.d());
    if (androidClientInfo.b() != null)
      objectEncoderContext.e("device", androidClientInfo.b());
    if (androidClientInfo.h() != null)
      objectEncoderContext.e("product", androidClientInfo.h());
    if (androidClientInfo.g() != null)
      objectEncoderContext.e("osBuild", androidClientInfo.g());
    if (androidClientInfo.e() != null)
      objectEncoderContext.e("manufacturer", androidClientInfo.e());
    if (androidClientInfo.c() != null)
      objectEncoderContext.e("fingerprint", androidClientInfo.c());
  }
}
