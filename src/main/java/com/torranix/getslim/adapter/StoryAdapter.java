/*
 * Backs a Parse-driven list of stories. The query factory builds a Story query sorted by createdAt
 * descending, so the newest appear first. ParseQueryAdapter runs that query and asks getItemView
 * for each result. A row is inflated from story_item when no recycled view is passed. The row's
 * ParseImageView gets its file and starts a background load, and the row shows the story's topic.
 * getNextPageView supplies the adapter_next_page row.
 */
package com.torranix.getslim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torranix.getslim.R;
import com.torranix.getslim.domain.Story;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

public class StoryAdapter extends ParseQueryAdapter<Story> {

    //region Constructors

    public StoryAdapter(Context context) {
        super(context, new QueryFactory<Story>() {
            public ParseQuery<Story> create() {
                ParseQuery<Story> query = ParseQuery.getQuery(Story.class);
                query.addDescendingOrder("createdAt");
                return query;
            }
        });
    }

    //endregion

    //region Class Methods

    @Override
    public View getItemView(Story story, View v, ViewGroup parent) {

        if (v == null) {
            // Rows are inflated without a parent and reused whenever the list passes back a
            // convert view.
            v = View.inflate(getContext(), R.layout.story_item, null);

        }

        super.getItemView(story, v, parent);

        ParseImageView storyImage = (ParseImageView) v.findViewById(R.id.storyImageView);
        ParseFile photoFile = story.getImage();
        // A story without an image clears the recycled row's file.
        storyImage.setParseFile(photoFile);
        if (photoFile != null) {
            // ParseImageView displays the fetched bytes itself, so the callback has nothing left
            // to do.
            storyImage.loadInBackground(new GetDataCallback() {
                public void done(byte[] data, ParseException e) {

                }
            });
        }

        TextView titleTextView = (TextView) v.findViewById(R.id.storyLabel);
        titleTextView.setText(story.getTopic());

        return v;
    }

    /**
     * Supplies the row used to load more results, reusing the given view or inflating
     * adapter_next_page.
     */
    public View getNextPageView(View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(getContext(), R.layout.adapter_next_page, null);
        }


        return v;
    }

    //endregion
}
