package com.almevel.mvps.internal.accessor.utils;

/**
 * 装箱工具
 */
public class BoxUtils {
    /**
     * 获取Accessor返回的值：基本类型已是其包装类（int为Integer），null仍为null
     *
     * @param value Accessor返回的值
     * @param <T>   调用者的泛型
     * @return 该值
     */
    public static <T> T getBoxValue(T value) {
        // The argument comes back unchanged. Any boxing already happened when a primitive was
        // passed as T.
        return value;
    }
}
