package adforms;

/**
 * One ad form of an ads element.
 */
public class AdForm {
}
