package layout

import tasks.EventTask
import java.util.EnumMap

/** One phase of a rendering: its view components, methods, event tasks and look. Sequence -1 is the common phase. */
class Phase(
    val sequence: Int,
    val background: Background?,
    val backgroundColor: Int,
    val ads: ArrayList<DynamicAssetRef>,
    val controls: ArrayList<DynamicAssetRef>,
    val methods: ArrayList<PhaseMethod>,
    val events: HashMap<String, MutableMap<EventType, MutableList<EventTask>>>,
    val customParams: HashMap<String, String>,
    val animations: EnumMap<AnimationType, Animation>,
    val stateGroups: ArrayList<String>,
)
