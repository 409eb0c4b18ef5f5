/*
 * Typed getters over a Parse "Story" object that read the topic and message strings and the image
 * and banner files by field key; Parse returns null for an unset field.
 */
package com.torranix.getslim.domain;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Story")
public class Story extends ParseObject {

    public String getTopic() {
        return getString("topic");
    }

    public String getMessage() {
        return getString("message");
    }

    public ParseFile getImage() {
        return getParseFile("image");
    }

    public ParseFile getImageBanner() {
        return getParseFile("imageBanner");
    }
}
