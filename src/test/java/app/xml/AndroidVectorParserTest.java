/*
 * Checks AndroidVectorParser against a real drawable XML resource. Typed attribute reads fall back
 * to the default when the tag does not declare the attribute, and changing-configuration flags are
 * ORed together. The parser has to be positioned on the root start tag before attributes are
 * obtained.
 */
package app.xml;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.zentafen.livetilestar.zalnoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AndroidVectorParserTest {
    @Test
    public void attributesComeFromTheTypedArrayOnlyWhenTheXmlDeclaresThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // <shape android:shape="oval"> with no android:alpha.
        XmlResourceParser xml = res.getXml(R.drawable.close_icon);
        // Without advancing past START_DOCUMENT there is no tag whose attribute set could be read.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        AndroidVectorParser parser = new AndroidVectorParser(xml);
        TypedArray attrs = parser.obtainAttributes(res, context.getTheme(), Xml.asAttributeSet(xml), new int[] {android.R.attr.shape});
        // oval is 1 in the android:shape enum and is read from the typed array because the tag
        // declares it; alpha is not declared, so the 0.5 default comes back.
        assertEquals(1, parser.getIntAttr(attrs, "shape", 0, -1));
        assertEquals(0.5f, parser.getFloatAttr(attrs, "alpha", 0, 0.5f), 0f);
        attrs.recycle();
    }

    @Test
    public void changingConfigurationsAccumulate() {
        AndroidVectorParser parser = new AndroidVectorParser(RuntimeEnvironment.getApplication().getResources().getXml(R.drawable.close_icon));
        parser.addConfigChanges(ActivityInfo.CONFIG_ORIENTATION);
        parser.addConfigChanges(ActivityInfo.CONFIG_DENSITY);
        parser.addConfigChanges(ActivityInfo.CONFIG_ORIENTATION);
        // Adding orientation a second time leaves the mask unchanged.
        assertEquals(ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_DENSITY, parser.getChangingConfigs());
    }
}
