/*
 * Finds, for an object's class and each superclass, a companion class named by appending
 * "$Injector" and creates it through its public no-arg constructor. The injectors come back
 * most-derived first, with a do-nothing injector at the end.
 */
package com.almevel.mvps.internal.accessor.inject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 构建注入器工厂
 */
public class Injectors {
    private static final InjectorFactory<Object> DEFAULT = new InjectorFactory<Object>() {
        @Override
        public void inject(Object view, Object wrapper) {
            // do nothing
        }

        @Override
        public Set<String> getAllNames() {
            return Collections.emptySet();
        }

        @Override
        public Set<Class> getAllTypes() {
            return Collections.emptySet();
        }

        @Override
        public void reset(Object view) {
            // do nothing
        }
    };

    /**
     * 构建Injector
     *
     * @param presenter presenter
     * @return 注入器集合
     */
    public static List<InjectorFactory<Object>> resolveInjectors(Object presenter) {
        List<InjectorFactory<Object>> list = new ArrayList<>();
        Class<?> clazz = presenter.getClass();
        // Example: for a presenter of class B extending A, this tries B$Injector, then A$Injector,
        // then reaches Object; classes whose loader is null, such as Object, are skipped.
        while (clazz != null) {
            try {
                String clsName = getInjectorClassName(clazz);
                if (clazz.getClassLoader() != null) {
                    Class<?> injectorClass = clazz.getClassLoader().loadClass(clsName);
                    Constructor<?> constructor = injectorClass.getConstructor();
                    list.add((InjectorFactory<Object>) constructor.newInstance());
                }

            } catch (Exception ignore) {

            }
            // Any failure to load or construct an injector is ignored and the walk continues
            // upward.
            clazz = clazz.getSuperclass();
        }
        // 末尾总是加入一个空实现的默认注入器
        list.add(DEFAULT);
        return list;
    }

    private static String getInjectorClassName(Class<?> clazz) {
        return clazz.getName() + "$Injector";
    }
}
