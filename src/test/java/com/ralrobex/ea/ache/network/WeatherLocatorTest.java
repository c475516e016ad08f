/*
 * Tests WeatherLocator against a local WeatherQueryServer. The device location and the Geocoder
 * result are both set by the test. Each test either launches the app or calls fetchWeather. It
 * then waits for the lookup to finish and checks the stored city and the stored weather JSON. The
 * weather is read from the reply path query.results.channel.location.city.
 */
package com.ralrobex.ea.ache.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ea.ache.clean.StartApp;
import com.ralrobex.ea.ache.ads.AdState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import weather.WeatherQueryServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherLocatorTest.GeocoderResult.class)
public class WeatherLocatorTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private WeatherQueryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Ad statics are cleared here too, so state left by another test class does not carry into
        // these tests.
        AdState.reset();
        server = new WeatherQueryServer();
        // WeatherLocator queries the local server instead of its default address.
        WeatherLocator.weatherServiceAddress = server.address();
        app = RuntimeEnvironment.getApplication();
        // The network provider is enabled and given a last known location, so a location lookup
        // returns this point.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Robolectric's own Geocoder shadow keeps its result per instance, and WeatherLocator makes
     * its own Geocoder: this shadow gives every Geocoder the address set here.
     */
    @Implements(Geocoder.class)
    public static class GeocoderResult {
        /**
         * The field is static, so every Geocoder sees the same list. An empty list means no
         * address is found.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }
    }

    private void geocoderFinds(String city) {
        Address address = new Address(Locale.US);
        address.setLocality(city);
        // Only the locality is set, so it is the only address field these tests provide.
        GeocoderResult.found = Collections.singletonList(address);
    }

    @Test
    public void startingTheAppStoresTheCityAndItsWeather() throws Exception {
        // The fine location permission is granted here only. The test without it shows that
        // nothing is stored then.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        geocoderFinds("Paris");
        StartApp.launch();
        // The result arrives in the background. The loop polls up to 100 times at 50 ms each,
        // about 5 s, until weather JSON is stored.
        for (int i = 0; i < 100 && WeatherLocator.getWeatherJson(app).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(WeatherLocator.hasCity(app));
        assertEquals("Paris", WeatherLocator.getCity(app));
        JSONObject results = new JSONObject(WeatherLocator.getWeatherJson(app)).getJSONObject("query").getJSONObject("results");
        assertEquals("Paris", results.getJSONObject("channel").getJSONObject("location").getString("city"));
    }

    @Test
    public void aCityWithSpacesIsQueriedWholeAndNoLocalityQueriesNothing() throws Exception {
        // A city name with a space and a non-ASCII letter must come back whole in the reply.
        WeatherLocator.getInstance().fetchWeather(app, "São Paulo");
        for (int i = 0; i < 100 && WeatherLocator.getWeatherJson(app).isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject results = new JSONObject(WeatherLocator.getWeatherJson(app)).getJSONObject("query").getJSONObject("results");
        assertEquals("São Paulo", results.getJSONObject("channel").getJSONObject("location").getString("city"));

        // The earlier reply is cleared from the "weather" preferences, so an empty result below
        // can only mean the null call stored nothing.
        app.getSharedPreferences("weather", Context.MODE_PRIVATE).edit().clear().commit();
        WeatherLocator.getInstance().fetchWeather(app, null);
        // There is nothing to poll for here, so a fixed one-second wait stands in for the
        // background work.
        Thread.sleep(1000);
        assertEquals("", WeatherLocator.getWeatherJson(app));
    }

    @Test
    public void withoutLocationPermissionNothingIsStored() throws Exception {
        geocoderFinds("Paris");
        StartApp.launch();
        Thread.sleep(1000);
        assertFalse(WeatherLocator.hasCity(app));
        // Without permission, getCity returns its default string and hasCity is false.
        assertEquals("纽约", WeatherLocator.getCity(app));
        assertEquals("", WeatherLocator.getWeatherJson(app));
    }

    @Test
    public void aReplyWithNullResultsStoresNoWeather() throws Exception {
        // An empty city name leaves the stored weather empty after the wait.
        WeatherLocator.getInstance().fetchWeather(app, "");
        Thread.sleep(1000);
        assertEquals("", WeatherLocator.getWeatherJson(app));
    }
}
