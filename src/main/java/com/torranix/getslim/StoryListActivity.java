/*
 * Shows the stories in a full-screen ListView fed by StoryAdapter. Tapping a row opens
 * StoryDetailActivity with only the story's object id under StoryDetailFragment.ARG_STORY, so the
 * detail screen must look the story up itself.
 */
package com.torranix.getslim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.parse.ParseObject;
import com.torranix.getslim.adapter.StoryAdapter;

public class StoryListActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code with no layout resource and becomes the whole content view.
        ListView listView = new ListView(this);
        listView.setAdapter(new StoryAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects the adapter to yield ParseObjects.
                ParseObject story = (ParseObject) parent.getItemAtPosition(position);
                startActivity(new Intent(StoryListActivity.this, StoryDetailActivity.class)
                        .putExtra(StoryDetailFragment.ARG_STORY, story.getObjectId()));
            }
        });
        setContentView(listView);
    }
}
