package com.ralrobex.ea.ache.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherLocator {
    /**
     * Base address of the weather query service; a run or a test may point it elsewhere.
     */
    public static String weatherServiceAddress = "http://query.yahooapis.com";
    private static WeatherLocator instance = null;
    private LocationManager locationManager;
    private double latitude = 0.0;
    private double longitude = 0.0;
    Location lastLocation;
    String city;

    public static WeatherLocator getInstance() {
        if (instance == null) {
            instance = new WeatherLocator();
        }
        return instance;
    }


    public final void requestLocation(final Context context) {
        new Thread() {
            @Override
            public final void run() {
                Log.v("xa_uui", "1111");
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Log.v("xa_uui", "3333");
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                        Geocoder geocoder = new Geocoder(context);
                        List<Address> list = null;
                        try {
                            list = geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                Address add = list.get(i);
                                city = add.getLocality();
                                SharedPreferences sp = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("city", city);
                                editor.apply();
                                fetchWeather(context, city);
                            }
                        }
                    }
                    Log.v("xa_uui", "4444");
                } else {
                    Log.v("xa_uui", "2222");
                }
            }
        }.start();
    }


    public static boolean hasCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
        return !TextUtils.isEmpty(sp.getString("city", ""));
    }

    public static String getCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
        return sp.getString("city", "纽约");
    }


    public final void fetchWeather(final Context context, final String city) {
        Log.v("xa_uui", "wwwww");
        // An address may have no locality: there is then no city to ask about.
        if (city == null) {
            return;
        }
        final String url = weatherServiceAddress + "/v1/public/yql?q=select%20item%20from%20weather" +
                ".forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%20=%27%22+%20" + Uri.encode(city) + "%20+%20%22%27)&format=json";
        Runnable networkTask = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {
                    URL weatherUrl = new URL(url);
                    conn = (HttpURLConnection) weatherUrl.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestProperty("Charset", "utf-8");
                    InputStream inputStream = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    StringBuilder builder = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    JSONObject json = new JSONObject(builder.toString());
                    JSONObject queryObj = (JSONObject) json.get("query");
                    if (!TextUtils.isEmpty(queryObj.getString("results")) && !"null".equals(queryObj.getString
                            ("results"))) {
                        SharedPreferences sp = context.getSharedPreferences("weather", Context
                                .MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("weather_json", builder.toString());
                        editor.apply();
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null)
                        conn.disconnect();
                }
            }
        };
        new Thread(networkTask).start();
    }

    public static String getWeatherJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
        return sp.getString("weather_json", "");
    }
}
