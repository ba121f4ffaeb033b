/*
 * A one-method contract for starting a font load that reports back through i.
 */
package androidx.emoji2.text;

/** Loads the emoji font and reports to the callback (EmojiCompat's metadata loader). */
public interface g_2 {
    void load(i callback);
}
