package banner;

/**
 * The activity's banner slot (ActivityDelegate.adBanner); the banners themselves live in the ad module.
 */
public class BannerAd {
}
