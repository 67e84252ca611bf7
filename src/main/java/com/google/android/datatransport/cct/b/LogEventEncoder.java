package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes one event: its times, code, source extension and the network it was logged on.
 */
public final class LogEventEncoder implements ObjectEncoder<LogEvent> {

  @Override
  public void encode(LogEvent input, ObjectEncoderContext context) throws EncodingException, IOException {
    context.add("eventTimeMs", input.getEventTimeMs());
    context.add("eventUptimeMs", input.getEventUptimeMs());
    context.add("timezoneOffsetSeconds", input.getTimezoneOffsetSeconds());
    // Null fields are omitted rather than written as null.
    if (input.getEventCode() != null)
      context.add("eventCode", input.getEventCode());
    if (input.getSourceExtension() != null)
      context.add("sourceExtension", input.getSourceExtension());
    if (input.getSourceExtensionJsonProto3() != null)
      context.add("sourceExtensionJsonProto3", input.getSourceExtensionJsonProto3());
    if (input.getNetworkConnectionInfo() != null)
      context.add("networkConnectionInfo", input.getNetworkConnectionInfo());
  }
}
