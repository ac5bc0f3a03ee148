/*
 * Holds four count strings that Gson reads from the JSON keys "1" to "4" inside the object stored
 * under list.
 */
package com.quavetia.orange.bean;

import com.google.gson.annotations.SerializedName;

public class StoreCount {
    /**
     * Numeric JSON keys cannot be Java field names, so SerializedName maps each key to a named
     * field. A key that is missing leaves its field null.
     */
    public static class Count {
        @SerializedName("1")
        public String first;
        @SerializedName("2")
        public String second;
        @SerializedName("3")
        public String third;
        @SerializedName("4")
        public String fourth;

        @Override
        public String toString() {
            return "Count{" +
                    "first='" + first + '\'' +
                    ", second='" + second + '\'' +
                    ", third='" + third + '\'' +
                    ", fourth='" + fourth + '\'' +
                    '}';
        }
    }

    public Count list;

    @Override
    public String toString() {
        return "StoreCount{" +
                "list=" + list +
                '}';
    }
}
