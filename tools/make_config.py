#!/usr/bin/env python3
"""Writes the app's config asset (src/main/assets/zalnoren_config) in the format ZalnoRenConfigService reads:
Base64 of 8 header characters and the JSON, with one extra character after the 10th and one at the end.
Server addresses point at this machine: the remote-config replacement in stubs/ listens on port 18091."""
import base64, json, os

unit = lambda name, auto=1: {"PARAM_LIST": [{"Value": name, "OtherValue": "", "TestValue": name, "Requests": 1, "Delay": 0}],
                             "AUTO_INIT": auto, "LOADING_TIMING": 0}
server = "http://127.0.0.1:18091"
config = {
    "Other": {
        "Platform": "ZalnoRenSDK",
        "lib_save_file_name": "zalnoren_prefs",
        "lib_prinora_appid": "prinora-app",
        "lib_prinora_server": json.dumps({"Default": server}),
        "lib_prinora_country_config": json.dumps({"US": "Default"}),
        "lib_prinora_TrackEventType": "1",
        "lib_singular_key": "singular-key",
        "lib_singular_secret": "singular-secret",
        "lib_singular_OAID": "0",
        "lib_firebase_timeout": "5",
        "lib_ad_open_splash": "true",
        "lib_ad_splash_place_id": "splash_place",
        "lib_ad_int_place_id": "int_place",
        "lib_privacy_policy": server + "/privacy.html",
        "lib_subscribe_url": server + "/subscribe.html",
        "feedback_email": "feedback@localhost",
        "feedback_email_app_password": "feedback-password",
        "LogcatAd": "debug.zalnoren.ad", "LogcatData": "debug.zalnoren.data", "LogcatCMP": "debug.zalnoren.cmp",
        "LogcatShow": "debug.zalnoren.show", "LogcatPool": "debug.zalnoren.pool",
    },
    "ParamKeyValue": {"TEST_CHANNEL": "test"},
    "Max": {
        "lib_applovin_sdk_key_here": "max-sdk-key", "lib_app_id": "max-app", "lib_app_key_id": "max-app-key",
        "lib_splash_unit_Id": unit("splash_unit"), "lib_b_unit_Id": unit("banner_unit"), "lib_b_top_unit_Id": unit("banner_top_unit"),
        "lib_nb_unit_Id": unit("native_banner_unit"), "lib_nb_top_unit_Id": unit("native_banner_top_unit"),
        "lib_int_unit_Id": unit("interstitial_unit"), "lib_int_graphic_unit_Id": unit("interstitial_graphic_unit", 0),
        "lib_rv_unit_Id": unit("rewarded_unit"), "lib_native_unit_Id": unit("native_unit"),
    },
    "AdScene": {
        "main_interstitial": {"adType": 3, "Value": "int_place", "Idx": 1},
        "reward_video": {"adType": 4, "Value": "reward_place", "Idx": 1},
    },
    "Pay": {
        "1": {"Type": 1, "Description": "100 coins", "Value": "coins_100"},
        "2": {"Type": 2, "Description": "VIP subscription", "Value": "vip_month"},
        "3": {"Type": 3, "Description": "remove ads", "Value": "no_ads"},
    },
    "RemoteConfigs": {
        "level_complete": json.dumps({"ZalnoRenEventName": "level_complete", "TimeType": 100, "TimeValue": 0,
                                      "ConditionType": 0, "FirebaseValue": "[3,5]", "SingularValue": "[5]"}),
        "PURCHASES": json.dumps({"ZalnoRenEventName": "PURCHASES", "TimeType": 100, "FirebaseValue": "[1,2]", "SingularValue": "[2]"}),
        "DURATION_EVENT": json.dumps({"ZalnoRenEventName": "DURATION_EVENT", "TimeType": 100, "FirebaseValue": "[600]"}),
    },
}
text = base64.b64encode(("zalnoren" + json.dumps(config)).encode()).decode()
path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "zalnoren_config")
with open(path, "w") as f:
    f.write(text[:10] + "#" + text[10:] + "#")
