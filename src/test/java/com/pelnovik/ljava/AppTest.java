/*
 * Robolectric tests that run javaActivity against a local HTTP server. setUp serves the mutable
 * strings content and apps at /content and /api/get_apps, then points ConstantClass at the server.
 * A test changes those strings before calling launch() to vary what the app receives. launch()
 * holds AsyncTasks on a paused executor until the activity is set up, then runs them and advances
 * the main looper so their results are delivered. ConstantClass fields are static and setUp resets
 * only four of them, so urlDeveloper and urlBonus keep whatever value an earlier test gave them.
 */
package com.pelnovik.ljava;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    HttpServer server;
    /**
     * Response bodies served by the server, which reads these fields on each request. A null body
     * makes the server answer 404.
     */
    String content = content("true");
    String apps = "{\"apps\":[{\"category_name\":\"Приложение А\",\"category_image\":\"a.png\",\"pakage\":\"com.a\"},"
            + "{\"category_name\":\"Без пакета\",\"category_image\":\"b.png\",\"pakage\":\"\"}]}";

    /**
     * The argument is pasted in as the raw JSON value of "ads", so content("false") turns the
     * banners off. It builds two posts; the first image name contains a space, and inter_count is
     * 3.
     */
    static String content(String ads) {
        return "{\"category\":{\"ads\":" + ads + ",\"admob_ads\":true,\"startapp_ads\":true,\"bonus\":true,"
                + "\"startapp\":\"sa\",\"admob_banner\":\"ab\",\"admob_inter\":\"ai\",\"marketurl\":\"market://dev\","
                + "\"url_bonus\":\"http://127.0.0.1/bonus?app=\",\"inter_count\":3},\"posts\":["
                + "{\"news_title\":\"Первый\",\"news_description\":\"Текст 1\",\"news_image\":\"a b.png\"},"
                + "{\"news_title\":\"Второй\",\"news_description\":\"Текст 2\",\"news_image\":\"c.png\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which getAddress() reads back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any other path, or a field set to null, gets a 404 with length -1, meaning no body.
            String body = path.equals("/content") ? content : path.equals("/api/get_apps") ? apps : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The header must carry the byte count, not the character count: each Cyrillic
                // letter takes two bytes in UTF-8.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both URLs are stored Base64-encoded. The base ends in "/", which javaMain needs because
        // it appends "upload/category/" directly.
        ConstantClass.adminka = Base64.getEncoder().encodeToString(base.getBytes());
        ConstantClass.urlContent = Base64.getEncoder().encodeToString((base + "content").getBytes());
        // These two are reset because tests and the app change these static fields.
        ConstantClass.bonus = false;
        ConstantClass.counterInter = 1;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static ActivityController<javaActivity> launch() {
        // AsyncTasks queue on this executor instead of running, so setup() completes before any
        // download result exists.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ActivityController<javaActivity> controller = Robolectric.buildActivity(javaActivity.class).setup();
        executor.runAll();
        // Idling for one second runs the posted onPostExecute calls and any delayed main-thread
        // work.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /**
     * The row must already be laid out: otherwise findViewHolderForAdapterPosition returns null
     * and this line throws.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startActivatesAppMetricaWithActivityTracking() throws Exception {
        // ReflectionHelpers returns the Application's own list, so the loop below sees
        // registrations as they happen. It waits at most 100 × 50 ms = 5 s.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (int i = 0; i < 100 && callbacks.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(callbacks.get(0).getClass().getName().startsWith("com.yandex.metrica"));
    }

    @Test
    public void postsAreListed() {
        javaActivity activity = launch().get();
        RecyclerView posts = activity.findViewById(R.id.main_recyclerview);
        assertEquals(2, posts.getAdapter().getItemCount());
        View second = row(activity, R.id.main_recyclerview, 1);
        assertEquals("Второй", text(second, R.id.textView));
        assertEquals("Текст 2", text(second, R.id.textViewText));
        assertNotNull(((android.widget.ImageView) second.findViewById(R.id.imageView)).getDrawable());
        // The activity is recreated before its download runs, so the first instance's task
        // finishes after that instance is gone. Its old RecyclerView must stay without an adapter,
        // and the new one must show both posts.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ActivityController<javaActivity> rotated = Robolectric.buildActivity(javaActivity.class).setup();
        RecyclerView dead = rotated.get().findViewById(R.id.main_recyclerview);
        rotated.recreate();
        executor.runAll();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dead.getAdapter());
        assertEquals(2, ((RecyclerView) rotated.get().findViewById(R.id.main_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void appsAreListedInTheDrawer() {
        javaActivity activity = launch().get();
        assertEquals("Приложение А", text(row(activity, R.id.nav_recyclerview, 0), R.id.textView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewApps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textNoApps).getVisibility());
        // The second app has an empty "pakage", and its row's liner view must be hidden.
        assertEquals(View.GONE, row(activity, R.id.nav_recyclerview, 1).findViewById(R.id.liner).getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // One click on the toolbar's child 1 must open the drawer and a second must close it.
        // Forty 16 ms frames, about 640 ms, with computeScroll called each frame, let the drawer's
        // settle animation finish.
        for (boolean open : new boolean[] {true, false}) {
            toolbar.getChildAt(1).performClick();
            for (int frame = 0; frame < 40; frame++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void noApps() {
        // Set before launch(), because the server reads the field when the request arrives.
        apps = "{\"apps\":[]}";
        javaActivity activity = launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.textViewApps).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textNoApps).getVisibility());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() {
        javaActivity activity = launch().get();
        row(activity, R.id.nav_recyclerview, 0).performClick();
        assertEquals(Uri.parse("market://details?id=com.a"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutMarketTheWebStorePageOpens() {
        javaActivity activity = launch().get();
        // With checkActivities on, startActivity fails for any intent that no activity resolves.
        // The market URI therefore fails, and only the web URI registered for "browser" below can
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        row(activity, R.id.nav_recyclerview, 0).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        ConstantClass.urlDeveloper = null;
        content = null;
        javaActivity failed = launch().get();
        failed.findViewById(R.id.buttonMore).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());
        content = content("true");
        javaActivity activity = launch().get();
        activity.findViewById(R.id.buttonMore).performClick();
        assertEquals(Uri.parse("market://dev"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    @Config(qualifiers = "ru")
    public void bonusOpensItsPage() {
        javaActivity activity = launch().get();
        View buttonBonus = activity.findViewById(R.id.buttonBonus);
        assertEquals(View.VISIBLE, buttonBonus.getVisibility());
        buttonBonus.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        javaBonus bonus = Robolectric.buildActivity(javaBonus.class, intent).setup().get();
        WebView webView = bonus.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/bonus?app=com.pelnovik.ljava", shadowOf(webView).getLastLoadedUrl());
        RuntimeEnvironment.setQualifiers("en");
        assertEquals(View.GONE, launch().get().findViewById(R.id.buttonBonus).getVisibility());
    }

    @Test
    public void bonusWithoutUrlClosesAndOfflineAsksToRetry() {
        // An empty bonus URL must finish javaBonus at once. Offline, it must load nothing and show
        // a dialog.
        ConstantClass.urlBonus = "";
        assertTrue(Robolectric.buildActivity(javaBonus.class).setup().get().isFinishing());
        ConstantClass.urlBonus = "http://127.0.0.1/bonus?app=";
        goOffline();
        javaBonus bonus = Robolectric.buildActivity(javaBonus.class).setup().get();
        assertNull(shadowOf((WebView) bonus.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Marks every network type the shadow ConnectivityManager knows as DISCONNECTED, so any
     * connectivity check the app makes reports offline.
     */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void offlineDialogRetriesOrCloses() {
        goOffline();
        ActivityController<javaActivity> controller = launch();
        javaActivity first = controller.get();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Нет подключения к интернету", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotEquals(first, controller.get());
        dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void badOrMissingContentLeavesAnEmptyList() {
        // Invalid JSON and a 404 (null body) must each leave the posts list without an adapter and
        // must not show the dialog.
        for (String bad : new String[] {"не json", null}) {
            content = bad;
            javaActivity activity = launch().get();
            assertNull(((RecyclerView) activity.findViewById(R.id.main_recyclerview)).getAdapter());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void bannersFollowTheCategory() {
        // With "ads" true the container holds an AdView then a Banner, both visible; with "ads"
        // false it holds nothing.
        ViewGroup banners = launch().get().findViewById(R.id.AdViewL);
        assertEquals(2, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof AdView && banners.getChildAt(1) instanceof Banner);
        assertEquals(View.VISIBLE, banners.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, banners.getChildAt(1).getVisibility());
        content = content("false");
        assertEquals(0, ((ViewGroup) launch().get().findViewById(R.id.AdViewL)).getChildCount());
    }

    @Test
    public void interstitialsShowOnEveryThirdBackPress() {
        javaActivity activity = launch().get();
        StringBuilder shown = new StringBuilder();
        for (int press = 1; press <= 6; press++) {
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            shown.append(ShadowLog.getLogsForTag("InterstitialAd").size()).append(ShadowLog.getLogsForTag("StartAppAd").size());
        }
        assertEquals("000011111122", shown.toString());
    }
}
