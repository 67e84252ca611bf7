/*
 * Encodes the network part of a LogEvent, which LogEventEncoder adds as networkConnectionInfo.
 * Both values come out as strings, not numbers, so the output has zero, one or two fields.
 */
package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Enum fields are written by name, and null fields are skipped.
 */
public final class NetworkConnectionInfoEncoder implements ObjectEncoder<NetworkConnectionInfo> {

  @Override
  public void encode(NetworkConnectionInfo networkConnectionInfo, ObjectEncoderContext objectEncoderContext) throws EncodingException, IOException {
    // The subtype is written first, before networkType.
    if (networkConnectionInfo.getMobileSubtype() != null)
      objectEncoderContext.add("mobileSubtype", networkConnectionInfo.getMobileSubtype().name());
    // The enum's declared name is written, so renaming a constant changes what is sent.
    if (networkConnectionInfo.getNetworkType() != null)
      objectEncoderContext.add("networkType", networkConnectionInfo.getNetworkType().name());
  }
}
