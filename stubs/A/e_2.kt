// Stand-in for Compose's Animatable<Float, AnimationVector1D> under its minified name (A.e_2):
// the served class itself.
package A

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

typealias e_2 = Animatable<Float, AnimationVector1D>
