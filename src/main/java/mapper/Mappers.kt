/*
 * Narrows untyped parts to model types by type checks alone, with no conversion. mapAnimations
 * keeps the list's order and pairs each animation with its own type, so two animations of the same
 * type both stay.
 */
package mapper

import layout.Animation
import layout.AnimationType
import layout.Background
import layout.DynamicAssetRef
import mapping.ViewMappingContext

// The rendering protobuf messages hand their parts over as model values; parts of any other kind cannot be
// mapped and are left out (or give null).

fun mapAnimations(animations: List<Any?>): List<Pair<AnimationType, Animation>> =
    animations.filterIsInstance<Animation>().map { it.type to it }

fun mapBackground(background: Any?): Background? = background as? Background

fun mapViewComponent(component: Any?, context: ViewMappingContext): DynamicAssetRef? = component as? DynamicAssetRef
