/*
 * Pairs a DataFCM payload with a target string, which Gson writes under the keys "data" and "to",
 * so the payload nests as a JSON object inside "data".
 */
package com.example.myfcm.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequstMassegeFirabase {


        @SerializedName("data")
        @Expose
        private DataFCM data;
        @SerializedName("to")
        @Expose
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
