/*
 * Builds the single Retrofit and its OkHttpClient, and rewrites every outgoing request through an
 * application interceptor. The common fields ver, os, macid and token are written first, the
 * request's own form body is appended after them, and the result replaces the body as a POST.
 * Responses are logged and converted with Gson into the envelope type given to
 * ApiCallAdapterFactory. The token is read from LoginModel on each request, so a changed token
 * applies from the next call.
 */
package com.quavetia.orange.net;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.quavetia.orange.AppInfo;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.util.LogUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okio.Buffer;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Holds one lazily built Retrofit shared by all services. Creation is not synchronized. The system
 * property orange.base_url points it at another server.
 */
public abstract class BaseService {
    private static Retrofit retrofit;
    /**
     * Form media type, used both to recognise form bodies worth merging and as the type of every
     * rebuilt body.
     */
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    protected static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = initRetrofit();
        }
        return retrofit;
    }

    private static Retrofit initRetrofit() {
        OkHttpClient client = new OkHttpClient();
        // Stetho is a network interceptor, so it runs after the application interceptor below and
        // sees the rewritten request.
        client.networkInterceptors().add(new StethoInterceptor());
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                LogUtils.i("Retrofit", original.urlString());

                Request request = addCommonParams(original);
                Response response = chain.proceed(request);
                LogUtils.i("Retrofit", response.toString());
                return response;
            }
        });

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("orange.base_url", "https://api.service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ApiCallAdapter.ApiCallAdapterFactory(ResponseWrapper.class))
                .client(client)
                .build();
    }

    /**
     * Only bodies of known length with exactly the form media type are merged; with anything else,
     * including no body, only the common fields remain. Example: a logged-out user posting page=2
     * yields ver=…&os=android&macid=…&token=&page=2.
     */
    private static Request addCommonParams(Request original) {
        User user = LoginModel.getInstance().getUser();
        ParamsBuilder params = new ParamsBuilder()
                .add("ver", AppInfo.appVersion)
                .add("os", "android")
                .add("macid", AppInfo.deviceId)
                .add("token", user == null ? "" : user.token);

        RequestBody body = original.body();
        if (body != null) {
            try {
                if (body.contentLength() != -1 && CONTENT_TYPE.equals(body.contentType())) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    // writeTo copies the body into the Buffer, and merge appends those bytes after
                    // the common fields. An IOException here is printed, and the request goes on
                    // with the common fields alone.
                    params.merge(buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return original.newBuilder()
                .post(params.build())
                .build();
    }

    /**
     * Builds a form body; keys and values are URL-encoded, so a value containing & or = stays one
     * field.
     */
    public static class ParamsBuilder {
        Buffer content = new Buffer();
        private final String CHAR_SET = "UTF-8";

        /**
         * Appends key=value, with a leading & once something has been written. Keys and values
         * pass through URLEncoder, so a space becomes + and & becomes %26.
         */
        public ParamsBuilder add(String key, String value) {
            if (content.size() > 0) {
                writeUtf8("&");
            }
            try {
                writeUtf8(URLEncoder.encode(key, CHAR_SET));
                writeUtf8("=");
                writeUtf8(URLEncoder.encode(value, CHAR_SET));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return this;
        }

        private void writeUtf8(String text) {
            try {
                content.write(text.getBytes(CHAR_SET));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves the already-encoded bytes of buffer onto the end, leaving buffer empty. Nothing is
         * re-encoded, so the merged content must already be form-encoded.
         */
        public ParamsBuilder merge(Buffer buffer) {
            if (content.size() > 0) {
                writeUtf8("&");
            }
            content.write(buffer, buffer.size());
            return this;
        }

        /**
         * snapshot() copies the bytes, so building does not consume the builder's content.
         */
        public RequestBody build() {
            return RequestBody.create(CONTENT_TYPE, content.snapshot());
        }
    }
}
