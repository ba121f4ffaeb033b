package node;

/** Compose's old LayoutNodeWrapper role; only named as a parameter type. */
public class LayoutNodeWrapper {
}
