// Stand-in for Compose's dimensionResource under the name the code calls (J8.a_2), on the stand-in UI
// runtime: the dimension in dp, read through the host's Resources.
package J8

import T.m_2
import T.r_2

object a_2 {
    @JvmStatic
    fun D(id: Int, composer: m_2?): Float {
        val resources = r_2.of(composer).context.resources
        return resources.getDimension(id) / resources.displayMetrics.density
    }
}
