/*
 * Generic holder for each decoded reply: T is the payload type of data, while code and msg carry
 * the server's status and its text.
 */
package com.quavetia.orange.net;

/**
 * The envelope of every answer: {"code":0,"msg":"","data":{...}}. Code 0 means success.
 */
public class ResponseWrapper<T> {
    public int code;
    public String msg;
    public T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseWrapper{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
