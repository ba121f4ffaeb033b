package appearance;

/** The privacy sheet an ad asks to open. */
public final class PrivacySheet {
}
