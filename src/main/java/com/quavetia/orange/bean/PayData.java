/*
 * Holds the payment data returned for an order: generic and Alipay payload strings, a WeChat Pay
 * parameter set, and two ids.
 */
package com.quavetia.orange.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayData {
    public String pay_data;
    public String alipay_data;
    public WXPayData wxpay_data;
    public String order_id;
    public String id;

    /**
     * This nested class implements Serializable, but the outer PayData class does not.
     */
    public static class WXPayData implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;

        /**
         * "package" is a Java keyword and cannot be a field name. SerializedName tells Gson to map
         * the JSON key "package" onto this field.
         */
        @SerializedName("package")
        public String package_pay;

        public String noncestr;
        public String timestamp;
        public String sign;
    }

    @Override
    public String toString() {
        return "PayData{" +
                "pay_data='" + pay_data + '\'' +
                ", alipay_data='" + alipay_data + '\'' +
                ", wxpay_data=" + wxpay_data +
                ", order_id='" + order_id + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
