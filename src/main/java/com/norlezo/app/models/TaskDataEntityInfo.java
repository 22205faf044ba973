package com.norlezo.app.models;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.g;

public final class TaskDataEntityInfo implements io.objectbox.c<TaskData> {

    public final static Class<TaskData> entityClass = TaskData.class;

    public final static g idProperty = new g( long.class,"", "");

    public final static g dataProperty = new g(1, 2, String.class, "data");

    public final static g statusProperty = new g(2, 3, String.class, "status");

    public final static g[] allProperties = {

        idProperty,
        dataProperty,
        statusProperty
    };

    public final static g __boxIdProperty = idProperty;

    @Override
    public final Class<TaskData> b() { return entityClass; }

    @Override
    public final int a() { return 5; }

    @Override
    public final String c() { return "TaskData"; }

    @Override
    public final g[] d() { return allProperties; }

    @Override
    public final a_2<TaskData> f() { return cursorFactory; }

    static final TaskDataIdGetter idGetter = new TaskDataIdGetter();
    static final class TaskDataIdGetter implements b_2 {
        @Override
        public final long a(Object entity) { return ((TaskData)entity).id; }
    }

    @Override
    public final b_2<TaskData> e() { return idGetter; }

    public final static TaskDataEntityInfo INSTANCE = new TaskDataEntityInfo();

    public final static a_2<TaskData> cursorFactory = new TaskDataCursor.TaskDataCursorFactory();
}
