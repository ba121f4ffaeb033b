package ui;

/** Compose's layout modifier role; only named as a parameter type. */
public interface LayoutModifier {
}
