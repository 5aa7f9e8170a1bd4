package k.a.a.o;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * AndroidComponents组件
 */
public abstract class a {

    /**
     * Set once by the constructor; a subclass must pass both values to it.
     */
    public final Logger b;
    public final MainThreadSupport c;
    public static final a a;

    static {
        a components = null;
        // Reflection is tried only when a main looper is found.
        if (b_2.a()) {
            try {
                @SuppressWarnings("unchecked") Class<? extends a> componentsImplClass = (Class<? extends a>) Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                // Any failure while loading or constructing leaves components null.
                components = componentsImplClass.getConstructor().newInstance();
            } catch (Throwable e) {
                // Not an android platform
            }
        }
        // Null off Android or when the class cannot be built, so callers must check.
        a = components;
    }

    public a(Logger b, MainThreadSupport c) {
        this.b = b;
        this.c = c;
    }
}
