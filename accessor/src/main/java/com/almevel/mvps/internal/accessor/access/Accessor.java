package com.almevel.mvps.internal.accessor.access;

/**
 * 统一的Getter和Setter
 *
 * @param <T> 具体类型
 */
public interface Accessor<T> {
    /**
     * 获取某个数据
     *
     * @return 值
     */
    T get();

    /**
     * 设置某个数据
     *
     * @param value 值
     */
    void set(T value);
}
