/*
 * Keeps one component instance per component interface, filled when the class loads by
 * reflectively creating named implementation classes and falling back to no-op objects when that
 * fails. Callers look instances up by interface or broadcast an event to every registered
 * component.
 */
package com.pingan.component;

import android.util.Log;

import com.pingan.component.event.ComponentEvent;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Components {

    public static final String TAG = "Components";
    /**
     * LinkedHashMap keeps registration order, so a broadcast reaches ZNComponent before
     * MicroExpressionComponent; keys are the interfaces, not the implementation classes.
     */
    public static Map<Class, IComponent> componentMap = new LinkedHashMap<>();

    static {
        register(ZNComponent.class, ZNComponent.EMPTY, "com.pingan.zhiniao.ZNComponentImpl");
        register(MicroExpressionComponent.class, MicroExpressionComponent.EMPTY, "com.pingan.module.microexpression.MicroExpressionComponentImpl");
    }

    public static <T> T find(Class<T> clz) {
        return (T)componentMap.get(clz);
    }

    public static IComponent newComponent(String path)
    {
        try {
            Class clazz = Class.forName(path);
            // Any failure is caught and turns into null, such as a missing class, no public no-arg
            // constructor, or a class that isn't an IComponent.
            return (IComponent)clazz.newInstance();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        return null;
    }

    // Uses the implementation class if it can be loaded, otherwise the given fallback
    public static void register(Class clazz, IComponent component, String implClassPath)
    {
        IComponent instance = newComponent(implClassPath);
        if (instance == null) {
            instance = component;
        }
        // The first registration for a key wins; the implementation is still instantiated before
        // this check and then discarded.
        if (!componentMap.containsKey(clazz)) {
            componentMap.put(clazz, instance);
        }
    }

    public static void sendEvent(ComponentEvent event)
    {
        Collection<IComponent> components = componentMap.values();
        Iterator<IComponent> iterator = components.iterator();
        while (iterator.hasNext()) {
            IComponent component = iterator.next();
            if (component != null) {
                component.handleEvent(event);
            }
        }
    }

    public static void sendEvent(Class clazz, ComponentEvent event)
    {
        // An unregistered class gives null here, so the event is dropped silently.
        IComponent component = (IComponent) find(clazz);
        if (component != null) {
            component.handleEvent(event);
        }
    }

}
