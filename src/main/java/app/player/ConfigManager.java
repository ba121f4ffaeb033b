/*
 * Bundles several unrelated roles into one class. The constructor used sets kind and fills the
 * generic Object fields with role-specific types, so each method only works for the kinds that set
 * the fields it casts. Remote-config use registers TemplateConfig objects in a synchronized map
 * keyed by template code and looks them up unless the app id is stopped. Strategy-rule use parses
 * a JSON filter into owner and resolves a client parameter from a source string. Media use lazily
 * creates and caches one media source factory per content type.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.media3.exoplayer.dash.DashMediaSource;

import bidsource.BidFactoryWrapper;
import bidsource.BidMediaSourceFactory;

import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.sysconfig.SystemConfigManager;

import io.bidmachine.media3.exoplayer.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.HashMap;

import mediasource.FactoryWrapper;
import mediasource.FallbackFactory;
import mediasource.RtspFactoryWrapper;

import org.json.JSONObject;

import rules.RuleParser;

import supply.MediaSource;

public final class ConfigManager {
    // Selects which of the roles this instance plays; set by the constructor used.
    public final int kind;
    public final Object owner;
    /**
     * Role-dependent: image setter (kind 1), default factory (kind 2), cached resolved string
     * (kind 4) or config source (kind 5).
     */
    public Object value;
    /**
     * Role-dependent: a default (kind 0), the per-content-type factory cache (kinds 1 and 5), a
     * factory registry (kind 2) or the rule source string (kind 4); saveLocalUserId reads it as a
     * storage plugin.
     */
    public Object sources;
    /**
     * Role-dependent: a default (kind 0), the app id string (kind 3) or the strategy task (kind
     * 4); getMediaSourceFactory reads it as a source registry or HTTP source holder.
     */
    public Object appId;
    /**
     * A HashMap for kinds 1, 3 and 5, an ArrayList for kind 4, unset otherwise.
     */
    public Object configs;
    public boolean enabled;

    public ConfigManager(Context context) {
        this.kind = 0;
        this.owner = context;
        this.sources = AudioSupport.DEFAULT;
        this.appId = TrackBufferSizing.DEFAULT;
    }

    public ConfigManager(extractor.ProviderContext context, imaging.ImageSetter imageSetter) {
        this.kind = 1;
        this.owner = context;
        this.value = imageSetter;
        this.sources = new HashMap();
        this.configs = new HashMap();
        this.enabled = true;
    }

    public ConfigManager(Context context, registry.FactoryRegistry factoryRegistry) {
        this.kind = 2;
        this.owner = context.getApplicationContext();
        this.sources = factoryRegistry;
        this.value = util.DefaultFactory.INSTANCE;
    }

    public ConfigManager(Context context, TDRemoteConfigSettings settings) {
        this.kind = 3;
        this.owner = context;
        this.configs = new HashMap();
        this.enabled = false;
        this.appId = settings.appId;
        // configs and appId must already be set here, because registerTemplate locks the map and
        // passes this partly built object to the new TemplateConfig.
        registerTemplate(settings);
    }

    public ConfigManager(cn.thinkingdata.strategy.core.task.StrategyTask task, boolean enabled, JSONObject json, String source) {
        this.kind = 4;
        this.configs = new ArrayList();
        this.enabled = enabled;
        this.sources = source;
        this.appId = task;
        // filter stays null if parsing throws; in that case the error is only printed, owner ends
        // up null and construction still succeeds.
        Object filter = null;
        try {
            // Relation and filter array come from the JSON and the time-zone offset from the task;
            // the parser also receives the new configs list.
            filter = RuleParser.parseFilters(json.optInt("relation"), json.optJSONArray("filts"), task.tzOffset, (ArrayList) this.configs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.owner = filter;
    }

    public ConfigManager(output.OutputConfigBuilder outputConfigBuilder, parsing.ConfigSource configSource) {
        this.kind = 5;
        this.owner = outputConfigBuilder;
        this.value = configSource;
        this.sources = new HashMap();
        this.configs = new HashMap();
        this.enabled = true;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions such as
        // ClassNotFoundException pass through undeclared; it never returns, and the return type
        // only lets callers write throw.
        throw (T) throwable;
    }

    public cn.thinkingdata.remoteconfig.core.TemplateConfig getConfig(String templateCode) {
        // Returns null for every template while remote config is stopped for this app id.
        if (SystemConfigManager.getInstance().isRCCStop((String) this.appId)) {
            return null;
        }
        // Locks the same map as registerTemplate, so a lookup never overlaps a registration.
        synchronized (((HashMap) this.configs)) {
            if (!TextUtils.isEmpty(templateCode)) {
                return (cn.thinkingdata.remoteconfig.core.TemplateConfig) ((HashMap) this.configs).get(templateCode);
            }
            // A null or empty template code falls back to the entry registered under "default",
            // which may itself be absent and give null.
            return (cn.thinkingdata.remoteconfig.core.TemplateConfig) ((HashMap) this.configs).get("default");
        }
    }

    public String resolveClientParam(cn.thinkingdata.strategy.rules.api.RuleContext ruleContext) {
        // The resolved string is cached in value, but an empty result fails this check, so it is
        // recomputed on every call.
        if (TextUtils.isEmpty((String) this.value)) {
            // Empty sources or a null context resolve to ""; null here marks that resolution is
            // still needed.
            String valueToString = (TextUtils.isEmpty((String) this.sources) || ruleContext == null) ? "" : null;
            if (valueToString == null) {
                if (((String) this.sources).contains("client:")) {
                    // For "client:level" the split gives ["client", "level"] and key "level";
                    // "client:" splits to one element because trailing empty strings are dropped,
                    // so it resolves to "".
                    String[] split = ((String) this.sources).split(":");
                    if (split.length < 2) {
                        valueToString = "";
                    } else {
                        String key = split[1];
                        Object value = ruleContext.getValue(key);
                        if (value == null || value.toString().length() == 0) {
                            // A missing or empty rule-context value falls back to the
                            // remote-config client parameter for the same key.
                            value = TDRemoteConfig.getClientParamValueForKey(key);
                        }
                        valueToString = (value == null || value.toString().length() == 0) ? "" : value.toString();
                    }
                } else {
                    // Sources without the client: marker are returned literally.
                    valueToString = ((String) this.sources);
                }
            }
            this.value = valueToString;
        }
        return (String) this.value;
    }

    public void saveLocalUserId(cn.thinkingdata.remoteconfig.model.FetchResponse fetchResponse) {
        JSONObject data = fetchResponse.body;
        // Nothing is saved unless there is a body, a non-empty localUserId and a storage plugin.
        if (data == null) {
            return;
        }
        String localUserId = data.optString("localUserId");
        if (TextUtils.isEmpty(localUserId) || ((cn.thinkingdata.remoteconfig.sp.UserStoragePlugin) this.sources) == null) {
            return;
        }
        ((cn.thinkingdata.remoteconfig.sp.UserStoragePlugin) this.sources).save(1010, localUserId);
        JSONObject templateInfo = fetchResponse.body.optJSONObject("templateInfo");
        // A missing templateInfo or userIdPeriod gives 0, which the check below replaces with the
        // default; for example, at 1,000,000 seconds since the epoch with no period, the stored
        // expiry is 3,592,000.
        long period = templateInfo != null ? templateInfo.optLong("userIdPeriod") : 0L;
        if (period <= 0) {
            // Default period: 30 days, in seconds.
            period = 2592000;
        }
        ((cn.thinkingdata.remoteconfig.sp.UserStoragePlugin) this.sources).save(1007, (System.currentTimeMillis() / 1000) + period);
    }

    public boolean registerTemplate(TDRemoteConfigSettings settings) {
        synchronized (((HashMap) this.configs)) {
            // The first registration for a template code wins; a duplicate returns false and
            // leaves the existing TemplateConfig in place.
            if (((HashMap) this.configs).containsKey(settings.templateCode)) {
                return false;
            }
            ((HashMap) this.configs).put(settings.templateCode, new cn.thinkingdata.remoteconfig.core.TemplateConfig((Context) this.owner, settings, this));
            return true;
        }
    }

    public MediaSource getMediaSourceFactory(int contentType) {
        try {
            // Only kind 1 uses androidx factories; every other kind, including kind 5, takes the
            // default branch with io.bidmachine factories.
            switch (this.kind) {
                case 1:
                    HashMap map = (HashMap) this.sources;
                    // Each content type's factory is built on first request and then served from
                    // the cache.
                    MediaSource mediaSource = (MediaSource) map.get(contentType);
                    if (mediaSource == null) {
                        datasource.SourceRegistry sourceRegistry = (datasource.SourceRegistry) this.appId;
                        if (contentType == 0) {
                            mediaSource = new FactoryWrapper(DashMediaSource.Factory.class.asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class), sourceRegistry, 0);
                        } else if (contentType == 1) {
                            // Factories looked up by name throw ClassNotFoundException when their
                            // module is absent at runtime, and sneakyThrow passes it on unchanged.
                            mediaSource = new FactoryWrapper(Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class), sourceRegistry, 1);
                        } else if (contentType == 2) {
                            mediaSource = new FactoryWrapper(Class.forName("androidx.media3.exoplayer.hls.HlsMediaSource$Factory").asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class), sourceRegistry, 2);
                        } else if (contentType == 3) {
                            mediaSource = new RtspFactoryWrapper(Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class), 0);
                        } else if (contentType == 4) {
                            // Content type 4 gets a fallback factory that holds this manager and
                            // the registry.
                            mediaSource = new FallbackFactory(0, this, sourceRegistry);
                        } else {
                            // Unknown content types throw before anything is cached, so every
                            // later call with that type throws again.
                            throw new IllegalArgumentException(strings.EventTypeMapper.appendInt(contentType, "Unrecognized contentType: "));
                        }
                        map.put(contentType, mediaSource);
                    }
                    return mediaSource;
                default:
                    HashMap map2 = (HashMap) this.sources;
                    MediaSource mediaSource2 = (MediaSource) map2.get(contentType);
                    if (mediaSource2 == null) {
                        http.HttpSourceHolder httpSourceHolder = (http.HttpSourceHolder) this.appId;
                        if (contentType == 0) {
                            mediaSource2 = new BidFactoryWrapper(io.bidmachine.media3.exoplayer.dash.DashMediaSource.Factory.class.asSubclass(BidMediaSourceFactory.class), httpSourceHolder, 0);
                        } else if (contentType == 1) {
                            mediaSource2 = new BidFactoryWrapper(Class.forName("io.bidmachine.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(BidMediaSourceFactory.class), httpSourceHolder, 1);
                        } else if (contentType == 2) {
                            mediaSource2 = new BidFactoryWrapper(HlsMediaSource.Factory.class.asSubclass(BidMediaSourceFactory.class), httpSourceHolder, 2);
                        } else if (contentType == 3) {
                            mediaSource2 = new RtspFactoryWrapper(Class.forName("io.bidmachine.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(BidMediaSourceFactory.class), 2);
                        } else if (contentType == 4) {
                            // The same fallback as in kind 1, built with this manager and the HTTP
                            // source holder.
                            mediaSource2 = new FallbackFactory(2, this, httpSourceHolder);
                        } else {
                            throw new IllegalArgumentException(strings.EventTypeMapper.appendInt(contentType, "Unrecognized contentType: "));
                        }
                        map2.put(contentType, mediaSource2);
                    }
                    return mediaSource2;
            }
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked failures alike, without wrapping them.
            throw sneakyThrow(throwable);
        }
    }
}
