/*
 * Wraps a Context so its resources and, where possible, its theme come from a wrapper Resources
 * instead of the base's. wrap is the entry point: it returns contexts that are already wrapped
 * unchanged. It reuses one wrapper per base context from a cache of weak references guarded by
 * CACHE_LOCK, so wrappers no longer used elsewhere can be collected.
 */
package com.norrinix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemeContextWrapper extends ContextWrapper {
    public static final Object CACHE_LOCK = new Object();
    public static ArrayList<WeakReference<ThemeContextWrapper>> sWrapperCache;
    public final Resources mResources;
    public final Resources.Theme mTheme;

    /**
     * When ResourcesCompat2 is supported the wrapper gets its own theme copied from the base, so
     * setTheme changes leave the base theme alone. Otherwise mTheme is null and every theme call
     * goes to the base.
     */
    public ThemeContextWrapper(Context context) {
        super(context);
        if (ResourcesCompat2.isSupported()) {
            this.mResources = new ResourcesCompat2(this, context.getResources());
            this.mTheme = this.mResources.newTheme();
            this.mTheme.setTo(context.getTheme());
            return;
        }
        this.mResources = new ResourcesWrapper(this, context.getResources());
        this.mTheme = null;
    }

    /**
     * Refuses contexts that are already wrapped, either directly or through their resources, which
     * prevents double wrapping. It allows the rest below API 21 or when ResourcesCompat2 is
     * supported.
     */
    public static boolean shouldWrap(Context context) {
        if ((context instanceof ThemeContextWrapper) || (context.getResources() instanceof ResourcesWrapper) || (context.getResources() instanceof ResourcesCompat2)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 21 || ResourcesCompat2.isSupported()) {
            return true;
        }
        return false;
    }

    public static Context wrap(Context context) {
        if (!shouldWrap(context)) {
            return context;
        }
        // The first pass removes cleared references. The second pass searches newest first for a
        // wrapper whose base is this exact context object. A new wrapper is created and appended
        // only when none is found.
        synchronized (CACHE_LOCK) {
            if (sWrapperCache == null) {
                sWrapperCache = new ArrayList<>();
            } else {
                for (int size = sWrapperCache.size() - 1; size >= 0; size--) {
                    WeakReference<ThemeContextWrapper> weakReference = sWrapperCache.get(size);
                    if (weakReference == null || weakReference.get() == null) {
                        sWrapperCache.remove(size);
                    }
                }
                for (int size2 = sWrapperCache.size() - 1; size2 >= 0; size2--) {
                    WeakReference<ThemeContextWrapper> weakReference2 = sWrapperCache.get(size2);
                    ThemeContextWrapper themeContextWrapper = weakReference2 != null ? weakReference2.get() : null;
                    if (themeContextWrapper != null && themeContextWrapper.getBaseContext() == context) {
                        return themeContextWrapper;
                    }
                }
            }
            ThemeContextWrapper themeContextWrapper2 = new ThemeContextWrapper(context);
            sWrapperCache.add(new WeakReference<>(themeContextWrapper2));
            return themeContextWrapper2;
        }
    }

    @Override // android.content.ContextWrapper
    public AssetManager getAssets() {
        return this.mResources.getAssets();
    }

    @Override // android.content.ContextWrapper
    public Resources getResources() {
        return this.mResources;
    }

    @Override // android.content.ContextWrapper
    public Resources.Theme getTheme() {
        Resources.Theme theme = this.mTheme;
        return theme == null ? super.getTheme() : theme;
    }

    @Override // android.content.ContextWrapper
    public void setTheme(int i) {
        Resources.Theme theme = this.mTheme;
        if (theme == null) {
            super.setTheme(i);
        } else {
            // With force true, the style's attributes replace those already in the copied theme.
            theme.applyStyle(i, true);
        }
    }
}
