package tasks

/** One action bound to a rendering event, by name. */
class EventTask(val action: String)
