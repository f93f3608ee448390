// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.event.RegistryEvent;

/** Calls each @SubscribeEvent method whose parameter type the posted event is an instance of. */
public class EventBus {
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    /** An instance subscribes its instance methods; a Class its static methods. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            handlers.add(new Object[]{isClass ? null : target, m});
        }
    }

    /** Returns whether a cancelable event was cancelled; a cancelled event goes no further. */
    public boolean post(Event event) {
        for (Object[] h : handlers) {
            if (event.isCanceled()) break;
            Method m = (Method) h[1];
            if (!accepts(m.getGenericParameterTypes()[0], event)) continue;
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** A generic event reaches only the handlers declared for its type argument. */
    private static boolean accepts(Type param, Event event) {
        if (param instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) param;
            return ((Class<?>) p.getRawType()).isInstance(event) && event instanceof RegistryEvent.Register
                    && p.getActualTypeArguments()[0] == ((RegistryEvent.Register<?>) event).getGenericType();
        }
        return param instanceof Class && ((Class<?>) param).isInstance(event);
    }
}
