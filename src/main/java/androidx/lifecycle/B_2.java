package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A LiveData (obfuscated name): the value posted from any thread lands in f until TaskRunnable case 13 sets it. */
public class B_2<T> {
    /** Marks f as holding no posted value. */
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public T value;
    public final List<Observer<? super T>> observers = new ArrayList<>();

    /** Sets the value and hands it to every observer (setValue). */
    public void e(T value) {
        this.value = value;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
