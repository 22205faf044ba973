/*
 * Null-tolerant helpers: a hash computed over a varargs array, and an equality test in which two
 * nulls count as equal.
 */
package com.google.a.a;

import java.util.Arrays;

public final class i {
    public static int a(final Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static boolean a(final Object first, final Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
