/*
 * Binds one presenter to the injectors resolved for its class hierarchy. It turns the inject
 * arguments into an AccessorWrapper and passes it to all those injectors, tracking whether an
 * injection is in effect until reset.
 */
package com.almevel.mvps.internal.accessor.inject;

import com.almevel.mvps.internal.accessor.access.AccessorFactory;
import com.almevel.mvps.internal.accessor.access.AccessorWrapper;

/**
 * 注入的拓展实现类
 */
public class InjectorExtension implements Injector {
    private final Object mPresenter;
    private final CompositeInjector<Object> mCompositeInjector;
    private boolean mHasInjected;

    public InjectorExtension(Object presenter) {
        this.mPresenter = presenter;
        mCompositeInjector = new CompositeInjector<>(Injectors.resolveInjectors(presenter));
    }

    public AccessorWrapper buildAccessors(Object... objects) {
        AccessorWrapper accessors = new AccessorWrapper();
        if (objects != null && objects.length > 0) {
            // A lone AccessorWrapper is copied into a fresh one. With several arguments, each
            // object goes through AccessorFactory, and a key clash between them throws out of
            // inject.
            if (objects.length == 1 && objects[0] instanceof AccessorWrapper) {
                accessors.deepCopy((AccessorWrapper) objects[0]);
            } else {
                for (Object object : objects) {
                    AccessorFactory.buildFactory(object).addToWrapper(accessors, object);
                }
            }
        }
        return accessors;
    }

    private void injectInternal(AccessorWrapper accessors) {
        System.out.println("injectInternal " + accessors);
        mCompositeInjector.inject(mPresenter, accessors);
        mHasInjected = true;
    }

    @Override
    public void inject(Object... objects) {
        injectInternal(buildAccessors(objects));
    }

    @Override
    public void reset() {
        mCompositeInjector.reset(mPresenter);
        mHasInjected = false;
    }

    @Override
    public boolean isAvailable() {
        // False after inject until reset; inject itself does not consult it.
        return !mHasInjected;
    }
}
