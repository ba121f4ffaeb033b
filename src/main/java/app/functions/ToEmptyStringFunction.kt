/*
 * A stateless function object that maps every integer to an empty string.
 */
package app.functions

object ToEmptyStringFunction : (Int) -> String {
    override fun invoke(i: Int): String = ""
}
