/*
 * Joins the elements of an Iterable into one String with a comma between neighbours. The public
 * join method passes a fresh StringBuilder and the iterator to the private appender, which
 * converts each element before appending it. A null element is rejected there with a
 * NullPointerException.
 */
package com.google.a.a;

import com.google.common.base.Preconditions;

import java.util.Iterator;

public final class g {
    private final String a;

    private g(final String separator) {
        this.a = Preconditions.checkNotNull(separator);
    }

    public static g a() {
        return new g(",");
    }

    /**
     * A CharSequence is appended as it is; any other object goes through toString.
     */
    private static CharSequence a(final Object part) {
        Preconditions.checkNotNull(part);
        if (part instanceof CharSequence) {
            return (CharSequence) part;
        }
        return part.toString();
    }

    /**
     * Appends the first element alone, then the separator before each later one. So "a", "b", "c"
     * gives "a,b,c", and an empty iterator leaves the builder unchanged.
     */
    private StringBuilder a(final StringBuilder builder, final Iterator<?> iterator) {
        Preconditions.checkNotNull(builder);
        if (iterator.hasNext()) {
            CharSequence part = a(iterator.next());
            builder.append(part);
            while (iterator.hasNext()) {
                builder.append((CharSequence) a);
                part = a(iterator.next());
                builder.append(part);
            }
        }
        return builder;
    }

    public final String a(final Iterable<?> parts) {
        return a(new StringBuilder(), parts.iterator()).toString();
    }
}
