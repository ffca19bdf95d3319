/*
 * Checks that the resource helper loads a color state list and a drawable through the plain
 * application context, reading back the primary text color and the launcher icon's 48-pixel
 * intrinsic width.
 */
package compat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.rentera.tristaslovmudrosti.R;

@RunWith(RobolectricTestRunner.class)
public class ResourcesHelperTest {

    @Test
    public void loadsColorStateListsAndDrawables() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0xFF212121, ResourcesHelper.getColorStateList(context, R.color.primary_text).getDefaultColor());
        assertEquals(48, ResourcesHelper.getDrawable(context, R.drawable.ic_launcher).getIntrinsicWidth());
    }
}
