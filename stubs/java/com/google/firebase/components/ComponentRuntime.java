/*
 * Unlike Firebase's runtime, which builds what its registrars declare, this stub only ever makes
 * RemoteConfigComponent; any other class gives null.
 */
package com.google.firebase.components;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's component container (Firebase is not served): one of each component. */
public class ComponentRuntime {

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Context context) {
        this.context = context;
    }

    public synchronized <T> T get(Class<T> anInterface) {
        Object component = components.get(anInterface);
        if (component == null && anInterface == RemoteConfigComponent.class) {
            component = new RemoteConfigComponent(context);
            components.put(anInterface, component);
        }
        return anInterface.cast(component);
    }
}
