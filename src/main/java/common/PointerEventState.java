package common;

/** One pointer event as the hit-path tracker dispatches it (Compose InternalPointerEvent role). */
public final class PointerEventState {
}
