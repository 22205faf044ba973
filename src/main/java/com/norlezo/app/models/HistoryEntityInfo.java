package com.norlezo.app.models;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.g;

import java.util.Date;

public final class HistoryEntityInfo implements io.objectbox.c<History> {

    public final static Class<History> entityClass = History.class;

    public final static g idProperty = new g( long.class,"", "");

    public final static g typeProperty = new g(1, 2, int.class, "type");

    public final static g resultTypeProperty = new g(2, 6, String.class, "resultType");

    public final static g resultProperty = new g(3, 3, String.class, "result");

    public final static g contantNameProperty = new g(4, 7, String.class, "contantName");

    public final static g dateProperty = new g(5, 4, Date.class, "date");

    public final static g checkProperty = new g(6, 5, boolean.class, "check");

    public final static g[] allProperties = {

        idProperty,
        typeProperty,
        resultTypeProperty,
        resultProperty,
        contantNameProperty,
        dateProperty,
        checkProperty
    };

    public final static g __boxIdProperty = idProperty;

    @Override
    public final Class<History> b() { return entityClass; }

    @Override
    public final int a() { return 4; }

    @Override
    public final String c() { return "History"; }

    @Override
    public final g[] d() { return allProperties; }

    @Override
    public final a_2<History> f() { return cursorFactory; }

    static final HistoryIdGetter idGetter = new HistoryIdGetter();
    static final class HistoryIdGetter implements b_2 {
        @Override
        public final long a(Object entity) { return ((History)entity).id; }
    }

    @Override
    public final b_2<History> e() { return idGetter; }

    public final static HistoryEntityInfo INSTANCE = new HistoryEntityInfo();

    public final static a_2<History> cursorFactory = new HistoryCursor.HistoryCursorFactory();
}
