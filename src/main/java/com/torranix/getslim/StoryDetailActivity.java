/*
 * Hosts a StoryDetailFragment over the whole content area and hands it the launching intent's
 * extras as its arguments.
 */
package com.torranix.getslim;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class StoryDetailActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the old fragment, and adding another would
        // stack a duplicate.
        if (savedInstanceState == null) {
            StoryDetailFragment fragment = new StoryDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
