package com.example.myfcm.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Payload of a push message; each field is bound to the JSON key given in its annotation.
 */
public class DataFCM {

        @c_2("message")
        @a
        private String message;
        /**
         * The field name is capitalised to match the "OrderID" key.
         */
        @c_2("OrderID")
        @a
        private String OrderID;
        @c_2("title")
        @a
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
