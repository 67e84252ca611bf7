/*
 * Turns an AndroidClientInfo into named fields on the encoder context, writing the SDK version and
 * seven string fields, each only when it holds a value. AutoBatchedLogRequestEncoder registers it,
 * and ClientInfoEncoder reaches it by adding the nested androidClientInfo, which the context hands
 * back to the registered encoder.
 */
package com.google.android.datatransport.cct.b;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes device details under fixed JSON-style field names.
 */
public final class AndroidClientInfoEncoder implements ObjectEncoder<AndroidClientInfo> {

  /**
   * Fields are written in the order of the checks, so an object with every value set gives
   * sdkVersion first and fingerprint last, and one with nothing set gives no fields at all.
   */
  @Override
  public void encode(AndroidClientInfo androidClientInfo, ObjectEncoderContext objectEncoderContext) throws EncodingException, IOException {
    // Integer.MIN_VALUE marks an unset SDK version, and that field is then left out.
    if (androidClientInfo.getSdkVersion() != Integer.MIN_VALUE)
      objectEncoderContext.add("sdkVersion", androidClientInfo.getSdkVersion());
    // Null string fields are omitted rather than written as null.
    if (androidClientInfo.getModel() != null)
      objectEncoderContext.add("model", androidClientInfo.getModel());
    if (androidClientInfo.getHardware() != null)
      objectEncoderContext.add("hardware", androidClientInfo.getHardware());
    if (androidClientInfo.getDevice() != null)
      objectEncoderContext.add("device", androidClientInfo.getDevice());
    if (androidClientInfo.getProduct() != null)
      objectEncoderContext.add("product", androidClientInfo.getProduct());
    if (androidClientInfo.getOsBuild() != null)
      objectEncoderContext.add("osBuild", androidClientInfo.getOsBuild());
    if (androidClientInfo.getManufacturer() != null)
      objectEncoderContext.add("manufacturer", androidClientInfo.getManufacturer());
    // Fingerprint is the last field checked, so a field added below it will appear after
    // fingerprint in the output.
    if (androidClientInfo.getFingerprint() != null)
      objectEncoderContext.add("fingerprint", androidClientInfo.getFingerprint());
  }
}
