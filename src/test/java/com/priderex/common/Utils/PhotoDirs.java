/*
 * Points PhotoHelper and FileProvider at the current test's application before a photo test runs.
 * followThisTest builds this application's external documents folder with photo under it and
 * writes that into PhotoHelper's PHOTO_DIR. It then empties FileProvider's cache so the folders
 * are built again. Call it after the test's application exists and before any file is handed out.
 */
package com.priderex.common.Utils;

import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import sun.misc.Unsafe;

/**
 * PhotoHelper.PHOTO_DIR is fixed when PhotoHelper is first loaded, from that test's application, and
 * FileProvider keeps the folders it hands out (per authority) from the first test that asked; a later
 * test's application has other folders. A test that takes a photo first points both at its own
 * application's folders, as in one run of the program.
 */
public final class PhotoDirs {
    private PhotoDirs() {
    }

    public static void followThisTest() throws Exception {
        File dir = new File(ApplicationProvider.getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "/photo/");
        Field field = PhotoHelper.class.getDeclaredField("PHOTO_DIR");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        // Unsafe writes straight at the field's static base and offset, so PHOTO_DIR needs no
        // access check or setAccessible.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), dir);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
