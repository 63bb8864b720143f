package com.almevel.mvps.internal.accessor.provider;

import com.almevel.mvps.internal.accessor.access.AccessorWrapper;

/**
 * 数据提供工厂
 */
public abstract class ProviderFactory<T> {
    /**
     * 构建AccessorWrapper
     *
     * @param accessors 接受者
     * @param access    访问者
     */
    public abstract void addToWrapper(AccessorWrapper accessors, T access);

    /**
     * 构建AccessorWrapper
     *
     * @param access 访问者
     * @return AccessorWrapper
     */
    public AccessorWrapper wrapper(T access) {
        // Each call creates a fresh wrapper, so results from separate calls never share entries.
        AccessorWrapper wrapper = new AccessorWrapper();
        addToWrapper(wrapper, access);
        return wrapper;
    }
}
