/*
 * Checks the application object Robolectric builds from the manifest. It must be the shared
 * context, with a default port and a non-empty consignee site list. Printer host, port and cargo
 * number set on it must be read back from the file cache after its in-memory fields are blanked.
 */
package com.sollaro.kt56yunchang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sollaro.kt56yunchang.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void startsFromTheManifestWithItsCacheAndSites() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertEquals(app, BaseApp.gainContext());
        assertEquals("9100", app.getPort());
        assertFalse(app.getConsineeSitesList().isEmpty());
    }

    @Test
    public void printerSettingsAndCargoNumberOutliveTheProcess() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        app.setLablePrinterHost("10.0.0.7");
        app.setPort("9200");
        app.setShotOrderCode(41);
        // The no-argument call moves the stored cargo number on by one, so the 41 set above
        // becomes the 42 asserted below.
        app.setShotOrderCode();

        // a new process sees only the file cache
        app.lablePrinterHost = "";
        app.port = "";
        app.setmCache(ACache.get(app));
        assertEquals("10.0.0.7", app.getLablePrinterHost());
        assertEquals("9200", app.getPort());
        assertEquals(42, app.getShotOrderCode());
    }
}
