/*
 * Builds one LogRequest with device details, a client and a single event, wraps it in a
 * BatchedLogRequest and checks the exact JSON text the data encoder produces. The comparison is a
 * plain string match, so key order, nesting and the absence of fields that were never set all
 * count.
 */
package com.google.android.datatransport;

import static org.junit.Assert.assertEquals;

import com.google.android.datatransport.cct.b.AutoBatchedLogRequestEncoder;
import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.LogRequest;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The request encoders in the tree write their JSON through AutoBatchedLogRequestEncoder. */
public class CctEncodersTest {

    @Test
    public void batchedRequestIsWrittenAsNestedJsonWithoutNullFields() {
        // Only the SDK version and the model are set, so only those two keys are expected under
        // androidClientInfo.
        AndroidClientInfo device = AndroidClientInfo.builder().setSdkVersion(29).setModel("Pixel").build();
        ClientInfo client = ClientInfo.builder()
                .setClientType(ClientInfo.ClientType.ANDROID_FIREBASE).setAndroidClientInfo(device).build();
        LogRequest request = LogRequest.builder().setRequestTimeMs(1000).setRequestUptimeMs(20)
                .setClientInfo(client).setSource("app").setLogEvents(Collections.singletonList(LogEvent.protoBuilder("cart".getBytes(StandardCharsets.UTF_8))
                        .setEventTimeMs(1).setEventUptimeMs(2).setTimezoneOffsetSeconds(3).build())).build();

        // The single request sits inside the "logRequest" array; the source set as "app" is
        // written as logSourceName, and the event's bytes appear as base64 text under
        // sourceExtension.
        String json = AutoBatchedLogRequestEncoder.createDataEncoder().encode(BatchedLogRequest.create(Collections.singletonList(request)));

        assertEquals("{\"logRequest\":[{\"requestTimeMs\":1000,\"requestUptimeMs\":20,"
                + "\"clientInfo\":{\"clientType\":\"ANDROID_FIREBASE\","
                + "\"androidClientInfo\":{\"sdkVersion\":29,\"model\":\"Pixel\"}},"
                + "\"logSourceName\":\"app\",\"logEvent\":[{\"eventTimeMs\":1,\"eventUptimeMs\":2,\"timezoneOffsetSeconds\":3,"
                + "\"sourceExtension\":\"Y2FydA==\"}]}]}", json);
    }
}
