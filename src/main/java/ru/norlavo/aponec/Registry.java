/*
 * Holds one process-wide instance, set by init, that hands out the app's shared services. Each
 * provide method builds its object on the first call and returns that same object afterwards. It
 * does this under the instance lock, so concurrent first calls still get one object. registry()
 * returns null until init has run. A later init replaces the instance together with every provider
 * it had built.
 */
package ru.norlavo.aponec;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import a.evtuh.corelin.network.deserializer.DateDeserializer;
import a.evtuh.corelin.network.typeadapters.DoubleTypeAdapter;
import a.evtuh.corelin.network.typeadapters.FloatTypeAdapter;
import a.evtuh.corelin.network.typeadapters.IntegerTypeAdapter;
import a.evtuh.corelin.network.typeadapters.LongTypeAdapter;
import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import ru.norlavo.aponec.db.DbProvider;
import ru.norlavo.aponec.db.PreferenceProvider;
import ru.norlavo.aponec.network.ApiService;
import ru.norlavo.aponec.network.CacheProviders;

/**
 * The app's service locator. App creates it at start; every provider is made on first use and
 * kept for the life of the process.
 */
public class Registry {

    /**
     * System property that points the app at another shop server; without it the shop's own
     * address is used.
     */
    public static final String SERVER_URL_PROPERTY = "aponec.server.url";
    private static final String DEFAULT_SERVER_URL = "https://shop.example/";

    /**
     * The formats in which the shop server sends dates, tried in this order.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static Registry registry;

    /**
     * The application context from init; each provider here that takes a context gets this one.
     */
    private final Context context;
    private PreferenceProvider preferenceProvider;
    private DbProvider dbProvider;
    private ApiService apiService;
    private CacheProviders cacheProviders;
    private OkHttpClient okHttpClient;
    private Gson gson;

    private Registry(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Keeps the application context, so the registry never holds on to whichever activity or
        // service called init.
        registry = new Registry(context.getApplicationContext());
    }

    public static Registry registry() {
        return registry;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the same context as getContext.
     */
    public Context provideContext() {
        return context;
    }

    public Resources provideResources() {
        return context.getResources();
    }

    /**
     * Base URL of the shop server, ending in "/".
     */
    public String provideServerUrl() {
        // Read on every call rather than cached, so a change to the property shows up on the next
        // call.
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    public synchronized PreferenceProvider providePreference() {
        // The preference provider gets the application context kept at init.
        if (preferenceProvider == null) preferenceProvider = new PreferenceProvider(context);
        return preferenceProvider;
    }

    public synchronized DbProvider provideDb() {
        if (dbProvider == null) dbProvider = new DbProvider();
        return dbProvider;
    }

    public synchronized ApiService provideApiService() {
        if (apiService == null) apiService = ApiService.Factory.create();
        return apiService;
    }

    public synchronized CacheProviders provideReactiveCache() {
        // The RxCache proxy implementing CacheProviders is made once and then shared.
        if (cacheProviders == null) cacheProviders = new RxCache.Builder().using(CacheProviders.class);
        return cacheProviders;
    }

    public synchronized OkHttpClient provideOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public synchronized Gson provideGson() {
        if (gson == null) {
            // Both the primitive and boxed classes are registered because Gson picks adapters by
            // exact type, and int.class and Integer.class are different types. Dates are parsed
            // with DATE_FORMATS.
            gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(long.class, new LongTypeAdapter())
                    .registerTypeAdapter(Long.class, new LongTypeAdapter())
                    .registerTypeAdapter(float.class, new FloatTypeAdapter())
                    .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                    .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Date.class, new DateDeserializer(DATE_FORMATS))
                    .create();
        }
        return gson;
    }
}
