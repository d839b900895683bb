// Stands in for the IntelliJ Platform: application services and threads.
package com.intellij.openapi.application;

import com.intellij.standin.Host;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.swing.SwingUtilities;

public class Application {
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "pooled");
        t.setDaemon(true);
        return t;
    });

    /** One instance per class, made on first use with its no-arg constructor (private allowed). */
    public synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) Host.newService(cls, null, s -> services.put(cls, s));
        return cls.cast(services.get(cls));
    }

    public void invokeLater(Runnable r) { SwingUtilities.invokeLater(r); }

    public Future<?> executeOnPooledThread(Runnable r) { return pool.submit(r); }


    public boolean isInternal() { return Boolean.getBoolean("idea.is.internal"); }
}
