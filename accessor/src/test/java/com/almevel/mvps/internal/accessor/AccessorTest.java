/*
 * Tests that exercise the accessor layer through InjectorExtension.buildAccessors and
 * AccessorFactory.wrapper, checking lookup by name and by type, write-through to a backing Map,
 * duplicate handling, deepCopy on a clash, and wrapper reuse. Each test builds its own accessors
 * from fresh objects, so the tests share no state beyond the injector field.
 */
package com.almevel.mvps.internal.accessor;

import com.almevel.mvps.internal.accessor.access.AccessorFactory;
import com.almevel.mvps.internal.accessor.access.AccessorWrapper;
import com.almevel.mvps.internal.accessor.inject.InjectorExtension;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AccessorTest {
    /**
     * The injector's target is a bare Object, because these tests only call buildAccessors and
     * never inject into fields.
     */
    private final InjectorExtension mInjector = new InjectorExtension(new Object());

    @Test
    public void registryByNameFromMapAndByTypeFromPlainObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "a");
        map.put("empty", null);
        // Map keys register as name accessors, while the Integer 1 and the String "a" register
        // under their classes.
        AccessorWrapper accessors = mInjector.buildAccessors(map, 1, "a");
        assertTrue(accessors.have("name") && accessors.have(Integer.class) && accessors.have(String.class));
        assertFalse(accessors.have("unknown") || accessors.have(Long.class));
        assertEquals(Integer.valueOf(1), accessors.fetch(Integer.class));
        // allValues is compared as a set, so the "a" reached through the map key and the "a"
        // reached through the String type count once.
        assertEquals(new HashSet<Object>(Arrays.asList("a", 1)), accessors.allValues());

        accessors.set("name", "b");
        // Setting a name that was never registered changes nothing, as the null fetch below shows.
        accessors.set("unknown", "c");
        // The write goes through to the backing map, not to a copy.
        assertEquals("b", map.get("name"));
        assertEquals("b", accessors.fetch("name"));
        assertNull(accessors.fetch("unknown"));
    }

    @Test
    public void duplicateWithSameValueThrowsAndAnotherValueReplaces() {
        Map<String, Object> map = Collections.singletonMap("key", new Object());
        try {
            // Passing the same map instance twice makes two accessors of one class over one value,
            // which must throw.
            mInjector.buildAccessors(map, map);
            fail();
        } catch (IllegalStateException expected) {
            // same accessor class, same value instance
        }
        // A different map carrying the same key is accepted, and the later "other" wins.
        assertEquals("other", mInjector.buildAccessors(map, Collections.singletonMap("key", "other")).fetch("key"));
    }

    @Test
    public void deepCopyWithClashThrowsAndLeavesTargetUnchanged() {
        Object value = new Object();
        AccessorWrapper source = mInjector.buildAccessors(Collections.singletonMap("new", "n"), value);
        AccessorWrapper target = AccessorFactory.wrapper(value);
        try {
            target.deepCopy(source);
            fail();
        } catch (IllegalStateException expected) {
            // both hold the value under its class
        }
        // The clash on the shared value aborts the whole copy, so "new" is not added first.
        assertFalse(target.have("new"));
    }

    @Test
    public void singleWrapperIsCopiedAndFactoryWrapsObjects() {
        Object provider = new Object();
        AccessorWrapper wrapper = AccessorFactory.wrapper(provider);
        assertSame(provider, wrapper.fetch(Object.class));
        // Wrapping an existing wrapper returns that same instance.
        assertSame(wrapper, AccessorFactory.wrapper(wrapper));
        // A lone wrapper argument is still copied into a fresh wrapper.
        AccessorWrapper copy = mInjector.buildAccessors(wrapper);
        assertNotSame(wrapper, copy);
        assertSame(provider, copy.fetch(Object.class));
    }
}
