package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.DataEncoder;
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
      // An instance encountered here with no registered class has no encoder.
      return config.build();
  }
}
