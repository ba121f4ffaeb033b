/*
 * Checks that RenderingCacheLoader reads a response's rendering_configuration and looks up each
 * asset URL in an on-disk cache folder. It returns an adaptive_resources_cache list giving each
 * cached asset's view, phase, size and mime. The tests seed the TemporaryFolder with files named
 * the way the cache names them, then run the suspending getCacheParams to completion with
 * runBlocking. The second test reuses one loader across responses, to show that a failure in one
 * call does not affect the next.
 */
package app.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.bidmachine.protobuf.rendering.Rendering;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.RenderingSource;
import layout.AssetSource;
import layout.DynamicAssetRef;
import layout.UrlListValue;
import response.ResponseData;

@RunWith(RobolectricTestRunner.class)
public class RenderingCacheLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The cache keeps each asset under the MD5 of its URL.
    private void cache(String url, int size) throws Exception {
        // BigInteger with signum 1 reads the digest as positive, and %032x pads it to 32 lowercase
        // hex digits, so a digest with leading zero bytes still gives the full name. The files
        // hold only zeros, since only their length is checked.
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
        Files.write(new File(folder.getRoot(), String.format("%032x", new BigInteger(1, digest))).toPath(), new byte[size]);
    }

    private static DynamicAssetRef asset(String view, String fallbackUrl, String... urls) {
        // Each asset has a view name, its URLs as a UrlListValue source and a separate fallback
        // URL; the trailing argument and the Style are left empty.
        return new DynamicAssetRef(view, new AssetSource(new UrlListValue(Arrays.asList(urls))), fallbackUrl, null, new DynamicAssetRef.Style(null));
    }

    private Map<String, ?> cacheParams(Rendering rendering) throws InterruptedException {
        return cacheParams(new RenderingCacheLoader(new RenderingSource(folder.getRoot())), rendering);
    }

    /**
     * runBlocking supplies the continuation that the suspending getCacheParams needs and blocks
     * until it returns, so the result can be asserted directly.
     */
    private static Map<String, ?> cacheParams(RenderingCacheLoader loader, Rendering rendering) throws InterruptedException {
        ResponseData response = new ResponseData(Map.of("rendering_configuration", rendering));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.getCacheParams(response, continuation));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cachedAssetsAreListedCommonPhaseFirstThenByPhase() throws Exception {
        cache("https://cdn.test/close.png", 10);
        cache("https://cdn.test/video.mp4", 300);
        Rendering rendering = new Rendering();
        rendering.viewabilityConfiguration = "omid";
        Rendering.Phase video = new Rendering.Phase();
        video.sequence = 2;
        video.adsList.add(asset("video", "https://cdn.test/video.mp4", "https://cdn.test/none.mp4"));
        Rendering.Phase common = new Rendering.Phase();
        // Sequence -1 marks the common phase; it is added after the video phase, so sorting, not
        // insertion order, is what puts it first.
        common.sequence = -1;
        // A URL listed twice counts once; one not in the cache counts not at all.
        common.controlsList.add(asset("close", "not a url", "https://cdn.test/close.png", "https://cdn.test/close.png"));
        rendering.phasesList.add(video);
        rendering.phasesList.add(common);

        // Expected: close from the common phase with the 10-byte PNG, then video from phase 2 with
        // the 300-byte MP4, found through its fallback URL because none.mp4 is not cached.
        List<Map<String, Object>> assets = (List<Map<String, Object>>) cacheParams(rendering).get("adaptive_resources_cache");

        assertEquals(2, assets.size());
        assertEquals("close", assets.get(0).get("view"));
        assertEquals(-1, assets.get(0).get("phase"));
        assertEquals(10L, ((Map<String, Object>) assets.get(0).get("cache")).get("size"));
        assertEquals("image/png", ((Map<String, Object>) assets.get(0).get("cache")).get("mime"));
        assertEquals("video", assets.get(1).get("view"));
        assertEquals(2, assets.get(1).get("phase"));
        assertEquals(300L, ((Map<String, Object>) assets.get(1).get("cache")).get("size"));

        // Without viewability metadata the rendering is dropped.
        rendering.viewabilityConfiguration = null;
        assertTrue(cacheParams(rendering).isEmpty());
        // An empty default rendering also gives an empty map rather than failing.
        assertTrue(cacheParams(Rendering.getDefaultInstance()).isEmpty());
    }

    @Test
    public void aFailedLookupLeavesTheLoaderToTheNextResponse() throws Exception {
        cache("https://cdn.test/video.mp4", 300);
        // One loader serves both responses, so the test can show that the failing first lookup
        // does not stop the second.
        RenderingCacheLoader loader = new RenderingCacheLoader(new RenderingSource(folder.getRoot()));
        Rendering rendering = new Rendering();
        rendering.viewabilityConfiguration = "omid";
        Rendering.Phase video = new Rendering.Phase();
        rendering.phasesList.add(video);
        // The lookup of a null URL throws, so this response has no params.
        video.adsList.add(asset("video", null, (String) null));
        assertTrue(cacheParams(loader, rendering).isEmpty());
        video.adsList.set(0, asset("video", "https://cdn.test/video.mp4"));
        assertEquals(1, ((List<?>) cacheParams(loader, rendering).get("adaptive_resources_cache")).size());
    }
}
