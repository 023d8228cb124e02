/*
 * Downloads an app list in the background and then fills the caller's list on the UI thread. It
 * appends one Itemjava for each entry of the "apps" array, shows either the apps heading or the
 * no-apps text, and sets a javarNaviga adapter over the list. The URL comes as the first execute()
 * argument, and the list, RecyclerView and both TextViews come from the constructor. The list is
 * appended to and never cleared, so running the task twice over the same list adds every entry
 * twice.
 */
package com.pelnovik.ljava;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsClass extends AsyncTask<String,Void,String> {

    Context mContext;
    List<Itemjava> list;
    RecyclerView recyclerView;
    TextView textViewApps,textViewNoApps;

    public AppsClass(Context context, List<Itemjava> list,RecyclerView recyclerView,TextView textViewApps,TextView textViewNoApps) {

        this.mContext = context;
        this.list = list;
        this.recyclerView=recyclerView;
        this.textViewNoApps=textViewNoApps;
        this.textViewApps=textViewApps;
    }

    @Override
    protected String doInBackground(String... params) {
        // execute() needs at least one argument; with none, params[0] throws
        // ArrayIndexOutOfBoundsException.
        String requestUrl = params[0];
        return ToolsClass.getUrlContent(requestUrl);


    }

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);

        // A null or empty body skips parsing and leaves both TextViews as they were. The adapter
        // below is still set if the list already held items.
        if (content != null && !content.equals("")) {

            try {
                JSONObject baseObject = new JSONObject(content);
                // A missing "apps" key, or a missing key in any entry, throws a JSONException that
                // ends the loop. Items added before it stay in the list.
                JSONArray   baseArray = baseObject.getJSONArray("apps");
                for (int x = 0; x < baseArray.length(); x++) {
                    JSONObject appsObject = baseArray.getJSONObject(x);
                    Itemjava itemjava = new Itemjava();
                    itemjava.setName(appsObject.getString("category_name"));
                    itemjava.setImage(appsObject.getString("category_image"));
                    itemjava.setPakageApp(appsObject.getString("pakage"));
                list.add(itemjava);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The check covers the whole list, so items that were in it before this run also
            // count.
            if (!list.isEmpty()){
                textViewApps.setVisibility(View.VISIBLE);
                textViewNoApps.setVisibility(View.GONE);
            }else {
                textViewApps.setVisibility(View.GONE);
                textViewNoApps.setVisibility(View.VISIBLE);
            }

        }


        // With an empty list no adapter is set, and the RecyclerView keeps whatever adapter it
        // already had.
        if (!list.isEmpty()) {
            javarNaviga navigationAdapter = new javarNaviga(mContext, list);
            recyclerView.setAdapter(navigationAdapter);
        }

    }


}
