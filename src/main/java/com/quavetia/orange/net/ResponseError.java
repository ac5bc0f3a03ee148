/*
 * Carries a user-facing message for onFail, built either from the server's text or from a
 * Throwable.
 */
package com.quavetia.orange.net;

import java.io.IOException;

public class ResponseError extends Throwable {
    private static final String TAG = ResponseError.class.getSimpleName();
    public String msg;

    public ResponseError(String msg) {
        this.msg = msg;
    }

    /**
     * Any IOException becomes a fixed network-error message; other throwables keep getMessage(),
     * which may be null.
     */
    public ResponseError(Throwable t) {
        if (t instanceof IOException) {
            this.msg = "网络错误，请检查网络后重试";
        } else {
            this.msg = t.getMessage();
        }
    }

    public String getMsg() {
        return msg;
    }
}
