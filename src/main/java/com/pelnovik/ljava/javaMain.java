/*
 * RecyclerView adapter that shows Itemjava rows, each with an image loaded by Picasso, a title and
 * a body text. The image URL is the decoded ConstantClass.adminka base plus "upload/category/"
 * plus the item's image name. The adapter reads the caller's list directly, so it shows whatever
 * that list holds whenever a row is bound.
 */
package com.pelnovik.ljava;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class javaMain extends RecyclerView.Adapter<javaMain.MainHolder> {
    List<Itemjava> list;

    public javaMain(Context mContext, List<Itemjava> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_recyclerview_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        Itemjava item = list.get(position);
        // Spaces in the name become %20, so "a b.png" gives "<base>upload/category/a%20b.png". A
        // null image name throws a NullPointerException here.
        String image = ToolsClass.decode(ConstantClass.adminka) + "upload/category/" + item.getImage().replace(" ", "%20");
        // The net_foto drawable shows until the download finishes.
        Picasso.get().load(image).placeholder(R.drawable.net_foto).into(holder.imageView);
        holder.textView.setText(item.getName());
        holder.textViewText.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the shared list.
        return list.size();
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView textViewText;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            textViewText = itemView.findViewById(R.id.textViewText);
        }
    }
}
