/*
 * Holds one shared reflected Method, which stays null until some caller assigns it.
 */
package app.reflect;

import java.lang.reflect.Method;

/**
 * 反射缓存
 */
public class ReflectionCache {
    public static Method getBooleanMethod = null;
}
