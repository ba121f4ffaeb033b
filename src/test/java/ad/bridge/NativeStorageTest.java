/*
 * Checks how StorageHandlerRegistry matches URLs and what NativeCommandSet accepts as commands and
 * parameters. The registry's handler list is static, so clear() empties it after each test to keep
 * one test's registration out of the next.
 */
package ad.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeStorageTest {
    @After
    public void clear() {
        StorageHandlerRegistry.handlers.clear();
    }

    @Test
    public void theRegisteredHandlerServesOnlyNativeStorageUrls() {
        NativeCommandSet set = new NativeCommandSet();
        // Before any registration, even a matching URL finds no handler.
        assertNull(StorageHandlerRegistry.findHandler("nativestorage://readFile"));
        StorageHandlerRegistry.handlers.add(set);
        assertSame(set, StorageHandlerRegistry.findHandler("nativestorage://readFile"));
        // Other schemes and the empty string find no handler, even with one registered.
        assertNull(StorageHandlerRegistry.findHandler("https://example.com"));
        assertNull(StorageHandlerRegistry.findHandler(""));
        // stripScheme drops the scheme and keeps the path and query as they are.
        assertEquals("readFile?path=a", set.stripScheme("nativestorage://readFile?path=a"));
    }

    @Test
    public void commandsValidateTheirParameters() {
        NativeCommandSet set = new NativeCommandSet();
        HashMap<String, String> params = new HashMap<>();
        params.put("path", "a.txt");
        assertTrue(set.validateParams("readFile", params));
        // A path alone is not enough for writeFile.
        assertFalse(set.validateParams("writeFile", params));
        params.put("data", "x");
        assertTrue(set.validateParams("writeDefaults", params));
        // readDefaults fails with no parameters at all.
        assertFalse(set.validateParams("readDefaults", new HashMap()));
        assertTrue(set.isSupported("writeFile"));
        // deleteFile is not a known command.
        assertFalse(set.isSupported("deleteFile"));
    }
}
