/*
 * Encodes the client part of a LogRequest. The nested AndroidClientInfo is passed on through the
 * context to AndroidClientInfoEncoder.
 */
package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes the client type by its enum name along with the nested Android client info.
 */
public final class ClientInfoEncoder implements ObjectEncoder<ClientInfo> {

  @Override
  public void encode(ClientInfo clientInfo, ObjectEncoderContext objectEncoderContext) throws EncodingException, IOException {
    // name() yields the constant's declared name as a string, so renaming an enum constant changes
    // the output.
    if (clientInfo.getClientType() != null)
      objectEncoderContext.add("clientType", clientInfo.getClientType().name());
    // Only a present value is nested.
    if (clientInfo.getAndroidClientInfo() != null)
      objectEncoderContext.add("androidClientInfo", clientInfo.getAndroidClientInfo());
  }
}
