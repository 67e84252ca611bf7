/*
 * Holds the three string fields of a notification payload, bound by Gson to the JSON keys
 * "message", "OrderID" and "title". @Expose keeps each field even when Gson is built to skip
 * fields that lack that annotation.
 */
package com.example.myfcm.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataFCM {

        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The JSON key keeps the capitalized "OrderID" spelling, so renaming it changes the
         * payload shape.
         */
        @SerializedName("OrderID")
        @Expose
        private String OrderID;
        @SerializedName("title")
        @Expose
        private String title;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

}
