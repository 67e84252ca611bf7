/*
 * Starts encoding at the top level: the batch's list is handed to the context, which encodes each
 * LogRequest in it through LogRequestEncoder.
 */
package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes the request's entries under the single field "logRequest".
 */
public final class BatchedLogRequestEncoder implements ObjectEncoder<BatchedLogRequest> {

  @Override
  public void encode(BatchedLogRequest logRequest, ObjectEncoderContext objectEncoderContext) throws EncodingException, IOException {
    // No null check guards this list, so whatever getLogRequests returns is passed on as it is.
    objectEncoderContext.add("logRequest", logRequest.getLogRequests());
  }
}
