/*
 * Wraps Java reflection to load classes by name, build objects, call methods and read or write
 * fields, caching loaded classes in a static map. Every helper catches the reflective exceptions
 * it expects, prints the stack trace and returns null or does nothing, so a null result can mean
 * either failure or a real null value. The by-name overloads resolve the class through loadClass
 * and then delegate to the Class-based overloads. The one exception passed on to callers is an
 * ActivityNotFoundException thrown inside an invoked method.
 */
package com.norrinix;

import android.content.ActivityNotFoundException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ReflectionInvoker {

    public static final String TAG = "RefInvoker";

    /**
     * The extension loader is the system loader's parent and the app loader is the one that loaded
     * this class; only classes defined by one of these three are cached.
     */
    public static final ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
    public static final ClassLoader extensionLoader = systemLoader.getParent();
    public static final ClassLoader appLoader = ReflectionInvoker.class.getClassLoader();

    /**
     * A plain HashMap with no synchronization, shared by all callers.
     */
    public static HashMap<String, Class> classCache = new HashMap<>();

    /**
     * Class.forName(String) uses the defining loader of this class. A class whose loader is none
     * of the three is looked up again on every call instead of being cached.
     */
    public static Class loadClass(String className) throws ClassNotFoundException {
        String key = className;
        Class clazz = classCache.get(key);
        if (clazz == null) {
            clazz = Class.forName(className);
            ClassLoader loader = clazz.getClassLoader();
            if (loader == systemLoader
                    || loader == appLoader
                    || loader == extensionLoader) {
                classCache.put(key, clazz);
            }
        }
        return clazz;
    }

    public static Object newInstance(String className, Class[] parameterTypes, Object[] params) {
        Object result = null;
        try {
            Class<?> clazz = loadClass(className);
            // getConstructor finds public constructors only; IllegalArgumentException from wrong
            // arguments is not caught here and reaches the caller.
            Constructor c = clazz.getConstructor(parameterTypes);
            if (!c.isAccessible()) {
                c.setAccessible(true);
            }

            result = c.newInstance(params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Object invokeMethodByClassName(
            Object instance, String className, String methodName,
            Class[] parameterTypes, Object[] params) {
        Object result = null;
        Class<?> clazz = null;

        try {
            clazz = loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // A missing class is logged above and gives null without trying any method lookup.
        if (clazz == null) {
            return result;
        }

        return invokeMethod(instance, clazz, methodName, parameterTypes, params);
    }

    public static Object invokeMethod(
            Object instance, Class clazz, String methodName,
            Class[] parameterTypes, Object[] params) {
        Object result = null;
        Method method = null;
        try {
            // getDeclaredMethod sees methods of any visibility declared on this class only; the
            // getMethod fallback adds public inherited ones.
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (method == null) {
            try {
                method = clazz.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        if (method == null) {
            return result;
        }

        // Lets non-public declared methods be called; for a static method, Method.invoke ignores
        // instance, so it may be null.
        method.setAccessible(true);

        try {
            // 成功返回
            result = method.invoke(instance, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // 内部方法抛出的异常
            if (e.getCause() instanceof ActivityNotFoundException) {
                // Unwraps only ActivityNotFoundException, rethrowing it with the wrapper's
                // toString as its message; any other exception from the target is printed and
                // yields null.
                throw new ActivityNotFoundException(e.toString());
            } else {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static Object getFieldValue(Object instance, String className, String fieldName) {
        try {
            Class clazz = loadClass(className);
            return getFieldValue(instance, clazz, fieldName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks at the given class and then its direct superclass only; a field declared two levels up
     * is not found and gives null.
     */
    public static Object getFieldValue(Object instance, Class clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field.get(instance);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            try {
                // For Object, getSuperclass() is null; the resulting NullPointerException is
                // caught by the generic catch and null is returned.
                Field field = clazz.getSuperclass().getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(instance);
            } catch (Exception pExp) {
                e.printStackTrace();
                pExp.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setFieldValue(Object instance, String className, String fieldName,
                                     Object fieldValue) {
        try {
            Class clazz = loadClass(className);
            setFieldValue(instance, clazz, fieldName, fieldValue);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as getFieldValue: this class, then one superclass level; any failure leaves the
     * field unchanged and returns silently.
     */
    public static void setFieldValue(Object instance, Class clazz, String fieldName,
                                     Object fieldValue) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(instance, fieldValue);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            try {
                Field field = clazz.getSuperclass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(instance, fieldValue);
            } catch (Exception pExp) {
                // Only the first NoSuchFieldException is printed; the fallback's own failure is
                // not.
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only methods declared on the instance's runtime class, with no inherited or public
     * fallback, unlike invokeMethod; a null instance throws NullPointerException, which is not
     * caught.
     */
    public static Method findMethod(Object instance, String methodName, Class[] parameterTypes) {
        try {
            return instance.getClass().getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
