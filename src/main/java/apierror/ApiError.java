package apierror;

/**
 * Why an ad API request failed.
 */
public class ApiError {
}
