/*
 * Stores accessors in two independent registries, one keyed by name and one by class, and reads or
 * writes values through them. Registration via put or deepCopy goes through checkDuplicate, which
 * rejects a re-registration only when its accessor has the same class and currently returns the
 * identical object; any other clash silently replaces the earlier accessor. fetch and set look up
 * a single registry by key and return null, or do nothing, when the key is absent.
 */
package com.almevel.mvps.internal.accessor.access;

import com.almevel.mvps.internal.accessor.utils.BoxUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Accessor的包装类，并提供根据名称或者类型来获取AccessorWrapper中某个数据的方法
 */
public class AccessorWrapper {
    private final Map<String, Accessor<?>> mIdsAccessorMap;

    private final Map<Class<?>, Accessor<?>> mTypeAccessorMap;

    public AccessorWrapper() {
        this.mIdsAccessorMap = new HashMap<>();
        this.mTypeAccessorMap = new HashMap<>();
    }

    /**
     * 添加到包装类
     *
     * @param key      名称
     * @param accessor Accessor
     */
    public void put(String key, Accessor<?> accessor) {
        // Example: put("user", a) then put("user", b) throws if a and b are the same Accessor
        // class and both get() calls return the same reference; if they return different objects,
        // b replaces a.
        checkDuplicate(key, accessor);
        mIdsAccessorMap.put(key, accessor);
    }

    /**
     * 添加到包装类
     *
     * @param cls      类型
     * @param accessor Accessor
     */
    public void put(Class<?> cls, Accessor<?> accessor) {
        checkDuplicate(cls, accessor);
        mTypeAccessorMap.put(cls, accessor);
    }

    /**
     * 深度复制
     *
     * @param accessors 来源
     */
    public void deepCopy(AccessorWrapper accessors) {
        // All shared keys are checked before either putAll, so a throw leaves this wrapper
        // untouched; the accessor objects themselves are copied by reference, so both wrappers
        // then read and write through the same accessors.
        checkDuplicate(accessors);
        mIdsAccessorMap.putAll(accessors.mIdsAccessorMap);
        mTypeAccessorMap.putAll(accessors.mTypeAccessorMap);
    }

    /**
     * 是否有该名称
     */
    public boolean have(String id) {
        return mIdsAccessorMap.containsKey(id);
    }

    /**
     * 是否有该类型
     */
    public boolean have(Class cls) {
        return mTypeAccessorMap.containsKey(cls);
    }

    /**
     * 更新某个值
     *
     * @param id  名称
     * @param obj 新值
     * @param <T> 泛型
     */
    public <T> void set(String id, T obj) {
        // A name with no accessor makes this a silent no-op rather than adding an entry.
        Accessor<T> accessor = (Accessor<T>) mIdsAccessorMap.get(id);
        if (accessor != null) {
            accessor.set(obj);
        }
    }

    /**
     * 更新某个值
     *
     * @param cls 类型
     * @param obj 新值
     * @param <T> 泛型
     */
    public <T> void set(Class cls, T obj) {
        Accessor<T> accessor = (Accessor<T>) mTypeAccessorMap.get(cls);
        if (accessor != null) {
            accessor.set(obj);
        }
    }

    /**
     * 获取某个值
     *
     * @param id  名称
     * @param <T> 泛型
     */
    public <T> T fetch(String id) {
        Accessor<T> accessor = (Accessor<T>) mIdsAccessorMap.get(id);
        // Returns null both when the name is absent and when the stored value is null; use have to
        // tell them apart. The raw value is passed through BoxUtils.getBoxValue before it is
        // returned.
        return accessor == null ? null :
                BoxUtils.getBoxValue(accessor.get());
    }

    /**
     * 获取某个值
     *
     * @param cls 类型
     * @param <T> 泛型
     */
    public <T> T fetch(Class cls) {
        Accessor<T> accessor = (Accessor<T>) mTypeAccessorMap.get(cls);
        return accessor == null ? null :
                BoxUtils.getBoxValue(accessor.get());
    }

    /**
     * 获取所有的名称
     */
    public Set<String> allNames() {
        // Returns the map's live key view, so it reflects later put or clear calls.
        return mIdsAccessorMap.keySet();
    }

    /**
     * 获取所有类型
     */
    public Set<Class<?>> allTypes() {
        return mTypeAccessorMap.keySet();
    }

    /**
     * 清空
     */
    public void clear() {
        mIdsAccessorMap.clear();
        mTypeAccessorMap.clear();
    }

    /**
     * Collects non-null values from both registries into one HashSet, so a value registered under
     * both a name and a class appears once.
     */
    public Set<Object> allValues() {
        Set<Object> allFields = new HashSet<>();
        if (!mIdsAccessorMap.isEmpty()) {
            for (Accessor accessor : mIdsAccessorMap.values()) {
                if (accessor.get() != null) {
                    allFields.add(accessor.get());
                }
            }
        }
        if (!mTypeAccessorMap.isEmpty()) {
            for (Accessor accessor : mTypeAccessorMap.values()) {
                if (accessor.get() != null) {
                    allFields.add(accessor.get());
                }
            }
        }
        return allFields;
    }

    private void checkDuplicate(AccessorWrapper accessorWrapper) {
        Set<String> currentKeys = new HashSet<>(mIdsAccessorMap.keySet());
        currentKeys.retainAll(accessorWrapper.mIdsAccessorMap.keySet());
        if (!currentKeys.isEmpty()) {
            for (String key : currentKeys) {
                checkDuplicate(key, accessorWrapper.mIdsAccessorMap.get(key));
            }
        }
        Set<Class<?>> currentClasses = new HashSet<>(mTypeAccessorMap.keySet());
        currentClasses.retainAll(accessorWrapper.mTypeAccessorMap.keySet());
        if (!currentClasses.isEmpty()) {
            for (Class<?> cls : currentClasses) {
                checkDuplicate(cls, accessorWrapper.mTypeAccessorMap.get(cls));
            }
        }

    }

    private void checkDuplicate(String key, Accessor<?> accessor) {
        if (mIdsAccessorMap.containsKey(key) && isSameAccessor(accessor, mIdsAccessorMap.get(key))) {
            throw new IllegalStateException("duplicate key " + key + " and same Accessor");
        }
    }

    private void checkDuplicate(Class<?> key, Accessor<?> accessor) {
        if (mTypeAccessorMap.containsKey(key) && isSameAccessor(accessor, mTypeAccessorMap.get(key))) {
            throw new IllegalStateException("duplicate key " + key + " and same Accessor");
        }
    }

    /**
     * Compares the current values by identity (==), not equals; a null existing accessor never
     * counts as the same.
     */
    private static boolean isSameAccessor(Accessor<?> from, Accessor<?> to) {
        return to != null && from.getClass() == to.getClass() && from.get() == to.get();
    }


    @Override
    public String toString() {
        return "AccessorWrapper{" +
                "mIdsAccessorMap=" + mIdsAccessorMap +
                ", mTypeAccessorMap=" + mTypeAccessorMap +
                '}';
    }
}
