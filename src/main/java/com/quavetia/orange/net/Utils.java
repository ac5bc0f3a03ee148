/*
 * Reduces reflective types to what the call adapter needs: the raw class of a type, and the T of
 * an ApiCall<T> return type.
 */
package com.quavetia.orange.net;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type helpers for ApiCallAdapter; Retrofit's own are not public.
 */
final class Utils {

    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A generic array such as T[] becomes the array class of its component's raw type,
            // here Object[], by making an empty array and taking its class.
            return java.lang.reflect.Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // A wildcard such as ? extends Number uses its first upper bound, Number; for a plain
            // ? that bound is Object.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }

    /**
     * The T of ApiCall&lt;T&gt;.
     */
    static Type getCallResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiCall return type must be parameterized as ApiCall<Foo>");
        }
        Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        // ApiCall<? extends Foo> yields Foo, so callers get a concrete type rather than the
        // wildcard.
        if (responseType instanceof WildcardType) {
            return ((WildcardType) responseType).getUpperBounds()[0];
        }
        return responseType;
    }
}
