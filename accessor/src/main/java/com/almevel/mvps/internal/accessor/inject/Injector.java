package com.almevel.mvps.internal.accessor.inject;

/**
 * 注入器
 */
public interface Injector {
    /**
     * 注入
     *
     * @param providers 数据提供者
     */
    void inject(Object... providers);

    /**
     * 重置
     */
    void reset();

    /**
     * 是否可用
     *
     * @return true 可用
     */
    boolean isAvailable();
}
