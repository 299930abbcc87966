/*
 * Stands in for RxCache 2's io.rx_cache2.internal.RxCache, keeping data in memory only.
 */
package io.rx_cache2.internal;

import android.os.SystemClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;

/**
 * Implements a providers interface. Each method takes the Observable that loads the data and
 * returns one that emits it wrapped in a {@link Reply}. The last data is kept under the method's
 * {@link ProviderKey} for its {@link LifeCache} time; until then a call emits the kept data
 * without subscribing to the loader. Time is read from SystemClock.elapsedRealtime().
 */
public final class RxCache {

    private final Map<String, Kept> kept = new HashMap<>();

    private RxCache() {
    }

    public static final class Builder {

        public <T> T using(Class<T> providers) {
            final RxCache cache = new RxCache();
            return providers.cast(Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(this, args);
                            }
                            return cache.provide(method, (Observable<?>) args[0]);
                        }
                    }));
        }
    }

    private Observable<Reply<Object>> provide(Method method, final Observable<?> loader) {
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final String key = providerKey != null ? providerKey.value() : method.getName();
        final long lifeMillis = lifeCache != null ? lifeCache.timeUnit().toMillis(lifeCache.duration()) : Long.MAX_VALUE;

        return Observable.defer(new Callable<ObservableSource<Reply<Object>>>() {
            @Override
            public ObservableSource<Reply<Object>> call() {
                Object data = keptData(key, lifeMillis);
                if (data != null) {
                    return Observable.just(new Reply<>(data));
                }
                return loader.map(new Function<Object, Reply<Object>>() {
                    @Override
                    public Reply<Object> apply(Object loaded) {
                        keep(key, loaded);
                        return new Reply<>(loaded);
                    }
                });
            }
        });
    }

    /**
     * The data kept under the key, or null when there is none or it is older than lifeMillis.
     */
    private synchronized Object keptData(String key, long lifeMillis) {
        Kept entry = kept.get(key);
        if (entry == null || SystemClock.elapsedRealtime() - entry.savedAt >= lifeMillis) {
            return null;
        }
        return entry.data;
    }

    private synchronized void keep(String key, Object data) {
        kept.put(key, new Kept(data, SystemClock.elapsedRealtime()));
    }

    private static final class Kept {
        final Object data;
        final long savedAt;

        Kept(Object data, long savedAt) {
            this.data = data;
            this.savedAt = savedAt;
        }
    }
}
