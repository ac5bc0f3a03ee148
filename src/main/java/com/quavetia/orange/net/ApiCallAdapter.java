/*
 * Lets Retrofit interfaces return ApiCall<T> while the JSON is parsed as ResponseWrapper<T>. The
 * factory claims ApiCall return types, reports the wrapped type to the converter, and wraps each
 * Call so that enqueued callbacks run through a MainThreadExecutor. ICallback then unwraps the
 * envelope, so callers see T.
 */
package com.quavetia.orange.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit.Call;
import retrofit.CallAdapter;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 返回实际业务类型,可以快速的设置Callback
 */
public class ApiCallAdapter {

    /**
     * Thin wrapper over a Retrofit Call. Only enqueue goes through the executor; execute and
     * cancel act on the delegate directly.
     */
    public static class ApiCall<T> {
        private final Call<T> delegate;
        private final Executor callbackExecutor;

        public ApiCall(Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        public void enqueue(final ICallback<T> callback) {
            delegate.enqueue(new ExecutorCallback<>(callbackExecutor, callback));
        }

        public void cancel() {
            delegate.cancel();
        }

        /**
         * Clones the underlying Call but keeps the same executor. A Retrofit Call runs once, so a
         * retry needs a clone.
         */
        @Override
        public ApiCall<T> clone() {
            return new ApiCall<>(delegate.clone(), callbackExecutor);
        }
    }

    /**
     * Relays each result by posting a Runnable to callbackExecutor, so the wrapped callback runs
     * on the executor's thread instead of the thread Retrofit delivered on.
     */
    static final class ExecutorCallback<T> implements Callback<T> {
        private final Executor callbackExecutor;
        private final Callback<T> delegate;

        ExecutorCallback(Executor callbackExecutor, Callback<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void onResponse(final Response<T> response, final Retrofit retrofit) {
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onResponse(response, retrofit);
                }
            });
        }

        @Override
        public void onFailure(final Throwable t) {
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onFailure(t);
                }
            });
        }
    }

    public static class ApiCallAdapterFactory implements CallAdapter.Factory {
        private final Executor callbackExecutor = new MainThreadExecutor();
        private final Type wrapperClass;

        public ApiCallAdapterFactory(Class<?> wrapperClass) {
            this.wrapperClass = wrapperClass;
        }

        @Override
        public CallAdapter<ApiCall<?>> get(Type returnType, Annotation[] annotations,
                                           Retrofit retrofit) {
            // Returning null lets Retrofit try its other adapter factories for methods that do not
            // return ApiCall.
            if (Utils.getRawType(returnType) != ApiCall.class) {
                return null;
            }

            final Type responseType = Utils.getCallResponseType(returnType);
            return new CallAdapter<ApiCall<?>>() {
                @Override
                public Type responseType() {
                    // For ApiCall<Hotel> this yields ResponseWrapper<Hotel>, so Gson parses the
                    // envelope rather than Hotel itself. The body's runtime class is then
                    // ResponseWrapper, even though it is typed T.
                    return new WrapperType(responseType, wrapperClass);
                }

                @Override
                public <R> ApiCall adapt(Call<R> call) {
                    return new ApiCall<>(call, callbackExecutor);
                }
            };
        }
    }

    /**
     * Minimal ParameterizedType describing rawType<returnType> with no owner, built so Gson can
     * resolve the generic envelope.
     */
    private static class WrapperType implements ParameterizedType {
        private Type returnType;
        private Type rawType;

        public WrapperType(Type returnType, Type rawType) {
            this.returnType = returnType;
            this.rawType = rawType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{returnType};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return rawType;
        }
    }
}
