/*
 * String constants only, with no behavior; as compile-time constants their values are copied into
 * every class that reads them, so a changed value reaches only callers that are recompiled.
 */
package constants;

/**
 * The app's key names: events, event parameters, preferences, config sections and the methods Unity receives.
 * Each value is the constant's own name; the first-launch time is kept under one key, which RUNNING_DAYS and
 * FIRST_OPEN_TIME_KEY also name (their readers take it as the first launch time).
 */
public final class AnalyticsKeys {
    public static final String ACTION_NAME = "ACTION_NAME";
    public static final String AD_INIT_SUCCESS = "AD_INIT_SUCCESS";
    public static final String AD_KEY = "AD_KEY";
    public static final String AD_MEDIATION_CONFIG = "AD_MEDIATION_CONFIG";
    public static final String AD_STATUS_METHOD = "AD_STATUS_METHOD";
    public static final String ATTR_LINK_METHOD = "ATTR_LINK_METHOD";
    public static final String AUTO_INIT = "AUTO_INIT";
    public static final String BUY_PRODUCTS = "BUY_PRODUCTS";
    public static final String CMP_CONSENT_STATUS = "CMP_CONSENT_STATUS";
    public static final String CMP_FLOW = "CMP_FLOW";
    public static final String CMP_FLOW_STARTED = "CMP_FLOW_STARTED";
    public static final String CMP_RESULT = "CMP_RESULT";
    public static final String COMPLETE_EVENT = "COMPLETE_EVENT";
    /**
     * Case and underscores matter in every key here: a lookup must use the exact text, since
     * CUR_PLAY_TIME and a differently cased form would be different entries.
     */
    public static final String CUR_PLAY_TIME = "CUR_PLAY_TIME";
    public static final String CUSTOM_CALLBACK_METHOD = "CUSTOM_CALLBACK_METHOD";
    public static final String DAY_EVENT = "DAY_EVENT";
    public static final String DEBUG_FINISH_METHOD = "DEBUG_FINISH_METHOD";
    public static final String DEEP_LINK_METHOD = "DEEP_LINK_METHOD";
    public static final String DURATION_EVENT = "DURATION_EVENT";
    public static final String ELAPSED_TIME_EVENT = "ELAPSED_TIME_EVENT";
    public static final String ENTER_FOREGROUND_METHOD = "ENTER_FOREGROUND_METHOD";
    /** The revenue's variable in a rule's Evaluator, which ZalnoRenAnalyticsConfig writes as #{ecpm}. */
    public static final String EVALUATOR_VARIABLE = "ecpm";
    public static final String EVENT_AD = "EVENT_AD";
    public static final String EVENT_KEY = "EVENT_KEY";
    /**
     * The one preference key behind three names; writing through any of them overwrites the same
     * stored entry.
     */
    public static final String FIRST_LAUNCH_TIME = "FIRST_LAUNCH_TIME";
    /**
     * A constant alias, so the very same interned string: both == and equals match
     * FIRST_LAUNCH_TIME.
     */
    public static final String FIRST_OPEN_TIME_KEY = FIRST_LAUNCH_TIME;
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String GAME_COUNT = "GAME_COUNT";
    public static final String INIT_SDK_COMPLETED_METHOD = "INIT_SDK_COMPLETED_METHOD";
    public static final String LAST_RUN_DAY = "LAST_RUN_DAY";
    public static final String LOADING_TIMING = "LOADING_TIMING";
    public static final String LOGIN_DATA_METHOD = "LOGIN_DATA_METHOD";
    public static final String MULTIPLE_SNAPSHOTS_METHOD = "MULTIPLE_SNAPSHOTS_METHOD";
    public static final String NAME = "NAME";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String PARAM_AD_SOURCE = "PARAM_AD_SOURCE";
    public static final String PARAM_AD_TYPE = "PARAM_AD_TYPE";
    public static final String PARAM_AD_UNIT_ID = "PARAM_AD_UNIT_ID";
    public static final String PARAM_ERROR_MSG = "PARAM_ERROR_MSG";
    public static final String PARAM_LIST = "PARAM_LIST";
    public static final String PARAM_PLACE_ID = "PARAM_PLACE_ID";
    public static final String PARAM_PLATFORM = "PARAM_PLATFORM";
    public static final String PARAM_TIME = "PARAM_TIME";
    public static final String PAYMENT_DATA_LIST_METHOD = "PAYMENT_DATA_LIST_METHOD";
    public static final String PAYMENT_RETURN_METHOD = "PAYMENT_RETURN_METHOD";
    public static final String PERMISSIONS_FINISH_METHOD = "PERMISSIONS_FINISH_METHOD";
    public static final String PLACE_ID = "PLACE_ID";
    /**
     * Spelled without underscores, unlike its neighbors; callers must use this exact text to
     * match.
     */
    public static final String PLAYTRACKTYPE = "PLAYTRACKTYPE";
    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_TAG = "PRODUCT_TAG";
    public static final String PROPERTY_KEY = "PROPERTY_KEY";
    public static final String PURCHASES = "PURCHASES";
    public static final String RECHECK_RETURN_METHOD = "RECHECK_RETURN_METHOD";
    public static final String REMOTE_CONFIG_METHOD = "REMOTE_CONFIG_METHOD";
    public static final String ROUND_COUNT = "ROUND_COUNT";
    /**
     * Same value as FIRST_LAUNCH_TIME, so a string switch cannot list the two as separate cases,
     * since duplicate labels do not compile, and a map keyed by both keeps one entry.
     */
    public static final String RUNNING_DAYS = FIRST_LAUNCH_TIME;
    public static final String SECONDS_EVENT = "SECONDS_EVENT";
    public static final String SNAPSHOT_METHOD = "SNAPSHOT_METHOD";
    public static final String STAGE = "STAGE";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String TIMER_NAME = "TIMER_NAME";
    public static final String TRACK_PRINORA = "TRACK_PRINORA";
    public static final String VALUE_PARAM = "VALUE_PARAM";
    public static final String VIDEO_AD_REWARD_METHOD = "VIDEO_AD_REWARD_METHOD";
    /**
     * The lower-camel keys are compared case-sensitively too, so adShowIntervalKey and an all-caps
     * form would be separate preference entries.
     */
    public static final String adShowIntervalKey = "adShowIntervalKey";
    /**
     * Its value is the text ecpmPlaceholder, distinct from EVALUATOR_VARIABLE's ecpm, so the two
     * never match each other.
     */
    public static final String ecpmPlaceholder = "ecpmPlaceholder";
    public static final String storeFailedKey = "storeFailedKey";
    public static final String storeOpenedKey = "storeOpenedKey";
    public static final String updateFlowKey = "updateFlowKey";
    public static final String updateResultKey = "updateResultKey";
}
