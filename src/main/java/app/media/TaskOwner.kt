package app.media

/**
 * The queue a TimedTask belongs to.
 */
class TaskOwner
