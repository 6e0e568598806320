// Stand-in for ARouter (com.alibaba.android.arouter.launcher.ARouter): the served arouter-api finds
// its routes by scanning the APK's dex files, which this host has not, so routes come from
// RouteTable. build(path) gives a Postcard whose extras become the Intent's extras; navigation()
// starts the routed activity; navigation(Class) gives the provider for a service interface.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.core.RouteTable;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    /**
     * This returns the instance even before init() has run, where ARouter throws InitException;
     * navigation then falls back to the running application found through ActivityThread.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The program has no @Autowired fields: its screens read their extras from the Intent. */
    public void inject(Object thiz) {
    }

    public synchronized <T> T navigation(Class<? extends T> service) {
        Object provider = providers.get(service);
        if (provider == null) {
            String impl = RouteTable.PROVIDERS.get(service.getName());
            if (impl == null) {
                Log.w(TAG, "no provider for " + service.getName());
                return null;
            }
            try {
                provider = Class.forName(impl).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("provider " + impl + " cannot be made", e);
            }
            if (provider instanceof IProvider) {
                ((IProvider) provider).init(appContext());
            }
            providers.put(service, provider);
        }
        return service.cast(provider);
    }

    public Object navigation(Context context, Postcard postcard) {
        String className = RouteTable.ACTIVITIES.get(postcard.getPath());
        Class<?> target = null;
        if (className != null) {
            try {
                target = Class.forName(className);
            } catch (ClassNotFoundException e) {
                target = null;
            }
        }
        if (target == null) {
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        Context from = context != null ? context : appContext();
        Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The activity starts on the calling thread here, whereas ARouter moves startActivity to
        // the main thread when it is called from another thread.
        from.startActivity(intent);
        return null;
    }

    private static Context appContext() {
        if (sContext != null) {
            return sContext;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to navigate from", e);
        }
    }
}
