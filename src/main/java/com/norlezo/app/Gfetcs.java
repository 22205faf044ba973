package com.norlezo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.a.g.d;
import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.models.HistoryEntityInfo;
import com.norlezo.app.models.NFCDataEntityInfo;
import com.norlezo.app.models.TaskDataEntityInfo;
import com.google.android.gms.internal.ads.aod;
import com.google.android.gms.internal.ads.aoi;
import com.google.android.gms.internal.ads.aom;
import com.google.android.gms.internal.ads.aqo;
import com.google.android.gms.internal.ads.aqp;
import com.google.android.gms.internal.ads.ml;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.b.b_2;
import io.objectbox.e;

import java.io.File;
import java.nio.Buffer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.c;

/**
 * Application start-up: builds the ObjectBox store, then sets up ads, the HTTP client and other
 * libraries, in that order.
 */
public class Gfetcs extends Application {
    public BoxStore boxStore;

    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate so classes in secondary dex files can be loaded by everything
        // below.
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // From API 24 on, CONNECTIVITY_ACTION is not delivered to manifest-declared receivers, so
        // the receiver is registered at runtime there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            @Override
            public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {

                // Every activity except HandleExternalNFCMessageActivity is locked to portrait.
                if (!(activity instanceof HandleExternalNFCMessageActivity)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });

        // The entity names, property names and ids written here describe History, NFCData and
        // TaskData, the same entities registered on the BoxStoreBuilder below; change both
        // together.
        e mb
                = new e();
        mb.d_3 = 6;
        mb.e = 7715499752504536903L;
        mb.f = 0;
        mb.g = 0L;
        mb.h = 0;
        mb.i = 0L;
        e.a_2 historyb = mb.a("History");
        historyb.a(4, 7672823320068883314L).b(7, 1920462112898471773L);
        historyb.a();
        historyb.a("id", 6).a(1, 2226915375537174635L).a(5);
        historyb.a("type", 5).a(2, 2656727466882811999L).a(4);
        historyb.a("resultType", 9).a(6, 4967808357610014545L);
        historyb.a("result", 9).a(3, 889988534009203736L);
        historyb.a("contantName", 9).a(7, 1920462112898471773L);
        historyb.a("date", 10).a(4, 99123853945851117L);
        historyb.a("check", 1).a(5, 2517642786243436812L).a(4);
        historyb.b();
        e.a_2 NFCDatab = mb.a("NFCData");
        NFCDatab.a(6, 7715499752504536903L).b(4, 801912430067207869L);
        NFCDatab.a();
        NFCDatab.a("id", 6).a(1, 7345577481301021298L).a(5);
        NFCDatab.a("dataType", 9).a(2, 1201038339846660948L);
        NFCDatab.a("check", 1).a(3, 6558620424407195646L).a(4);
        NFCDatab.a("data", 9).a(4, 801912430067207869L);
        NFCDatab.b();
        e.a_2 TaskDatab = mb.a("TaskData");
        TaskDatab.a(5, 8027388746454340821L).b(3, 6003966921935046037L);
        TaskDatab.a("id", 6).a(1, 1849959823189121487L).a(5);
        TaskDatab.a("data", 9).a(2, 3401740939652710291L);
        TaskDatab.a("status", 9).a(3, 6003966921935046037L);
        TaskDatab.b();
        int moffset = mb.a.a("default");
        int modelOffset = mb.a(mb.b);
        b_2.a(mb.a);
        b_2.a(mb.a, moffset);
        b_2.b(mb.a);
        b_2.c(mb.a);
        b_2.b(mb.a, modelOffset);
        if (mb.d_3 != null) {
            int id = io.objectbox.b.a_2.a(mb.a, mb.d_3, mb.e);
            b_2.c(mb.a, id);
        }
        if (mb.f != null) {
            int id = io.objectbox.b.a_2.a(mb.a, mb.f, mb.g);
            b_2.d(mb.a, id);
        }
        if (mb.h != null) {
            int id = io.objectbox.b.a_2.a(mb.a, mb.h, mb.i);
            b_2.e(mb.a, id);
        }

        int modelRoot = b_2.d(mb.a);
        mb.a.a(mb.a.d, 4);
        mb.a.c(modelRoot);
        ((Buffer) mb.a.a).position(mb.a.b);
        // h is the flag checked just below before the bytes are copied out.
        mb.a.h = true;
        com.google.flatbuffers.FlatBufferBuilder builder = mb.a;
        // The model bytes run from builder.b to the end of the backing buffer; with capacity 1024
        // and b at 700, 324 bytes are copied.
        int offset = builder.b;
        int length = builder.a.capacity() - builder.b;
        if (!builder.h) {
            throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been"
                    + " finished by FlatBufferBuilder.finish().");
        }
        byte[] data = new byte[length];
        ((Buffer) builder.a).position(offset);
        builder.a.get(data);

        BoxStoreBuilder build = new BoxStoreBuilder(data);
        build.a(HistoryEntityInfo.INSTANCE);
        build.a(NFCDataEntityInfo.INSTANCE);
        build.a(TaskDataEntityInfo.INSTANCE);
        if (this == null) {
            throw new NullPointerException("Context may not be null");
        }
        // Store files go in an "objectbox" folder under the directory given by
        // BoxStoreBuilder.a(this).
        File diretory = new File(BoxStoreBuilder.a(this), "objectbox");
        if (!diretory.exists()) {
            // mkdir creates no missing parents and its result is ignored, so existence is
            // rechecked and start-up fails with an exception if it is still absent.
            diretory.mkdir();
            if (!diretory.exists()) {
                throw new RuntimeException("Could not init Android base dir at " + diretory.getAbsolutePath());
            }
        }
        // A plain file with the same name also stops start-up.
        if (!diretory.isDirectory()) {
            throw new RuntimeException("Android base dir is not a dir: " + diretory.getAbsolutePath());
        }
        build.c = diretory;
        build.g = true;
        // Only when no file is set on the builder is a name derived, placed in the base directory,
        // or resolved alone when there is none.
        if (build.b == null) {
            build.d = BoxStoreBuilder.a(build.d);
            File baseDirectory = build.c;
            String fileName = BoxStoreBuilder.a(build.d);
            build.b = baseDirectory != null ? new File(baseDirectory, fileName) : new File(fileName);
        }
        build.a();
        boxStore = new BoxStore(build);
        String admobKey = getString(R.string.admob_app_id);
        // Initialize the Google Mobile Ads SDK
        aqo mobileAdsSettingManager = aqo.a();
        Object lock;
        lock = aqo.a;
        // The shared lock and the null check make a second pass find the manager already set and
        // skip setup.
        synchronized (lock) {
            if (mobileAdsSettingManager.b == null) {
                if (this == null) {
                    throw new java.lang.IllegalArgumentException("Context cannot be null.");
                }
                try {
                    aod adsManager = aom.b();
                    mobileAdsSettingManager.b = aod.a(this, false, new aoi(adsManager, this));
                    mobileAdsSettingManager.b.a();
                    // The app id from resources is passed on only when it is non-null.
                    if (admobKey != null) {
                        mobileAdsSettingManager.b.a(admobKey, com.google.android.gms.c.b_2.a(new aqp(mobileAdsSettingManager, this)));
                    }
                } catch (RemoteException e) {
                    ml.c("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        OkHttpClient.Builder clientb = new OkHttpClient().newBuilder();

        // Each of these three builder settings is 5 seconds.
        clientb.a(5L, TimeUnit.SECONDS);
        clientb.b(5L, TimeUnit.SECONDS);
        clientb.c(5L, TimeUnit.SECONDS);

        OkHttpClient client = clientb.build();
        Context context = getApplicationContext();
        // When client.l is unset, the client is rebuilt from itself with a c instance over
        // cache_an in the app cache directory.
        if (client.l == null) {
            OkHttpClient.Builder clientbs = client.newBuilder();

            context = context.getApplicationContext();
            c cache = new c(new File(context.getCacheDir(), "cache_an"));
            clientbs.a(cache);
            client = clientbs.build();
        }
        d.a(client);
        com.a.g.b_2.a();
        com.a.g.a_2.a();
        try {
            // Any exception here is printed and start-up continues.
            com.c.a.b.a_2.a().a = new com.c.a.a.c(getApplicationContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Log.d("App", "Using ObjectBox " + BoxStore.b() + " (" + BoxStore.a() + ")");

        com.google.firebase.b_2.a(this);
    }
}
