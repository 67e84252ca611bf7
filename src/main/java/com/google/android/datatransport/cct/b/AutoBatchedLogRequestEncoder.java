/*
 * Builds the JSON encoder for batched log requests. Six model classes each get their own object
 * encoder. A fallback sends any value whose exact class was not registered to the encoder of the
 * first model type it is an instance of. Nested values, such as a request's clientInfo and
 * logEvent or an event's networkConnectionInfo, are written through the context, which looks up
 * their encoders in this same configuration.
 */
package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public class AutoBatchedLogRequestEncoder {
  // Registers an encoder for each request type
  public static DataEncoder createDataEncoder() {
      JsonDataEncoderBuilder config = new JsonDataEncoderBuilder();
      config.registerEncoder(BatchedLogRequest.class, new BatchedLogRequestEncoder());
      config.registerEncoder(LogRequest.class, new LogRequestEncoder());
      config.registerEncoder(ClientInfo.class, new ClientInfoEncoder());
      config.registerEncoder(LogEvent.class, new LogEventEncoder());
      config.registerEncoder(AndroidClientInfo.class, new AndroidClientInfoEncoder());
      config.registerEncoder(NetworkConnectionInfo.class, new NetworkConnectionInfoEncoder());
      // The model classes are abstract and their instances are generated subclasses, which the
      // lookup by exact class misses: those are encoded by their superclass's encoder.
      config.registerFallbackEncoder((value, context) -> {
          // The shown encoders keep no fields, so a new instance made per value writes the same
          // output as a registered one.
          if (value instanceof BatchedLogRequest) new BatchedLogRequestEncoder().encode((BatchedLogRequest) value, context);
          else if (value instanceof LogRequest) new LogRequestEncoder().encode((LogRequest) value, context);
          else if (value instanceof ClientInfo) new ClientInfoEncoder().encode((ClientInfo) value, context);
          else if (value instanceof LogEvent) new LogEventEncoder().encode((LogEvent) value, context);
          else if (value instanceof AndroidClientInfo) new AndroidClientInfoEncoder().encode((AndroidClientInfo) value, context);
          else if (value instanceof NetworkConnectionInfo) new NetworkConnectionInfoEncoder().encode((NetworkConnectionInfo) value, context);
          // An instance of no registered class has no encoder.
          else throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      });
      // Each call starts from a new builder, so every caller gets its own encoder with the same
      // registrations.
      return config.build();
  }
}
