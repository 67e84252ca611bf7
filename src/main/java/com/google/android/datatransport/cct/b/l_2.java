package com.google.android.datatransport.cct.b;

import java.io.IOException;

/**
 * Writes the request's entries under the single field "logRequest".
 */
public final class l_2 implements d.b.b.k.c_2<e_2> {

  @Override
  public void a(Object input, Object context) throws d.b.b.k.b_2, IOException {
    e_2 logRequest = (e_2) input;
    d.b.b.k.d_2 objectEncoderContext = (d.b.b.k.d_2) context;
    objectEncoderContext.e("logRequest", logRequest.b());
  }
}
