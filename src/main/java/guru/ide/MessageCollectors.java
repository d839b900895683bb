package guru.ide;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Streams and collectors shared by the API wrapper, the mappers and the stored state.
 */
public final class MessageCollectors {

    @NotNull
    public static <T> Collector<T, ?, LinkedList<T>> toLinkedList() {
        return Collectors.toCollection(LinkedList::new);
    }

    @NotNull
    public static <T> Collector<T, ?, List<T>> toList() {
        return Collectors.toList();
    }

    /**
     * Collects into a sorted set, so the elements must be comparable.
     */
    @NotNull
    public static <T> Collector<T, ?, TreeSet<T>> toSet() {
        return Collectors.toCollection(TreeSet::new);
    }

    /**
     * A null collection streams as empty.
     */
    @NotNull
    public static <T> Stream<T> stream(@Nullable Collection<T> items) {
        return items == null ? Stream.empty() : items.stream();
    }

    private MessageCollectors() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
