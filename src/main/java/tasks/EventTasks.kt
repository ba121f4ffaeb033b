package tasks

/** The tasks of a rendering event; entries that are no EventTask are left out. */
fun mapTasks(tasksList: List<Any?>): List<EventTask> = tasksList.filterIsInstance<EventTask>()
