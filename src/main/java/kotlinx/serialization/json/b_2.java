package kotlinx.serialization.json;

/** A node of a JSON tree (kotlinx JsonElement, obfuscated); the tree writers only pass it along. */
public class b_2 {
}
