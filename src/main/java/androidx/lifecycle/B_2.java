/*
 * Stores a value and passes each new one to every observer; pendingData starts as the NOT_SET
 * marker, which stands for no posted value.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A LiveData: the value posted from any thread lands in pendingData until TaskRunnable case 13 sets it. */
public class B_2<T> {
    /** Marks pendingData as holding no posted value. */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public T value;
    public final List<Observer<? super T>> observers = new ArrayList<>();

    /** Sets the value and hands it to every observer. */
    public void setValue(T value) {
        this.value = value;
        // Iterating a copy lets an observer add or remove observers inside onChanged without a
        // ConcurrentModificationException; observers added there wait for the next value.
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
