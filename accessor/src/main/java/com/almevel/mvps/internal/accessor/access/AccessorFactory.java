/*
 * Turns arbitrary objects into AccessorWrapper entries. A Map contributes one name-keyed accessor
 * per entry, a class with a companion "$Provider" class hands the work to that provider, and any
 * other object is stored under its own runtime class. buildFactory picks the strategy and the
 * chosen ProviderFactory fills the wrapper; wrapper is the shortcut for the class-keyed fallback.
 */
package com.almevel.mvps.internal.accessor.access;

import com.almevel.mvps.internal.accessor.provider.ProviderFactory;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 不同类型生产不同Accessor
 */
public class AccessorFactory {
    /**
     * Fallback strategy: the object can then be found only by its exact runtime class, e.g.
     * fetch(String.class) for a String, not by a superclass or interface.
     */
    private static final ProviderFactory<Object> DEFAULT = new ProviderFactory<Object>() {
        @Override
        public void addToWrapper(AccessorWrapper accessors, final Object target) {
            accessors.put(target.getClass(), new SelfAccessor(target));
        }
    };
    private static final ProviderFactory<Map<String, Object>> MAP = new ProviderFactory<Map<String, Object>>() {
        @Override
        public void addToWrapper(AccessorWrapper accessors, final Map<String, Object> target) {
            for (final Map.Entry<String, Object> entry : target.entrySet()) {
                // get reads the entry captured during iteration; set writes back into the source
                // map under the same key, so updates reach the caller's map.
                accessors.put(entry.getKey(), new Accessor<Object>() {
                    @Override
                    public Object get() {
                        return entry.getValue();
                    }

                    @Override
                    public void set(Object value) {
                        target.put(entry.getKey(), value);
                    }
                });
            }
        }
    };

    /**
     * 获取Object的包装类，如果是AccessorWrapper会直接返回
     *
     * @param obj 对象
     * @return 包装类
     */
    public static AccessorWrapper wrapper(Object obj) {
        if (obj instanceof AccessorWrapper) {
            return (AccessorWrapper) obj;
        }
        return DEFAULT.wrapper(obj);
    }

    /**
     * 构建数据提供者
     *
     * @param provider 数据提供者
     * @return 当前上下文的数据提供者
     */
    public static ProviderFactory buildFactory(Object provider) {
        if (Map.class.isAssignableFrom(provider.getClass())) {
            return MAP;
        }
        // For an object of class com.x.Foo this looks for com.x.Foo$Provider, which needs a public
        // no-arg constructor; a missing class or constructor, or any failure creating it, falls
        // back to DEFAULT.
        String providerClsName = getProviderClassName(provider);
        System.out.println(providerClsName);
        try {
            Class<?> cls = Class.forName(providerClsName);
            Constructor<?> constructor = cls.getConstructor();
            return (ProviderFactory) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT;
        }
    }

    private static String getProviderClassName(Object obj) {
        return obj.getClass().getName() + "$Provider";
    }

    /**
     * Holds its own reference: set replaces what get returns here but does not change the object
     * originally wrapped.
     */
    private static class SelfAccessor implements Accessor<Object> {
        private Object mValue;

        SelfAccessor(Object value) {
            this.mValue = value;
        }

        @Override
        public Object get() {
            return mValue;
        }

        @Override
        public void set(Object value) {
            mValue = value;
        }
    }
}
