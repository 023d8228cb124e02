/*
 * Process-wide static settings: Base64-encoded server addresses, ad flags, ad ids and links that
 * ContentClass fills from the server, Advjava's interstitial pacing counters, and the analytics
 * key.
 */
package com.pelnovik.ljava;

public class ConstantClass {
    /**
     * Base64 text; ToolsClass.decode turns it into a base address, to which urlRandomApps and
     * image paths are appended.
     */
    public static String adminka = "aHR0cDovL29rcHVzaC5ydS9hcGtiYXphLw==";
    public static String urlContent = "aHR0cDovL29rcHVzaC5ydS9hcGtiYXphL2FwaS9nZXRfY2F0ZWdvcnlfcG9zdHM/aWQ9MTc1";
    public static String urlRandomApps = "api/get_apps";
    public static String language;

    public static boolean adsAdmob;
    public static boolean ads;
    public static boolean adsStartApp;
    public static boolean bonus;
    public static String idStartApp;
    public static String admobIdbanner;
    public static String admobInterbanner;
    public static String urlDeveloper;
    public static String urlBonus;
    public static int counterInter = 1;
    public static int interInterval = 1;

    public static String metricaKey = "YOUR_METRICA_API_KEY";



}
