/*
 * Shadows RestClientPost.parseJSON under Robolectric: when failNext is set, the next call clears
 * it and returns null in place of a reply; otherwise it runs the real method through
 * Shadow.directlyOn with the same url and form.
 */
package com.daldetec;

import com.daldetec.comman.ui.RestClientPost;

import org.apache.http.NameValuePair;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The network as the app's REST client sees it; it can fail one request. */
@Implements(RestClientPost.class)
public class FailingNetwork {
    /**
     * Volatile because it can be set on the test thread and read on the thread that sends the
     * request.
     */
    static volatile boolean failNext;

    @Implementation
    protected static String parseJSON(String url, List<NameValuePair> form) {
        if (failNext) {
            failNext = false;
            return null;
        }
        return Shadow.directlyOn(RestClientPost.class, "parseJSON",
                ClassParameter.from(String.class, url), ClassParameter.from(List.class, form));
    }
}
