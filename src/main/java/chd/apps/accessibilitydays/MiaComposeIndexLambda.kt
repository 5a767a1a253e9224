/*
 * Identity mapping of an index, so 3 maps to 3.
 */
package chd.apps.accessibilitydays

object MiaComposeIndexLambda : Function1<Int, Int> {
    override fun invoke(index: Int): Int {
        return index
    }
}
