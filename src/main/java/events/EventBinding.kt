package events

import layout.EventType
import tasks.EventTask

/** A rendering event of one source and the tasks bound to it. */
class EventBinding(val type: EventType, val source: String, val tasks: List<EventTask>)
