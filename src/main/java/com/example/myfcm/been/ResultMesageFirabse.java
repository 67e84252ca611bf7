package com.example.myfcm.been;

/**
 * Reply of the push-message send (ApiClientFirebase). PaymentActivity sends and ignores the reply,
 * so no field of it is read.
 */
public class ResultMesageFirabse {
}
