/*
 * Shows one story fetched from Parse by its id. onCreateView reads the id from the "story"
 * argument and binds the views. Each onResume then shows a non-cancelable spinner and starts a
 * background get for that id. The callback gives up if the fragment has lost its activity.
 * Otherwise it dismisses the spinner and fills the action bar title, heading, HTML message and
 * banner image, or shows an error dialog on failure. The bound views and the id stored in
 * onCreateView are the state that callback reads.
 */
package com.torranix.getslim;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torranix.getslim.domain.Story;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

public class StoryDetailFragment extends Fragment {

    public static final String TAG = StoryDetailFragment.class.getSimpleName();
    public static final String ARG_STORY = "story";

    private TextView title;
    private TextView message;
    private ImageView storyImage;
    private ProgressDialog mProgressDialog;
    private View dividerLine;
    private String storyID;

    public StoryDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_story_detail, container, false);

        //bottom ad
        AdView mAdView = (AdView) rootView.findViewById(R.id.bottom_add_detail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Views and the id are looked up only when the story argument is present. The argument is
        // read back as a String, so it is expected to hold the story's object id rather than the
        // object.
        if (getArguments().get(ARG_STORY) != null) {
            title = (TextView) rootView.findViewById(R.id.title);
            message = (TextView) rootView.findViewById(R.id.message);
            storyImage = (ImageView) rootView.findViewById(R.id.image);
            dividerLine = rootView.findViewById(R.id.divider_line);
            storyID = getArguments().getString(ARG_STORY);
            Log.v(TAG, storyID);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is not cancelable, so each load must reach stopLoading() while attached.
        startLoading();

        ParseQuery<Story> query = ParseQuery.getQuery(Story.class);
        // The query is issued on every resume, so coming back to this screen reloads the story and
        // shows the spinner again.
        query.getInBackground(storyID, new GetCallback<Story>() {
            public void done(Story story, ParseException e) {
                // getActivity() is null once the fragment is detached, so this check keeps the
                // callback from touching views, the action bar or dialogs after that point.
                if (getActivity() == null) return;
                stopLoading();

                if (e == null) {

                    // The divider becomes visible only after a successful load.
                    dividerLine.setVisibility(View.VISIBLE);

                    // A null or empty field leaves the layout's existing text untouched. The topic
                    // sets both the action bar title and the heading, and the cast requires the
                    // host activity to be an ActionBarActivity.
                    if (story.getTopic() != null && !story.getTopic().isEmpty()) {
                        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(story.getTopic());
                        title.setText(story.getTopic());
                    }
                    if (story.getMessage() != null && !story.getMessage().isEmpty()) {
                        // The message is stored as HTML markup and rendered into styled text with
                        // Html.fromHtml.
                        message.setText(Html.fromHtml(story.getMessage()));
                    }
                    if (story.getImageBanner() != null) {
                        // Picasso fetches the banner URL asynchronously and sets it on the image
                        // view when it arrives.
                        Picasso.with(getActivity())
                                .load(story.getImageBanner().getUrl())
                                .into(storyImage);
                    }


                } else {
                    Log.e(TAG, e.getMessage());
                    // The error dialog text comes from string resources, and the OK button has no
                    // listener, so pressing it just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.error_message)
                            .setTitle(R.string.error_title)
                            .setPositiveButton(android.R.string.ok, null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    //region Custom Methods

    protected void startLoading() {
        // One dialog is kept and shown again.
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void stopLoading() {
        mProgressDialog.dismiss();
    }

    //endregion
}
