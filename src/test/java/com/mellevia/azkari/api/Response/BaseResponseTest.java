/*
 * Checks how BaseResponse.checkResponse handles refused server answers parsed by the app's
 * ObjectMapper. The helper check parses the JSON, runs checkResponse against Home and drains the
 * main looper so any toast or added view is in place. Code 16 must show only its message as a
 * toast. Code 0 must add one view to the content and show no new toast. The second test checks
 * that parsing a later answer does not change the code an earlier response holds.
 */
package com.mellevia.azkari.api.Response;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.helpers.ObjectMapperHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A refused server answer shows the one message its status code asks for (StatusCodes.handleCode). */
@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    /**
     * Returns checkResponse's result, where false means the answer was refused. Idling runs any
     * message that was posted rather than shown at once.
     */
    private static boolean check(Activity activity, String json) throws Exception {
        BaseResponse response = ObjectMapperHelper.init(activity).readValue(json, BaseResponse.class);
        boolean ok = BaseResponse.checkResponse(response, activity, true, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ok;
    }

    @Test
    public void aRefusedAnswerShowsOneMessageByItsCode() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        ViewGroup content = home.findViewById(android.R.id.content);
        // The content frame's child count before any answer. It tells a message added as a view
        // apart from one shown as a toast.
        int views = content.getChildCount();

        assertFalse(check(home, "{\"status\":{\"success\":false,\"code\":16,\"message\":\"سجل الدخول\"}}"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("سجل الدخول", ShadowToast.getTextOfLatestToast());
        assertEquals(views, content.getChildCount());

        // With code 0 the toast count stays at 1 and one view is added to the content instead.
        assertFalse(check(home, "{\"status\":{\"success\":false,\"code\":0,\"message\":\"خطأ\"}}"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(views + 1, content.getChildCount());
    }

    @Test
    public void eachAnswerKeepsItsOwnCode() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        ViewGroup content = home.findViewById(android.R.id.content);
        int views = content.getChildCount();
        BaseResponse first = ObjectMapperHelper.init(home).readValue(
                "{\"status\":{\"success\":false,\"code\":16,\"message\":\"سجل الدخول\"}}", BaseResponse.class);
        // A second answer with another code is parsed and dropped. It only shows whether parsing
        // it changes what the first response holds.
        ObjectMapperHelper.init(home).readValue("{\"status\":{\"success\":false,\"code\":0}}", BaseResponse.class);

        assertFalse(BaseResponse.checkResponse(first, home, true, true, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سجل الدخول", ShadowToast.getTextOfLatestToast());
        assertEquals(views, content.getChildCount());
    }
}
