package androidx.browser.customtabs;

/** AppLovin internal value (obfuscated name), only passed through DispatchRunnable to g1_2. */
public final class u_2 {
}
