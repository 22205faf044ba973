/*
 * Builds strings of the form "Name{key=value, ...}" through a fluent builder, and picks the first
 * non-null of two values. The factory takes the simple class name of the given object. Each add
 * call appends a name/value node to a singly linked list that starts with an empty sentinel.
 * toString walks that list in insertion order, can skip null values, and prints arrays by their
 * deep contents.
 */
package com.google.a.a;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class h {
    public static a_2 a(final Object self) {
        return new a_2(self.getClass().getSimpleName());
    }

    /**
     * Returns first when it is non-null, otherwise second; it throws only when both are null.
     */
    public static <T> T a(final T first, final T second) {
        if (first != null) {
            return first;
        } else if (second != null) {
            return second;
        } else {
            throw new NullPointerException("Both parameters are null");
        }
    }

    public static final class a_2 {
        private final String a;
        /**
         * Empty sentinel head of the list; the real entries start at b.c.
         */
        private final a_3 b;
        /**
         * Tail of the list, kept so that each append takes constant time.
         */
        private a_3 c;
        /**
         * Set by a(); when true, toString leaves out entries whose value is null.
         */
        private boolean d;

        private a_2(final String className) {
            this.b = new a_3();
            c = b;
            d = false;
            this.a = Preconditions.checkNotNull(className);
        }

        private a_2 b(final String name, final Object value) {
            final a_3 valueHolder = new a_3();
            // Links the new node after the current tail and makes it the new tail in one chained
            // assignment.
            c = c.c = valueHolder;
            valueHolder.b = value;
            valueHolder.a = Preconditions.checkNotNull(name);
            return this;
        }

        public final a_2 a() {
            this.d = true;
            return this;
        }

        /**
         * Primitive values are stored as their String form, so they are never null and are never
         * skipped.
         */
        public final a_2 a(final String name, final double value) {
            return b(name, String.valueOf(value));
        }

        public final a_2 a(final String name, final int value) {
            return b(name, String.valueOf(value));
        }

        public final a_2 a(final String name, final long value) {
            return b(name, String.valueOf(value));
        }

        public final a_2 a(final String name, final Object value) {
            return b(name, value);
        }

        public final a_2 a(final String name, final boolean value) {
            return b(name, String.valueOf(value));
        }

        @Override
        public final String toString() {
            final boolean omitNullValuesSnapshot = d;
            final StringBuilder builder = new StringBuilder(32).append(a).append('{');
            String separator = "";
            // Starts at the sentinel and advances before reading, so the sentinel itself is never
            // printed.
            for (a_3 current = b; (current = current.c) != null; ) {
                final Object value = current.b;
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(separator);
                    // The separator becomes ", " only after an entry is printed, so skipped null
                    // entries leave no doubled commas.
                    separator = ", ";
                    if (current.a != null) {
                        builder.append(current.a).append('=');
                    }
                    if (value == null || !value.getClass().isArray()) {
                        builder.append(value);
                    } else {
                        // Wrapping the value in a one-element Object array lets deepToString
                        // handle primitive and nested arrays alike, and the outer brackets are
                        // then cut off. For example, int[]{1, 2} gives "[[1, 2]]", and "[1, 2]" is
                        // appended.
                        final String arrayString = Arrays.deepToString(new Object[] {value});
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    }
                }
            }
            return builder.append('}').toString();
        }

        /**
         * List node: a holds the name, b the value and c the next node.
         */
        private static final class a_3 {
            String a;
            Object b;
            a_3 c;

            private a_3() { }
        }
    }
}
