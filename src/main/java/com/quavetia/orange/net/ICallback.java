/*
 * Turns a Retrofit result into either onSuccess with the unwrapped data or onFail with a
 * ResponseError, refreshing the stored token along the way.
 */
package com.quavetia.orange.net;

import android.text.TextUtils;

import com.quavetia.orange.bean.BaseModel;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.util.LogUtils;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class ICallback<T> implements Callback<T> {

    @Override
    public void onResponse(final Response<T> response, final Retrofit retrofit) {
        String msg = null;
        // A non-2xx status uses the raw error body text as the message; if reading it fails, the
        // message is 未知错误.
        if (!response.isSuccess()) {
            try {
                msg = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                msg = "未知错误";
            }
        } else {
            if (response.body() == null) {
                msg = "解析错误";
            } else {
                LogUtils.d("Retrofit", response.body().toString());
                // Bodies produced through ApiCall are ResponseWrapper at runtime despite their
                // type T, so they are unwrapped here. Code 0 means success, and any other code
                // reports the wrapper's message. Other bodies pass straight to onSuccess.
                if (response.body().getClass() == ResponseWrapper.class) {
                    ResponseWrapper<T> body = (ResponseWrapper<T>) response.body();
                    if (body.code == 0) {
                        if (body.getData() instanceof BaseModel) {
                            BaseModel model = (BaseModel) body.getData();
                            // A non-empty token in the data replaces the stored one; LoginModel
                            // writes it only when a user is logged in and the value has changed.
                            if (!TextUtils.isEmpty(model.getTokenValue())) {
                                LoginModel.getInstance().updateToken(model.getTokenValue());
                            }
                        }
                        onSuccess(body.getData());
                        return;
                    } else {
                        msg = body.getMsg();
                    }
                } else {
                    onSuccess(response.body());
                    return;
                }
            }
        }
        LogUtils.d("Retrofit", msg);
        onFail(new ResponseError(msg));
    }

    @Override
    public void onFailure(Throwable t) {
        onFail(new ResponseError(t));
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(ResponseError error);
}
