/*
 * Declares a class holding one private string field that may be null.
 */
package com.almevel.mvps;

import androidx.annotation.Nullable;

public class A {
    /**
     * Starts as null, the Java default for reference fields.
     */
    private @Nullable String mA;
}
