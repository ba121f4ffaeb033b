/*
 * For example, unboxed 3 gives ordinal 2, and the null code 0 gives -1.
 */
package enums;

/** R8's unboxed enums: a constant is stored as its ordinal + 1, and 0 stands for null. */
public final class EnumSupport {
    public static int ordinal(int unboxed) {
        return unboxed - 1;
    }
}
