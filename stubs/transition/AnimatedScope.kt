// Stand-in name for androidx.compose.animation.AnimatedContentScope (transition.AnimatedScope),
// the scope a navigation-compose destination's content runs in.
package transition

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
