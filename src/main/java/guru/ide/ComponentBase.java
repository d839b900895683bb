package guru.ide;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Observer base of the plug-in's services and stores. Listeners registered for an event name get the observable
 * each time that event is notified; a listener registered again under the same id replaces the earlier one.
 */
public abstract class ComponentBase implements Subscribable {

    @NotNull
    private final Map<@NotNull String, Map<@NotNull UUID, @NotNull Consumer<Object>>> observers = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public final <S> void subscribe(@NotNull Event<S> event, @NotNull UUID id, @NotNull Consumer<S> listener) {
        subscribe(event.name(), id, (Consumer<Object>) listener);
    }

    public final void subscribe(@NotNull String event, @NotNull UUID id, @NotNull Consumer<Object> listener) {
        observers.computeIfAbsent(event, e -> new ConcurrentHashMap<>()).put(id, listener);
    }

    protected final void notifyObservers(@NotNull String event) {
        Object observable = getObservable();
        observers.getOrDefault(event, Map.of()).values().forEach(listener -> listener.accept(observable));
    }

    /**
     * What the listeners get: the service or store itself.
     */
    @NotNull
    protected abstract ComponentBase getObservable();
}
