/*
 * Background task that downloads a JSON document, copies the settings in its "category" object
 * into ConstantClass, and starts ads. It then turns the "posts" array into Itemjava entries for
 * the main list. onPreExecute shows a blocking progress dialog on the UI thread. doInBackground
 * only fetches text. onPostExecute parses it and updates views. The list passed in is the caller's
 * own and is filled in place.
 */
package com.pelnovik.ljava;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentClass extends AsyncTask<String, Void, String> {

    Context mContext;
    List<Itemjava> list;
    RecyclerView recyclerView;
    LinearLayout linearLayout;
    ProgressDialog progressDialog;

    public ContentClass(Context context, List<Itemjava> list, RecyclerView recyclerView, LinearLayout linearLayout) {

        this.mContext = context;
        this.list = list;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }

    @Override
    protected String doInBackground(String... params) {
        String requestUrl = params[0];
        return ToolsClass.getUrlContent(requestUrl);


    }

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);

        if (content != null && !content.equals("")) {

            // A missing key or wrong type throws and stops parsing at that point. Settings already
            // assigned and posts already added stay in place. If the throw happens after the ad
            // calls, ads are already loading.
            try {
                JSONObject baseObject = new JSONObject(content);
                JSONObject adsObj = baseObject.getJSONObject("category");
                ConstantClass.adsAdmob = adsObj.getBoolean("admob_ads");
                ConstantClass.ads = adsObj.getBoolean("ads");
                ConstantClass.adsStartApp = adsObj.getBoolean("startapp_ads");
                ConstantClass.bonus = adsObj.getBoolean("bonus");
                // The bonus button is revealed here because javaActivity checks the bonus flag
                // before this reply has arrived.
                if (ConstantClass.bonus && !ConstantClass.language.equals("en")) {
                    ((Activity) mContext).findViewById(R.id.buttonBonus).setVisibility(View.VISIBLE);
                }
                ConstantClass.idStartApp = adsObj.getString("startapp");
                ConstantClass.admobIdbanner = adsObj.getString("admob_banner");
                ConstantClass.admobInterbanner = adsObj.getString("admob_inter");
                // Ads can only start after the ids above are assigned, since both load methods
                // read them from ConstantClass.
                Advjava.bannerSmallLoad(mContext,linearLayout);
                Advjava.loadAdsInter(mContext);
                ConstantClass.urlDeveloper = adsObj.getString("marketurl");
                ConstantClass.urlBonus = adsObj.getString("url_bonus");
                // inter_count becomes the interval that Advjava.showAdsInter waits for between
                // interstitials.
                ConstantClass.interInterval = adsObj.getInt("inter_count");



                JSONArray postsArray = baseObject.getJSONArray("posts");
                // Each post maps news_description to text, news_title to name and news_image to
                // image.
                for (int x = 0; x < postsArray.length(); x++) {
                    JSONObject postsObject = postsArray.getJSONObject(x);
                    Itemjava itemjava = new Itemjava();
                    itemjava.setText(postsObject.getString("news_description"));
                    itemjava.setName(postsObject.getString("news_title"));
                    itemjava.setImage(postsObject.getString("news_image"));

                    list.add(itemjava);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The dialog is dismissed on every outcome; it is always non-null here because
        // onPreExecute created it.
        progressDialog.dismiss();
        // The adapter is attached only when at least one item was parsed.
        if (!list.isEmpty()) {
            javaMain itemAdapter = new javaMain(mContext, list);
            recyclerView.setAdapter(itemAdapter);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        initProgressDialog();
    }

    /**
     * Because the dialog is not cancelable, it stays until onPostExecute or the activity's
     * onDestroy dismisses it.
     */
    public void initProgressDialog() {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Загрузка контента...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }


}
