// Stands in for the IntelliJ Platform: an open project with its own services.
package com.intellij.openapi.project;

import com.intellij.standin.Host;
import java.util.HashMap;
import java.util.Map;

public class Project {
    private final String name;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public Project(String name) { this.name = name; }

    public String getName() { return name; }

    /** One instance per class, made on first use with a (Project) constructor if there is one, else a no-arg one. */
    public synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) Host.newService(cls, this, s -> services.put(cls, s));
        return cls.cast(services.get(cls));
    }
}
