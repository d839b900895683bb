package guru.ide;

import java.util.UUID;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * A store whose listeners subscribe to one of its events under an id; a listener gets the store each time the event
 * fires.
 */
public interface Subscribable {

    <S> void subscribe(@NotNull Event<S> event, @NotNull UUID id, @NotNull Consumer<S> listener);

    /**
     * An event of the store S. Enum constants supply the name.
     */
    interface Event<S> {
        @NotNull
        String name();
    }
}
