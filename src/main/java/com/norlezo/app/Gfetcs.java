/*
 * Sets up process-wide services when the app starts. attachBaseContext installs multidex first.
 * onCreate then registers a connectivity receiver on API 24 and later, and forces portrait on
 * every activity except HandleExternalNFCMessageActivity. It then builds an ObjectBox store for
 * History, NFCData and TaskData from a hand-written model and keeps it in the public field
 * boxStore, which stays null until onCreate has run. Finally it starts the ads SDK, the networking
 * library with 5-second timeouts, and Firebase.
 */
package com.norlezo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.models.HistoryEntityInfo;
import com.norlezo.app.models.NFCDataEntityInfo;
import com.norlezo.app.models.TaskDataEntityInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Gfetcs extends Application {
    public BoxStore boxStore;

    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // From Android 7.0, apps targeting it no longer get CONNECTIVITY_ACTION through
        // manifest-declared receivers. A receiver registered at runtime on the application context
        // still gets it, for as long as the process lives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            // Runs for each activity created after this registration. Only the NFC handling
            // activity is left free to rotate.
            @Override
            public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {

                if (!(activity instanceof HandleExternalNFCMessageActivity)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });

        // The model ids and UIDs identify entities and properties in the existing database files,
        // so they must stay as they are. The last-entity pair repeats NFCData's pair (6), the
        // highest entity id in use.
        ModelBuilder modelBuilder
                = new ModelBuilder();
        modelBuilder.lastEntityId(6, 7715499752504536903L);
        // No entity declares an index or a relation, so both "last" markers are zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder historyBuilder = modelBuilder.entity("History");
        // Property ids are stable identifiers, not positions. Here resultType is 6 and result is
        // 3, and lastPropertyId repeats contantName's pair (7).
        historyBuilder.id(4, 7672823320068883314L).lastPropertyId(7, 1920462112898471773L);
        // The store creates History objects through their no-arg constructor and then fills the
        // properties. NFCData uses the same flag and TaskData does not.
        historyBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        historyBuilder.property("id", PropertyType.Long).id(1, 2226915375537174635L).flags(PropertyFlags.ID | PropertyFlags.NOT_NULL);
        historyBuilder.property("type", PropertyType.Int).id(2, 2656727466882811999L).flags(PropertyFlags.NOT_NULL);
        historyBuilder.property("resultType", PropertyType.String).id(6, 4967808357610014545L);
        historyBuilder.property("result", PropertyType.String).id(3, 889988534009203736L);
        historyBuilder.property("contantName", PropertyType.String).id(7, 1920462112898471773L);
        historyBuilder.property("date", PropertyType.Date).id(4, 99123853945851117L);
        historyBuilder.property("check", PropertyType.Bool).id(5, 2517642786243436812L).flags(PropertyFlags.NOT_NULL);
        historyBuilder.entityDone();
        ModelBuilder.EntityBuilder nfcDataBuilder = modelBuilder.entity("NFCData");
        nfcDataBuilder.id(6, 7715499752504536903L).lastPropertyId(4, 801912430067207869L);
        nfcDataBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        nfcDataBuilder.property("id", PropertyType.Long).id(1, 7345577481301021298L).flags(PropertyFlags.ID | PropertyFlags.NOT_NULL);
        nfcDataBuilder.property("dataType", PropertyType.String).id(2, 1201038339846660948L);
        nfcDataBuilder.property("check", PropertyType.Bool).id(3, 6558620424407195646L).flags(PropertyFlags.NOT_NULL);
        nfcDataBuilder.property("data", PropertyType.String).id(4, 801912430067207869L);
        nfcDataBuilder.entityDone();
        ModelBuilder.EntityBuilder taskDataBuilder = modelBuilder.entity("TaskData");
        taskDataBuilder.id(5, 8027388746454340821L).lastPropertyId(3, 6003966921935046037L);
        taskDataBuilder.property("id", PropertyType.Long).id(1, 1849959823189121487L).flags(PropertyFlags.ID | PropertyFlags.NOT_NULL);
        taskDataBuilder.property("data", PropertyType.String).id(2, 3401740939652710291L);
        taskDataBuilder.property("status", PropertyType.String).id(3, 6003966921935046037L);
        taskDataBuilder.entityDone();
        byte[] model = modelBuilder.build();

        // The serialized model bytes are paired with the generated EntityInfo of each entity, so
        // each of the three entities gets a box.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(model);
        storeBuilder.entity(HistoryEntityInfo.INSTANCE);
        storeBuilder.entity(NFCDataEntityInfo.INSTANCE);
        storeBuilder.entity(TaskDataEntityInfo.INSTANCE);
        // The app context lets ObjectBox find the app's own storage directory to open or create
        // the database.
        boxStore = storeBuilder.androidContext(this).build();
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

        // Connect, read and write each fail after 5 seconds with no progress.
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(5L, TimeUnit.SECONDS);

        OkHttpClient client = clientBuilder.build();
        // Requests made through AndroidNetworking use this client and its timeouts.
        AndroidNetworking.initialize(getApplicationContext(), client);
        // Any exception from this assignment is only printed, and startup carries on.
        try {
            com.c.a.b.a_2.a().a = new com.c.a.a.c(getApplicationContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Logs both the Java and the native ObjectBox version.
        Log.d("App", "Using ObjectBox " + BoxStore.getVersion() + " (" + BoxStore.getVersionNative() + ")");

        FirebaseApp.initializeApp(this);
    }
}
