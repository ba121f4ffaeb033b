/*
 * Gives a_2 a 144x96 white bitmap as its action icon and checks the right-hand compound drawable
 * that results: scaled into 24dp with its aspect ratio kept, drawn in the privacy_icon_tint
 * colour, and removed again when null is set.
 */
package io.bidmachine.rendering.internal.view.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zentafen.livetilestar.zalnoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyButtonTest {
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theActionIconIsScaledInto24dpAndTintedWithThePrivacyTint() {
        Application app = RuntimeEnvironment.getApplication();
        a_2 button = new a_2(app);
        Bitmap white = Bitmap.createBitmap(144, 96, Bitmap.Config.ARGB_8888);
        // A plain white source means any colour in the drawn pixel comes from the tint alone.
        white.eraseColor(Color.WHITE);

        button.setActionIcon(new BitmapDrawable(app.getResources(), white));

        // 24dp is 72px at 3x; 144x96 keeps its shape at 72x48, at the end edge.
        Drawable icon = button.getCompoundDrawables()[2];
        assertEquals(72, icon.getIntrinsicWidth());
        assertEquals(48, icon.getIntrinsicHeight());
        Bitmap drawn = Bitmap.createBitmap(72, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 72, 48);
        icon.draw(new Canvas(drawn));
        // The centre pixel (36, 24) lies well inside the icon, and an exact match needs the tint
        // to replace the white completely.
        assertEquals(app.getColor(R.color.privacy_icon_tint), drawn.getPixel(36, 24));

        button.setActionIcon(null);
        assertNull(button.getCompoundDrawables()[2]);
    }
}
