package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes one request: its times, the client info, the log source and its events.
 */
public final class LogRequestEncoder implements ObjectEncoder<LogRequest> {

  @Override
  public void encode(LogRequest input, ObjectEncoderContext context) throws EncodingException, IOException {
    context.add("requestTimeMs", input.getRequestTimeMs());
    context.add("requestUptimeMs", input.getRequestUptimeMs());
    // Null fields are omitted rather than written as null.
    if (input.getClientInfo() != null)
      context.add("clientInfo", input.getClientInfo());
    if (input.getLogSource() != null)
      context.add("logSource", input.getLogSource());
    if (input.getLogSourceName() != null)
      context.add("logSourceName", input.getLogSourceName());
    if (input.getLogEvents() != null)
      context.add("logEvent", input.getLogEvents());
    if (input.getQosTier() != null)
      context.add("qosTier", input.getQosTier().name());
  }
}
