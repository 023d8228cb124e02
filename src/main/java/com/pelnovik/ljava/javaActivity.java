/*
 * Main screen. It derives the language from the device locale and preloads interstitials. When
 * online, it starts ContentClass to fill the main list and AppsClass to fill the drawer list. When
 * offline, it offers a retry, which recreates the activity, or a close. It also wires the toolbar,
 * drawer toggle, list layouts and buttons. Back presses count toward interstitial pacing, and
 * onDestroy cancels the running tasks.
 */
package com.pelnovik.ljava;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class javaActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerViewMain;
    RecyclerView recyclerViewNav;
    List<Itemjava> list;
    List<Itemjava> navList;
    NavigationView navigation;
    Button buttonMore;
    Button buttonBonus;
    TextView textViewNoApps;
    TextView textViewApps;
    ActionBarDrawerToggle actionBarDrawerToggle;
    DrawerLayout drawerLayout;
    LinearLayout linearLayout;
    ContentClass contentClass;
    AppsClass appsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        buttonMore = findViewById(R.id.buttonMore);
        buttonBonus = findViewById(R.id.buttonBonus);
        textViewNoApps = findViewById(R.id.textNoApps);
        textViewApps=findViewById(R.id.textViewApps);
        // The language comes from the device locale and falls back to "en" when empty; the bonus
        // button is shown only for non-English users.
        ConstantClass.language = getResources().getConfiguration().locale.getLanguage();
        if (ConstantClass.language == null || ConstantClass.language.equals("")) {
            ConstantClass.language = "en";
        }
       // ConstantClass.bonus only holds a value set earlier in this process; on a fresh start it
       // is false, and ContentClass reveals the button once the reply arrives.
       if (!ConstantClass.language.equals("en")) {
           if (ConstantClass.bonus){
               buttonBonus.setVisibility(View.VISIBLE);
           }

       }
        list = new ArrayList<Itemjava>();
        navList = new ArrayList<Itemjava>();
       // On a fresh process the ad flags are still false, so this call does nothing; ContentClass
       // repeats it once the settings are loaded.
       Advjava.loadAdsInter(this);
        recyclerViewMain = findViewById(R.id.main_recyclerview);
        recyclerViewNav = findViewById(R.id.nav_recyclerview);
        navigation = findViewById(R.id.left_navigation);
        drawerLayout = findViewById(R.id.drawer_layout);
        linearLayout = findViewById(R.id.AdViewL);
        // Both tasks start only when a network is connected; by default AsyncTask runs them one
        // after another on a shared background thread.
        if (ToolsClass.isInternet(javaActivity.this)) {


            contentClass = new ContentClass(this, list, recyclerViewMain,linearLayout);
            // The decoded address becomes params[0] for ContentClass.doInBackground.
            contentClass.execute(ToolsClass.decode(ConstantClass.urlContent));

            appsClass = new AppsClass(this, navList, recyclerViewNav,textViewApps,textViewNoApps);
            // The request URL is the decoded base address plus the relative path "api/get_apps".
            appsClass.execute(ToolsClass.decode(ConstantClass.adminka) + ConstantClass.urlRandomApps);


        } else {
            // The dialog cannot be dismissed. Retry calls recreate(), which reruns onCreate and
            // the connectivity check; close finishes the activity.
            new AlertDialog.Builder(javaActivity.this).setTitle("Внимание").setMessage("Нет подключения к интернету").setCancelable(false).setPositiveButton("Повторить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    recreate();
                }
            }).setNegativeButton("Закрыть приложение", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNav.setHasFixedSize(true);
        recyclerViewNav.setLayoutManager(new LinearLayoutManager(this));
       // The drawer adapter wraps navList, the same list handed to AppsClass above.
       javarNaviga navigationAdapter = new javarNaviga(this, navList);
        recyclerViewNav.setAdapter(navigationAdapter);
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // urlDeveloper stays null until ContentClass reads "marketurl", so taps before
                // then do nothing.
                if (ConstantClass.urlDeveloper != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantClass.urlDeveloper)));
                }
            }
        });
        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(javaActivity.this, javaBonus.class));
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The activity is finished first, then the call advances the interstitial counter and may
        // show an ad.
        super.onBackPressed();
        Advjava.showAdsInter();

    }

    @Override
    protected void onDestroy() {
        // contentClass is set only on the online path. Dismissing its dialog prevents a window
        // from outliving the activity, and cancel(true) interrupts unfinished work.
        if (contentClass != null) {
            contentClass.progressDialog.dismiss();
            contentClass.cancel(true);
            appsClass.cancel(true);
        }
        super.onDestroy();
    }
}
