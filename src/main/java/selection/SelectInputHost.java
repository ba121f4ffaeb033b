package selection;

/** The DivKit select-input view whose touches the touch dispatcher passes on. */
public interface SelectInputHost {
}
