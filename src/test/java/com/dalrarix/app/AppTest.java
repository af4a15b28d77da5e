/*
 * Checks under Robolectric that the app's resources fit together: the manifest's label, icon and
 * theme point at their R entries, every constant in R's nested classes resolves back to a resource
 * of the same type and name, and the splash theme resolves its attributes to the expected
 * resources. Each test reads from the application that RuntimeEnvironment supplies, so the tests
 * share no state and need no call order.
 */
package com.dalrarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsFromItsManifest() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals("Dalrarix", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdOfRNamesItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // R field names replace the dots of entry names with underscores, so the entry
                // name is mapped the same way; for example, style entry Theme.App.SplashScreen
                // must match field Theme_App_SplashScreen of class style.
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // This is the total number of fields across every nested R class, so adding or removing
        // any resource fails this check.
        assertEquals(44, count);
    }

    @Test
    public void splashThemeAndLauncherIconJoinTheirParts() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // Each pair holds a theme attribute and the resource id it must resolve to.
        int[][] joins = {
            {android.R.attr.colorPrimary, R.color.colorPrimary},
            {android.R.attr.editTextBackground, R.drawable.rn_edit_text_material},
            {android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background},
            {android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo},
        };
        TypedValue value = new TypedValue();
        for (int[] join : joins) {
            // Passing true follows references, so resourceId holds the final resource rather than
            // an intermediate attribute.
            assertTrue(theme.resolveAttribute(join[0], value, true));
            assertEquals(join[1], value.resourceId);
        }
        // Resolving again refills value with colorPrimary's color data, replacing the last pair's
        // result.
        theme.resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(0xff023c69, value.data);
        // The launcher icon must load as an adaptive icon.
        assertTrue(res.getDrawable(R.mipmap.ic_launcher, null) instanceof AdaptiveIconDrawable);
    }
}
