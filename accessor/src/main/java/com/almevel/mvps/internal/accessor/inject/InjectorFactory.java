package com.almevel.mvps.internal.accessor.inject;

import java.util.Set;

/**
 * 注入器工厂
 */
public interface InjectorFactory<T> {
    /**
     * 最终的注入方法
     *
     * @param view    控制View属性
     * @param wrapper 数据提供者
     */
    void inject(T view, Object wrapper);

    /**
     * 获取所有注入的名称
     *
     * @return 名称集合
     */
    Set<String> getAllNames();

    /**
     * 获取所有注入的类型
     *
     * @return 类型集合
     */
    Set<Class> getAllTypes();

    /**
     * 重置
     *
     * @param view View
     */
    void reset(T view);
}
