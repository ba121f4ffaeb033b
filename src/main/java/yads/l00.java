package yads;

/** Yandex Mobile Ads internal value, only passed through DispatchRunnable. */
public final class l00 {
}
