package com.google.android.datatransport.cct.b;

import java.io.IOException;

/**
 * Writes the client type by its enum name along with the nested Android client info.
 */
public final class n implements d.b.b.k.c_2<f_2> {

  @Override
  public void a(Object input, Object context) throws d.b.b.k.b_2, IOException {
    f_2 clientInfo = (f_2) input;
    d.b.b.k.d_2 objectEncoderContext = (d.b.b.k.d_2) context;
    if (clientInfo.c() != null)
      objectEncoderContext.e("clientType", clientInfo.c().name());
    if (clientInfo.b() != null)
      objectEncoderContext.e("androidClientInfo", clientInfo.b());
  }
}
