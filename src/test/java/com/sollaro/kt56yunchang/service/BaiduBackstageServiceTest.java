/*
 * Runs the background location service with a fix supplied through system properties, and reads
 * the locations that the SignedIn rule's backend has stored. The first test expects a report when
 * the service is created, and a fresh report after 59 seconds of main-looper time. The second test
 * shows that a fix without an address is dropped, and that the next interval reports it once the
 * address is set.
 */
package com.sollaro.kt56yunchang.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.module.main.BaiduBackstageService;
import com.sollaro.kt56yunchang.print.SignedIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduBackstageServiceTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @After
    public void leaveNoFix() {
        // Clears the fix, so that no position leaks into a later test.
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
        System.clearProperty("baidu.location.address");
    }

    @Test
    public void reportsTheVehiclesLocationEveryInterval() {
        System.setProperty("baidu.location.latitude", "23.135");
        System.setProperty("baidu.location.longitude", "113.327");
        System.setProperty("baidu.location.address", "广州市天河区体育西路1号");
        // Creating the service triggers the first report, with no looper time advanced.
        ServiceController<BaiduBackstageService> service = Robolectric.buildService(BaiduBackstageService.class).create();
        JsonArray locations = signedIn.stored("locations");
        TestBackend.waitFor(() -> locations.size() == 1);
        JsonObject at = locations.get(0).getAsJsonObject();
        assertEquals("粤A12345 113.327 23.135 广州市天河区体育西路1号", at.get("vehicle_code").getAsString() + " "
                + at.get("lng").getAsString() + " " + at.get("lat").getAsString() + " " + at.get("location").getAsString());

        System.setProperty("baidu.location.latitude", "23.2");
        // Advances the main looper so the next timed report runs, this time with the new latitude.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        TestBackend.waitFor(() -> locations.size() == 2);
        assertEquals("23.2", locations.get(1).getAsJsonObject().get("lat").getAsString());
        service.destroy();
    }

    @Test
    public void aFixWithoutAnAddressIsNotReported() {
        System.setProperty("baidu.location.latitude", "23.135");
        System.setProperty("baidu.location.longitude", "113.327");
        ServiceController<BaiduBackstageService> service = Robolectric.buildService(BaiduBackstageService.class).create();
        // Lets the first, address-less report run, which stores nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        System.setProperty("baidu.location.address", "广州市天河区体育西路1号");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        JsonArray locations = signedIn.stored("locations");
        TestBackend.waitFor(() -> locations.size() > 0);
        // Exactly one report, from the round after the address was set.
        assertEquals(1, locations.size());
        assertEquals("广州市天河区体育西路1号", locations.get(0).getAsJsonObject().get("location").getAsString());
        service.destroy();
    }
}
