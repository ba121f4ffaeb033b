/*
 * Static wrappers over Kotlin's SequencesKt, so Java callers can turn an iterator into a sequence
 * and take its first element.
 */
package iteration;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's sequence helpers for Java-shaped calls. */
public final class IterationUtils {
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        // The cast only adapts the element type to Kotlin's signature; the sequence reads this one
        // iterator, so it can be iterated once.
        return SequencesKt.asSequence((Iterator<T>) iterator);
    }

    // Null for an empty sequence.
    public static <T> T firstOrNull(Sequence<? extends T> sequence) {
        return SequencesKt.firstOrNull(sequence);
    }
}
