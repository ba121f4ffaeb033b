/*
 * Joins numbers and text in a fixed order; join("a", 1, "b", 2, "c") gives "a1b2c".
 */
package util;

public final class StringConcat {
    public static String appendAndBuild(int value, String text, StringBuilder sb) {
        return sb.append(value).append(text).toString();
    }

    public static String join(String a, int i1, String b, int i2, String c) {
        return a + i1 + b + i2 + c;
    }
}
