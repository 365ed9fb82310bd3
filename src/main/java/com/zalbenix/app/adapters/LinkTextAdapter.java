/*
 * Builds a plain TextView per link in code, with no layout file, and binds the same label text to
 * every row while the click target differs. The holder only caches the TextView. The click
 * listener is replaced on each bind, so a recycled view always opens the link of its current
 * position. The adapter keeps the caller's list, so changes to it show only after the usual notify
 * calls.
 */
package com.zalbenix.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.ui.activitys.PDFActivity;
import com.zalbenix.app.util.DensityUtil;
import com.zalbenix.app.util.IntentHelper;

import java.util.List;

/**
 * One label per link, side by side. A tap opens the link: a .pdf in the PDF screen, any other in
 * the web page screen.
 */
public class LinkTextAdapter extends RecyclerView.Adapter<LinkTextAdapter.LinkHolder> {
    /**
     * It builds the row views and also launches both the PDF and the web screens on a tap.
     */
    private Context context;
    private List<String> links;
    private String label;

    public LinkTextAdapter(Context context, List<String> links, String label) {
        this.context = context;
        this.links = links;
        this.label = label;
    }

    @Override
    public LinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Top and bottom get this value, the right side three times it and the left side 0; for
        // example, a value of 10 gives paddings 0, 10, 30 and 10. The labels then start flush and
        // stay spaced apart.
        int padding = DensityUtil.dpToPx(context, 5);
        textView.setPadding(0, padding, padding * 3, padding);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_x7c));
        // The width follows the label's length, so rows can sit side by side in a horizontal list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LinkHolder(textView);
    }

    @Override
    public void onBindViewHolder(LinkHolder holder, int position) {
        // Declared final so the anonymous listener can capture it.
        final String link = links.get(position);
        // Every row shows the same label, so rows are told apart only by their position.
        holder.textView.setText(label);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is lower-cased first, so "Paper.PDF" also goes to PDFActivity. The test
                // looks at the end of the whole string, so a link with a query after ".pdf" goes
                // to the web screen instead.
                if (link.toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(context, PDFActivity.class);
                    intent.putExtra("PDF_URL", link);
                    context.startActivity(intent);
                } else {
                    // Every non-PDF link goes here with an empty title and false as the last flag.
                    IntentHelper.startWeb(context, link, "", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    static class LinkHolder extends RecyclerView.ViewHolder {
        TextView textView;

        LinkHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
