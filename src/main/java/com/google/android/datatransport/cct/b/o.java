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

/**
 * Pairs each request model class with its encoder.
 */
public class o {
  // Registers an encoder for each request type
  public static DataEncoder a() {
      JsonDataEncoderBuilder config = new JsonDataEncoderBuilder();
      config.registerEncoder(BatchedLogRequest.class, new l_2());
      config.registerEncoder(LogRequest.class, new s());
      config.registerEncoder(ClientInfo.class, new n());
      config.registerEncoder(LogEvent.class, new q());
      config.registerEncoder(AndroidClientInfo.class, new c_2());
      config.registerEncoder(NetworkConnectionInfo.class, new v());
      // The model classes are abstract and their instances are generated subclasses, which the
      // lookup by exact class misses: those are encoded by their superclass's encoder.
      config.registerFallbackEncoder((value, context) -> {
          if (value instanceof BatchedLogRequest) new l_2().encode((BatchedLogRequest) value, context);
          else if (value instanceof LogRequest) new s().encode((LogRequest) value, context);
          else if (value instanceof ClientInfo) new n().encode((ClientInfo) value, context);
          else if (value instanceof LogEvent) new q().encode((LogEvent) value, context);
          else if (value instanceof AndroidClientInfo) new c_2().encode((AndroidClientInfo) value, context);
          else if (value instanceof NetworkConnectionInfo) new v().encode((NetworkConnectionInfo) value, context);
          // An instance of no registered class has no encoder.
          else throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      });
      return config.build();
  }
}
