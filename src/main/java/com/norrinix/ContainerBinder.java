/*
 * A lazily created singleton that maps each activity to the last container bound for it. The
 * context argument of getInstance is unused.
 */
package com.norrinix;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Remembers which container of which activity a splash ad was put in, without keeping either
 * alive.
 */
public class ContainerBinder {
    private static ContainerBinder sInstance;
    /**
     * Keys are weak through the WeakHashMap and values through WeakReference. An entry vanishes
     * once its activity is collected, and getContainer returns null once the container is
     * collected.
     */
    private final WeakHashMap<Activity, WeakReference<ViewGroup>> containers = new WeakHashMap<>();

    public static synchronized ContainerBinder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ContainerBinder();
        }
        return sInstance;
    }

    public synchronized void bind(Activity activity, ViewGroup container) {
        // Binding again for the same activity replaces the earlier container.
        containers.put(activity, new WeakReference<>(container));
    }

    public synchronized ViewGroup getContainer(Activity activity) {
        WeakReference<ViewGroup> ref = containers.get(activity);
        return ref == null ? null : ref.get();
    }
}
