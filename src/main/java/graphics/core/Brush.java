package graphics.core;

/** What a path is painted with (Compose Brush role). */
public class Brush {
}
