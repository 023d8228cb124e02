/*
 * Static helpers for fetching a URL as text, Base64-decoding the stored addresses, and checking
 * connectivity. ContentClass calls getUrlContent from its background thread, and the activities
 * use decode to build request and image URLs. isInternet gates every network load. getUrlContent
 * and decode catch their errors and return null instead of throwing.
 */
package com.pelnovik.ljava;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ToolsClass {


    /**
     * Blocking call; Android rejects network access on the main thread, so callers run it in a
     * background task. It returns null for a malformed URL, an I/O error or any status other than
     * 200.
     */
    public static String getUrlContent(String urlContent) {
        HttpURLConnection connection = null;
        String responseContent = null;
        try {
            URL url = new URL(urlContent);
            connection = (HttpURLConnection) url.openConnection();
            int response = connection.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int read;
                // Copies the body one byte at a time into memory, then decodes it with the
                // platform default charset, which on Android is UTF-8.
                while ((read = inputStream.read()) != -1) {
                    byteArrayOutputStream.write(read);
                }
                responseContent = new String(byteArrayOutputStream.toByteArray());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on both the success and the error
            // path.
            if (connection != null) {
                connection.disconnect();
            }

        }
        return responseContent;
    }


    /**
     * Decodes with Base64.DEFAULT flags; malformed input throws, is caught, and produces null.
     */
    public static String decode(String url) {
        try {
            final byte[] data = Base64.decode(url, Base64.DEFAULT);
            return new String(data);

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public static boolean isInternet(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // Returns true as soon as any network reports CONNECTED; a missing service or no
            // connected network yields false.
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }


    }

}
