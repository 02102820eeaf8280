package com.dorrivik.base_libs.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model named by a screen's type arguments, e.g. for
 * {@code OfldFragment extends BaseFragment<OfldPresenter, OfldModel>} index 0 gives a new
 * OfldPresenter. A raw subclass has no type arguments and gets null.
 */
public class TUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        // Only the direct superclass is read. A subclass of a concrete screen gets null.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // The type needs an accessible no-argument constructor. Otherwise the reflection error
            // is rethrown unchecked.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
