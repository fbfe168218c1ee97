// Stand-in for ButterKnife 4.x (butterknife): runs the generated <Target>$$ViewInjector classes.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Where the injectors look views up. */
    public enum Finder {
        VIEW {
            @Override
            public View findById(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            public View findById(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            public View findById(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        public abstract View findById(Object source, int id);

        public View a(Object source, int id) {
            return findById(source, id);
        }
    }

    private static final Method NONE = Object.class.getMethods()[0];
    private static final Map<Class<?>, Method> INJECTS = new HashMap<>();
    private static final Map<Class<?>, Method> RESETS = new HashMap<>();

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void a(Activity target) {
        inject(target);
    }

    public static void inject(View target) {
        inject(target, target, Finder.VIEW);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void inject(Object target, Activity source) {
        inject(target, source, Finder.ACTIVITY);
    }

    public static void reset(Object target) {
        Method m = find(target.getClass(), RESETS, false);
        if (m != null) call(m, target);
    }

    public static void a(Object target) {
        reset(target);
    }

    private static void inject(Object target, Object source, Finder finder) {
        Method m = find(target.getClass(), INJECTS, true);
        if (m != null) call(m, finder, target, source);
    }

    /** The injector of cls or of its nearest superclass that has one; null when none exists. */
    private static synchronized Method find(Class<?> cls, Map<Class<?>, Method> cache, boolean inject) {
        Method m = cache.get(cls);
        if (m == null) {
            m = NONE;
            String name = cls.getName();
            if (!name.startsWith("android.") && !name.startsWith("java.")) {
                try {
                    Class<?> injector = Class.forName(name + "$$ViewInjector", true, cls.getClassLoader());
                    for (Method x : injector.getMethods()) {
                        if (x.getName().equals(inject ? "inject" : "reset")
                                && x.getParameterTypes().length == (inject ? 3 : 1)) m = x;
                    }
                } catch (ClassNotFoundException e) {
                    Method up = cls.getSuperclass() == null ? null : find(cls.getSuperclass(), cache, inject);
                    if (up != null) m = up;
                }
            }
            cache.put(cls, m);
        }
        return m == NONE ? null : m;
    }

    private static void call(Method m, Object... args) {
        try {
            m.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException("Unable to inject views", t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to inject views", e);
        }
    }
}
