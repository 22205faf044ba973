package com.google.a.a;

import java.util.Iterator;

public final class g {
    private final String a;

    private g(final String separator) {
        this.a = m.a(separator);
    }

    public static g a() {
        return new g(",");
    }

    private static CharSequence a(final Object part) {
        m.a(part);
        if (part instanceof CharSequence) {
            return (CharSequence) part;
        }
        return part.toString();
    }

    private StringBuilder a(final StringBuilder builder, final Iterator<?> iterator) {
        m.a(builder);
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
