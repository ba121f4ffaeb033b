package sg.bigo.ads.vpaid;

import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Locale;

import sg.bigo.ads.webview.AdWebViewClient;

/**
 * WebView client bound to one local script path; it keeps no other state and builds a new response
 * for every matching request, so one instance can answer repeated requests.
 */
public class VpaidAssetWebViewClient extends AdWebViewClient {

    /**
     * Path of the file served for vpaid_creative.js. It is fixed at construction but opened anew
     * on each matching request, so changing the file's contents between requests changes what
     * later requests receive.
     */
    private final String filePath;

    /**
     * Only stores the path; nothing is checked or opened until a page asks for vpaid_creative.js,
     * so a path to a file that does not exist yet is accepted.
     */
    public VpaidAssetWebViewClient(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 返回本地文件流，读取本地的js脚本
     */
    private WebResourceResponse loadLocalScript() {

        WebResourceResponse response = null;
        // FileInputStream throws FileNotFoundException when the file does not exist, is a
        // directory, or cannot be opened for reading, so all of these end in the null result
        // below.
        try {
            // A new stream per call, because the WebView reads a response stream to its end and a
            // shared stream would be empty for a second request. filePath must not be null: new
            // FileInputStream(null) throws NullPointerException, which is not the exception caught
            // below.
            FileInputStream fis = new FileInputStream(filePath);
            // The open stream is handed to the WebView inside the response and is not closed here;
            // the content is declared as UTF-8 JavaScript without looking at the file's bytes.
            response = new WebResourceResponse("text/javascript", "UTF-8", fis);
        } catch (FileNotFoundException e) {
            // 本地没有，走web请求
        }
        // Null when the file could not be opened; returned from shouldInterceptRequest, null lets
        // the WebView fetch the original URL itself.
        return response;
    }

    /**
     * Called by the WebView for the resources it loads, including those of frames. Only http and
     * https URLs are matched against the three asset names; a match is answered with a response
     * built here, or with the local-file result for vpaid_creative.js, and anything else goes to
     * AdWebViewClient.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so any other scheme skips the
        // name matching and goes straight to the parent.
        if (URLUtil.isNetworkUrl(url)) {
            // The whole URL is lowercased before parsing, so names match regardless of case: a URL
            // ending in /Assets/VPAID.JS?v=2 yields the segment vpaid.js, since the query is not
            // part of the path. The lowercased Uri is used only for this match.
            Uri uri = Uri.parse(url.toLowerCase(Locale.US));
            // getLastPathSegment returns null for a URL with no path, such as a bare host.
            // Concatenating with an empty string turns that into the text null, which matches no
            // case, instead of a null that would make the String switch throw
            // NullPointerException.
            String path = "" + uri.getLastPathSegment();
            // Matches the last segment alone, so a file of one of these names under any host and
            // any directory is answered here.
            switch (path) {
                // Requested by the script tag of the vpaid_iframe.html page below; its relative
                // src resolves to the page's own directory, so that request also arrives here as a
                // network URL.
                case "vpaid_creative.js":
                    // May return null, in which case the WebView loads this same URL from the
                    // network.
                    return loadLocalScript();
                // The wrapper's constructor accepts a creative only if it has all eight methods
                // listed in checkVPAIDInterface plus at least one subscribe-style and one
                // unsubscribe-style function; checkVPAIDInterface is a function declaration inside
                // the constructor, so hoisting makes it callable above its text. A rejected
                // creative leaves this.creative unset, and isVPAIDCreativeReady then refuses
                // player commands: handshakeVersion returns an empty string, and a refused command
                // is passed on as a VPAIDCreativeError native call with the command name and a
                // message. Accepted creatives get 26 handlers subscribed with the wrapper as third
                // argument; AdStarted, AdStopped and AdSkipped map to onStartAd, onStopAd and
                // onSkipAd.
                case "vpaid.js":
                    ByteArrayInputStream vpaidScript = new ByteArrayInputStream(("javascript:'use strict';\n" +
                            "var VPAIDWrapper = function(VPAIDCreative, VPAIDContainer, slot, videoSlot) {\n" +
                            "    if (!checkVPAIDInterface(VPAIDCreative)) {\n" +
                            "        console.log(\"invalid VPAIDCreative: \" + VPAIDCreative);\n" +
                            "        return\n" +
                            "    }\n" +
                            "    this.creative = VPAIDCreative;\n" +
                            "    this.VPAIDContainer = VPAIDContainer;\n" +
                            "    this.slot = slot;\n" +
                            "    this.videoSlot = videoSlot;\n" +
                            "    this.nativeCallQueue = [];\n" +
                            "    this.nativeCallInFlight = false;\n" +
                            "    this.setCallbacksForCreative();\n" +
                            "\n" +
                            "    function isFunction(str) {\n" +
                            "        return typeof str === 'function';\n" +
                            "    }\n" +
                            "\n" +
                            "    function canSubscribeToEvents(adCreative) {\n" +
                            "        return isFunction(adCreative.subscribe) || isFunction(adCreative.addEventListener) || isFunction(adCreative.on);\n" +
                            "    }\n" +
                            "\n" +
                            "    function canUnsubscribeFromEvents(adCreative) {\n" +
                            "        return isFunction(adCreative.unsubscribe) || isFunction(adCreative.removeEventListener) || isFunction(adCreative.off);\n" +
                            "    }\n" +
                            "\n" +
                            "    function checkVPAIDInterface(VPAIDCreative) {\n" +
                            "        //NOTE: skipAd is not part of the method list because it only appears in VPAID 2.0 and we support VPAID 1.0\n" +
                            "        var VPAIDInterfaceMethods = [\n" +
                            "            'handshakeVersion', 'initAd', 'startAd', 'stopAd', 'resizeAd', 'pauseAd', 'expandAd', 'collapseAd'\n" +
                            "        ];\n" +
                            "\n" +
                            "        for (var i = 0, len = VPAIDInterfaceMethods.length; i < len; i++) {\n" +
                            "            if (!VPAIDCreative || !isFunction(VPAIDCreative[VPAIDInterfaceMethods[i]])) {\n" +
                            "                return false;\n" +
                            "            }\n" +
                            "        }\n" +
                            "        return canSubscribeToEvents(VPAIDCreative) && canUnsubscribeFromEvents(VPAIDCreative);\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.nativeCallComplete = function(command) {\n" +
                            "    if (this.nativeCallQueue.length === 0) {\n" +
                            "        this.nativeCallInFlight = false;\n" +
                            "        return;\n" +
                            "    }\n" +
                            "\n" +
                            "    var nextCall = this.nativeCallQueue.shift();\n" +
                            "    window.location = nextCall;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.isVPAIDCreativeReady = function(args) {\n" +
                            "    if (this.creative) {\n" +
                            "        return true;\n" +
                            "    }\n" +
                            "    if (args) {\n" +
                            "        var command = args.shift();\n" +
                            "        var msg = 'rejecting ' + command + ' because vpaid is not ready.'\n" +
                            "        console.log(msg);\n" +
                            "        this.executeNativeCall(['VPAIDCreativeError',\n" +
                            "            'command', command,\n" +
                            "            'message', msg]);\n" +
                            "    }\n" +
                            "    return false;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.executeNativeCall = function(args) {\n" +
                            "    var command = args.shift();\n" +
                            "    var call = 'vpaid://' + command;\n" +
                            "\n" +
                            "    var key, value;\n" +
                            "    var isFirstArgument = true;\n" +
                            "\n" +
                            "    for (var i = 0; i < args.length; i += 2) {\n" +
                            "        key = args[i];\n" +
                            "        value = args[i + 1];\n" +
                            "\n" +
                            "        if (value === null) continue;\n" +
                            "\n" +
                            "        if (isFirstArgument) {\n" +
                            "            call += '?';\n" +
                            "            isFirstArgument = false;\n" +
                            "        } else {\n" +
                            "            call += '&';\n" +
                            "        }\n" +
                            "\n" +
                            "        call += encodeURIComponent(key) + '=' + encodeURIComponent(value);\n" +
                            "    }\n" +
                            "\n" +
                            "    if (this.nativeCallInFlight) {\n" +
                            "        this.nativeCallQueue.push(call);\n" +
                            "    } else {\n" +
                            "        this.nativeCallInFlight = true;\n" +
                            "        window.location = call;\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.callbackVPAIDEvent = function(args) {\n" +
                            "    if (this.isVPAIDCreativeReady(args)) {\n" +
                            "        this.executeNativeCall(args);\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.updateVPIADContainer = function(width, height) {\n" +
                            "    this.VPAIDContainer.style.width = width;\n" +
                            "    this.VPAIDContainer.style.height = height;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.setCallbacksForCreative = function() {\n" +
                            "    var callbacks = {\n" +
                            "        AdStarted: this.onStartAd,\n" +
                            "        AdStopped: this.onStopAd,\n" +
                            "        AdSkipped: this.onSkipAd,\n" +
                            "        AdLoaded: this.onAdLoaded,\n" +
                            "        AdLinearChange: this.onAdLinearChange,\n" +
                            "        AdSizeChange: this.onAdSizeChange,\n" +
                            "        AdExpandedChange: this.onAdExpandedChange,\n" +
                            "        AdSkippableStateChange: this.onAdSkippableStateChange,\n" +
                            "        AdDurationChange: this.onAdDurationChange,\n" +
                            "        AdRemainingTimeChange: this.onAdRemainingTimeChange,\n" +
                            "        AdVolumeChange: this.onAdVolumeChange,\n" +
                            "        AdImpression: this.onAdImpression,\n" +
                            "        AdClickThru: this.onAdClickThru,\n" +
                            "        AdInteraction: this.onAdInteraction,\n" +
                            "        AdVideoStart: this.onAdVideoStart,\n" +
                            "        AdVideoFirstQuartile: this.onAdVideoFirstQuartile,\n" +
                            "        AdVideoMidpoint: this.onAdVideoMidpoint,\n" +
                            "        AdVideoThirdQuartile: this.onAdVideoThirdQuartile,\n" +
                            "        AdVideoComplete: this.onAdVideoComplete,\n" +
                            "        AdUserAcceptInvitation: this.onAdUserAcceptInvitation,\n" +
                            "        AdUserMinimize: this.onAdUserMinimize,\n" +
                            "        AdUserClose: this.onAdUserClose,\n" +
                            "        AdPaused: this.onAdPaused,\n" +
                            "        AdPlaying: this.onAdPlaying,\n" +
                            "        AdError: this.onAdError,\n" +
                            "        AdLog: this.onAdLog\n" +
                            "    };\n" +
                            "    for (var eventName in callbacks) {\n" +
                            "        this.creative.subscribe(callbacks[eventName], eventName, this);\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "/////////////////////////// receive events //////////////////////////////\n" +
                            "// Pass through for initAd - when the video player wants to call the ad\n" +
                            "VPAIDWrapper.prototype.initAd = function(width, height, viewMode, desiredBitrate, creativeData) {\n" +
                            "    if (this.isVPAIDCreativeReady(['initAd'])) {\n" +
                            "        this.updateVPIADContainer(width, height);\n" +
                            "        this.videoSlot.videoSlotCanAutoPlay = true;\n" +
                            "        this.creative.initAd(width, height, viewMode, desiredBitrate, creativeData, {\n" +
                            "            slot:this.slot,\n" +
                            "            videoSlot:this.videoSlot\n" +
                            "        });\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.handshakeVersion = function (version) {\n" +
                            "    if (this.isVPAIDCreativeReady(['handshakeVersion'])) {\n" +
                            "        return this.creative.handshakeVersion(version)\n" +
                            "    } else {\n" +
                            "        return \"\";\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.resizeAd = function(width, height, viewMode) {\n" +
                            "    if (this.isVPAIDCreativeReady(['resizeAd'])) {\n" +
                            "        this.updateVPIADContainer(width, height);\n" +
                            "        this.creative.resizeAd(width, height, viewMode);\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.startAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['startAd'])) {\n" +
                            "        this.creative.startAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.pauseAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['pauseAd'])) {\n" +
                            "        this.creative.pauseAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.resumeAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['resumeAd'])) {\n" +
                            "        this.creative.resumeAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.stopAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['stopAd'])) {\n" +
                            "        this.creative.stopAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.expandAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['expandAd'])) {\n" +
                            "        this.creative.expandAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.collapseAd = function() {\n" +
                            "    if (this.isVPAIDCreativeReady(['collapseAd'])) {\n" +
                            "        this.creative.collapseAd();\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.setAdVolume = function(val) {\n" +
                            "    if (this.isVPAIDCreativeReady(['setAdVolume'])) {\n" +
                            "        this.creative.setAdVolume(val);\n" +
                            "    }\n" +
                            "};\n" +
                            "\n" +
                            "/////////////////////////// callbck events //////////////////////////////\n" +
                            "VPAIDWrapper.prototype.onAdError = function(message) {\n" +
                            "    this.callbackVPAIDEvent(['onAdError',\n" +
                            "        'message', message\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdLog = function(message) {\n" +
                            "    this.callbackVPAIDEvent(['onAdLog',\n" +
                            "        'message', message\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdSizeChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdSizeChange',\n" +
                            "        'w', this.creative.getAdWidth(),\n" +
                            "        'h', this.creative.getAdHeight()\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdImpression = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdImpression']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVideoStart = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdVideoStart']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVideoFirstQuartile = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdVideoFirstQuartile']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVideoMidpoint = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdVideoMidpoint']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVideoThirdQuartile = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdVideoThirdQuartile']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVideoComplete = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdVideoComplete']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdSkippableStateChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdSkippableStateChange',\n" +
                            "        'state', this.creative.getAdSkippableState()\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdLoaded = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdLoaded']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdPlaying = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdPlaying']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onStartAd = function() {\n" +
                            "    this.callbackVPAIDEvent(['onStartAd']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onStopAd = function() {\n" +
                            "    this.callbackVPAIDEvent(['onStopAd']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onSkipAd = function() {\n" +
                            "    this.callbackVPAIDEvent(['onSkipAd']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdPaused = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdPaused']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdDurationChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdDurationChange',\n" +
                            "        'duration', this.creative.getAdDuration()\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdRemainingTimeChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdRemainingTimeChange',\n" +
                            "        'remaining', this.creative.getAdRemainingTime()\n" +
                            "    ]);\n" +
                            "}\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdUserAcceptInvitation = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdUserAcceptInvitation']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdUserMinimize = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdUserMinimize']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdUserClose = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdUserClose']);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdExpandedChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdExpandedChange',\n" +
                            "        'expanded', this.creative.getAdExpanded()\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdClickThru = function(url, id, playerHandles) {\n" +
                            "    this.callbackVPAIDEvent(['onAdClickThru',\n" +
                            "        'url', url,\n" +
                            "        'id', id,\n" +
                            "        'playerHandles', playerHandles\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdInteraction = function(id) {\n" +
                            "    this.callbackVPAIDEvent(['onAdInteraction',\n" +
                            "        'id', id\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdLinearChange = function() {\n" +
                            "    this.callbackVPAIDEvent(['onAdLinearChange',\n" +
                            "        'adLinear', this.creative.getAdLinear()\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.onAdVolumeChange = function() {\n" +
                            "    var volume = this.creative.getAdVolume();\n" +
                            "    if (volume <= 0) {\n" +
                            "        console.log(\"muted\");\n" +
                            "        this.videoSlot.muted = true;\n" +
                            "        this.videoSlot.volume = 0;\n" +
                            "    } else {\n" +
                            "        console.log(\"unmuted\");\n" +
                            "        this.videoSlot.muted = false;\n" +
                            "        this.videoSlot.volume = volume;\n" +
                            "    }\n" +
                            "    this.callbackVPAIDEvent(['onAdVolumeChange',\n" +
                            "        'volume', volume\n" +
                            "    ]);\n" +
                            "};\n" +
                            "\n" +
                            "/////////////////////////// getter events //////////////////////////////\n" +
                            "VPAIDWrapper.prototype.getAdVolume = function() {\n" +
                            "    var volume = this.creative.getAdVolume();\n" +
                            "    return volume;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdLinear = function() {\n" +
                            "    var adLinear = this.creative.getAdLinear();\n" +
                            "    return adLinear;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdExpanded = function() {\n" +
                            "    var expanded = this.creative.getAdExpanded();\n" +
                            "    return expanded;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdSkippableState = function() {\n" +
                            "    var state = this.creative.getAdSkippableState();\n" +
                            "    return state;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdRemainingTime = function() {\n" +
                            "    var remaining = this.creative.getAdRemainingTime();\n" +
                            "    return remaining;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdWidth = function() {\n" +
                            "    var adWidth = this.creative.getAdWidth();\n" +
                            "    return adWidth;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdHeight = function() {\n" +
                            "    var adHeight = this.creative.getAdHeight();\n" +
                            "    return adHeight;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdDuration = function() {\n" +
                            "    var duration = this.creative.getAdDuration();\n" +
                            "    return duration;\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdCompanions = function() {\n" +
                            "    return this.creative.getAdCompanions();\n" +
                            "};\n" +
                            "\n" +
                            "VPAIDWrapper.prototype.getAdIcons = function() {\n" +
                            "    return this.creative.getAdIcons();\n" +
                            "};").getBytes());
                    // Only nativeCallComplete clears nativeCallInFlight or sends a queued URL: it
                    // navigates to the oldest queued call, or clears the flag when the queue is
                    // empty, so until it is called each later call stays queued. initAd and
                    // resizeAd copy width and height onto the container's style before forwarding;
                    // initAd also sets videoSlot.videoSlotCanAutoPlay and passes slot and
                    // videoSlot to the creative. onAdVolumeChange mirrors the volume onto
                    // videoSlot: 0 or below mutes it with volume 0, while a higher value such as
                    // 0.5 unmutes it at 0.5.
                    return new WebResourceResponse("text/javascript", "UTF-8", vpaidScript);
                // Host page for the creative: it loads vpaid_creative.js and provides an empty div
                // with id slot sized 100vw by 100vh, with no margin, padding or border.
                case "vpaid_iframe.html":
                    // The script tag precedes the slot div and has no async or defer, so the
                    // creative script runs before the div is parsed; only code that runs later can
                    // find the slot element.
                    ByteArrayInputStream iframePage = new ByteArrayInputStream(("<!DOCTYPE html>\n" +
                            "<html lang=\"en\">\n" +
                            "<head>\n" +
                            "    <meta charset=\"UTF-8\">\n" +
                            "    <title></title>\n" +
                            "</head>\n" +
                            "<body style=\"width: 100%; height: 100%;\">\n" +
                            "<script src=\"vpaid_creative.js\" type=\"text/javascript\"></script>\n" +
                            "<div id=\"slot\"\n" +
                            "     style=\"width: 100vw; height: 100vh; margin: 0px; padding: 0px; border: none;\"></div>\n" +
                            "</body>\n" +
                            "</html>").getBytes());
                    // Both inline strings contain only ASCII characters, so getBytes() yields the
                    // same bytes as UTF-8 encoding and the declared UTF-8 charset is correct for
                    // them.
                    return new WebResourceResponse("text/html", "UTF-8", iframePage);
            }
        }
        // Reached for non-network URLs and for network URLs whose last segment is none of the
        // three names; the parent decides what those get.
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Empty body: this client takes no action when this renderer-gone hook is called with its
     * detail.
     */
    @Override
    public void onRenderProcessGone(RenderProcessGoneDetail detail) {

    }
}
