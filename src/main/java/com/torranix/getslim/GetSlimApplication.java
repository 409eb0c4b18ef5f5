/*
 * Sets up the Parse client at process start: Story becomes the typed subclass for Parse's "Story"
 * class, then the client connects with an id, key and server URL from string resources.
 */
package com.torranix.getslim;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;
import com.torranix.getslim.domain.Story;

public class GetSlimApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes before initialization so that Story objects from Parse arrive as
        // Story.
        ParseObject.registerSubclass(Story.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
