package adresult;

/**
 * Why an ad form failed or expired.
 */
public class AdFormError {
}
