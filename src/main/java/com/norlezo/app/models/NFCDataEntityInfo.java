package com.norlezo.app.models;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.g;

public final class NFCDataEntityInfo implements io.objectbox.c<NFCData> {

    public final static Class<NFCData> entityClass = NFCData.class;

    public final static g idProperty = new g( long.class,"", "");

    public final static g dataTypeProperty = new g(1, 2, String.class, "dataType");

    public final static g checkProperty = new g(2, 3, boolean.class, "check");

    public final static g dataProperty = new g(3, 4, String.class, "data");

    public final static g[] allProperties = {

        idProperty,
        dataTypeProperty,
        checkProperty,
        dataProperty
    };

    public final static g __boxIdProperty = idProperty;

    @Override
    public final Class<NFCData> b() { return entityClass; }

    @Override
    public final int a() { return 6; }

    @Override
    public final String c() { return ""; }

    @Override
    public final g[] d() { return allProperties; }

    @Override
    public final a_2<NFCData> f() { return cursorFactory; }

    static final NFCDataIdGetter idGetter = new NFCDataIdGetter();
    static final class NFCDataIdGetter implements b_2 {
        @Override
        public final long a(Object entity) { return ((NFCData)entity).id; }
    }

    @Override
    public final b_2<NFCData> e() { return idGetter; }

    public final static NFCDataEntityInfo INSTANCE = new NFCDataEntityInfo();

    public final static a_2<NFCData> cursorFactory = new NFCDataCursor.NFCDataCursorFactory();
}
