package com.example.myfcm.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Outgoing push request: the data payload plus the "to" target.
 */
public class RequstMassegeFirabase {


        @c_2("data")
        @a
        private DataFCM data;
        /**
         * The key "to" carries the recipient of the message.
         */
        @c_2("to")
        @a
        private String to;

        public DataFCM getData() {
            return data;
        }

        public void setData(DataFCM data) {
            this.data = data;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

}
