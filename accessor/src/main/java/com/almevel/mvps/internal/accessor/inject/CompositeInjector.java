/*
 * Fans each InjectorFactory call out to a fixed list of factories in list order, merging the names
 * and types they report into one set.
 */
package com.almevel.mvps.internal.accessor.inject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 组合注入工厂
 */
public class CompositeInjector<T> implements InjectorFactory<T> {
    private final List<InjectorFactory<T>> mInjectors;

    public CompositeInjector(List<InjectorFactory<T>> injectors) {
        // Copies the given list, so later changes to the caller's list do not alter which
        // injectors run.
        this.mInjectors = new ArrayList<>();
        mInjectors.addAll(injectors);
    }

    @Override
    public void inject(T target, Object wrapper) {
        for (InjectorFactory<T> injectorFactory : mInjectors) {
            injectorFactory.inject(target, wrapper);
        }
    }

    @Override
    public Set<String> getAllNames() {
        // A HashSet drops duplicate names reported by several injectors and keeps no order.
        Set<String> allNames = new HashSet<>();
        for (InjectorFactory<T> injectorFactory : mInjectors) {
            allNames.addAll(injectorFactory.getAllNames());
        }
        return allNames;
    }

    @Override
    public Set<Class> getAllTypes() {
        Set<Class> allTypes = new HashSet<>();
        for (InjectorFactory<T> injectorFactory : mInjectors) {
            allTypes.addAll(injectorFactory.getAllTypes());
        }
        return allTypes;
    }

    @Override
    public void reset(T target) {
        for (InjectorFactory<T> injectorFactory : mInjectors) {
            injectorFactory.reset(target);
        }
    }
}
