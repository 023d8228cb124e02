/*
 * RecyclerView adapter for the drawer's app list. Each row shows an image, a name and a tappable
 * area that opens the store page for the item's package. Image URLs are built from the decoded
 * base address, "upload/category/" and the item's image name with spaces encoded. Rows without a
 * package hide their tappable layout.
 */
package com.pelnovik.ljava;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class javarNaviga extends RecyclerView.Adapter<javarNaviga.MainHolder> {
    /**
     * The caller's list, read live; getItemCount reflects items added after construction.
     */
    List<Itemjava> list;
    Context context;
    /**
     * Scratch values overwritten on every bind; the click listener uses the captured item, not
     * these fields.
     */
    String image;
    String name;
    String pakage;
    public javarNaviga(Context mContext,List<Itemjava> list) {
        this.context=mContext;
        this.list=list;
    }
    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navigation_recylerview_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        final Itemjava item=list.get(position);

        // Only spaces are escaped, e.g. "my app.png" becomes "my%20app.png".
        image=ToolsClass.decode(ConstantClass.adminka)+"upload/category/"+item.getImage().replace(" ","%20");
        if (image != null && !image.equals("")) {
            // The placeholder appears while loading and stays if the image fails.
            Picasso.get().load(image).placeholder(R.drawable.net_foto).into(holder.imageView);
        }else {
            Picasso.get().load(R.drawable.net_foto).into(holder.imageView);
        }

         name=item.getName();
        if (name != null && !name.equals("")) {
            holder.textView.setText(name);
        } else {
            // Clearing the text keeps a recycled holder from showing the previous item's name.
            holder.textView.setText("");
        }

        pakage=item.getPakageApp();
        if (pakage == null || pakage.equals("")) {
            holder.linearLayout.setVisibility(View.GONE);
        } else {
            // recycled holders may have been hidden by an earlier item
            holder.linearLayout.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind so it always refers to this position's item.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs a store app; when none is installed,
                    // ActivityNotFoundException falls back to the web store page in a browser.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPakageApp())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.getPakageApp())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated lookups.
     */
    public class MainHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout =itemView.findViewById(R.id.liner);
            imageView=itemView.findViewById(R.id.imageView);
            textView=itemView.findViewById(R.id.textView);

        }
    }


}
