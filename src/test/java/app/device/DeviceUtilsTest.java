/*
 * Checks small device helpers against the Robolectric application: reading an asset as one string,
 * the type code chosen by a key's suffix, and notch detection on an activity whose window is not
 * yet attached.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readAssetTextJoinsTheLinesOfAnAsset() throws Exception {
        // The lines are joined with no separator, so "first line" and "second line" run together
        // into one string.
        assertEquals("first linesecond line", AssetReader.readAssetText(context, "two_lines.txt"));
    }

    @Test
    public void aMissingAssetIsRethrownUnchecked() {
        // The checked failure for a missing asset comes back as a RuntimeException.
        assertThrows(RuntimeException.class, () -> AssetReader.readAssetText(context, "missing.txt"));
    }

    @Test
    public void getTypeBySuffixMapsEachSuffix() {
        assertEquals(1, StringUtils.getTypeBySuffix("level_int"));
        assertEquals(2, StringUtils.getTypeBySuffix("time_long"));
        assertEquals(3, StringUtils.getTypeBySuffix("rate_double"));
        assertEquals(4, StringUtils.getTypeBySuffix("on_bool"));
        assertEquals(5, StringUtils.getTypeBySuffix("data_json"));
        // A key with none of the known suffixes falls back to 6.
        assertEquals(6, StringUtils.getTypeBySuffix("name"));
    }

    @Test
    public void anActivityWhoseWindowIsNotAttachedYetHasNoNotch() {
        assertFalse(CommonUtils.hasNotch(Robolectric.buildActivity(Activity.class).create().get()));
    }
}
