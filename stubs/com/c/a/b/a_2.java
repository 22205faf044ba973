// Stand-in for a flashlight library's torch switch (stubs/, see README; the library's real name can't
// be told, so its callers' names are kept): a() is the one shared instance, field a the torch it
// switches (set once at start-up), c() switches the light over, b() tells whether it is on.
package com.c.a.b;

public class a_2 {
    private static a_2 instance;

    public com.c.a.a.c a;

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Switches the light off when on, on when off; throws when there is no torch to switch. */
    public void c() throws Exception {
        a.setTorch(!a.isOn());
    }

    public boolean b() {
        return a.isOn();
    }
}
