/*
 * Lists the event targets by constant name. Code that routes by name depends on these exact
 * spellings, so renaming a constant changes what it matches.
 */
package plugin;

/**
 * The modules that events are routed to on the app's event hub: analytics and attribution SDKs, the crash
 * reporters, Play services modules and local notifications. Unity names them by these names.
 */
public enum AnalyticsChannel {
    FirebaseEvent,
    PrinoRaEvent,
    DataTower,
    TalkingData,
    BytePlusEvent,
    OppoTrackMgr,
    GameAnalytics,
    ZalnoRenFBCrashlytics,
    BuglyEvent,
    GooglePlayCore,
    GPGames,
    LocalNotification,
    ExitGame
}
