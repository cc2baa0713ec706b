/*
 * Runs the app's AsyncHttpImpl client against the LocalCloud server started in setUp. Each call
 * hands its answer to a Got, whose get waits on the main looper and returns the body as a JSON
 * string to parse. The feed test pages by id and direction, and the other test lists courses,
 * reads details, writes and lists exercise records and uploads a picture whose bytes are then read
 * back from the server.
 */
package com.lenovo.smartshoes.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The app's own server through the app's client: feed, courses, records and the share upload. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
    private LocalCloud cloud;
    private Context context;
    private AsyncHttpImpl http;

    @Before
    public void setUp() {
        // LocalCloud.start is called before each test, and the client is fetched through
        // getInstance with the application context.
        cloud = LocalCloud.start();
        context = RuntimeEnvironment.getApplication();
        http = AsyncHttpImpl.getInstance(context);
    }

    @Test
    public void feedPagesInitialOlderAndNewer() throws Exception {
        for (int i = 0; i < 12; i++) {
            cloud.publishFeed(false, "more " + i);
        }
        // trends(0, 0) returns a first page of 10, newest first, so entry 0 holds the largest id
        // and entry 9 the smallest.
        JSONArray first = trends(0, 0);
        assertEquals(10, first.size());
        long newest = first.getJSONObject(0).getLongValue("id");
        long oldest = first.getJSONObject(9).getLongValue("id");
        assertTrue(newest > oldest);
        // A full page of 10 older than the oldest shown means the server holds at least 20
        // entries, more than the 12 published here.
        JSONArray older = trends(oldest, 1);
        assertEquals(10, older.size());
        assertTrue(older.getJSONObject(0).getLongValue("id") < oldest);
        // With direction 2 nothing is newer than newest until one more entry is published; then
        // that entry comes back first with a total of 1.
        assertEquals(0, trends(newest, 2).size());
        long id = cloud.publishFeed(false, "latest").getLongValue("id");
        JSONArray newer = trends(newest, 2);
        assertEquals(id, newer.getJSONObject(0).getLongValue("id"));
        assertEquals("latest", newer.getJSONObject(0).getString("abstract"));
        assertEquals("1", newer.getJSONObject(0).getString("total"));

        // An entry published with true is listed by GetFashionList under the url it was published
        // with.
        String look = cloud.publishFeed(true, "look").getString("url");
        Got<?> fashion = new Got<>();
        http.GetFashionList(0, 0, 0, fashion);
        assertEquals(look, JSON.parseArray(fashion.<String>get()).getJSONObject(0).getString("url"));
    }

    @Test
    public void coursesDetailRecordsAndSharePicture() throws Exception {
        Got<?> list = new Got<>();
        http.GetVedioList(0, 0, 0, list);
        JSONArray courses = JSON.parseArray(list.<String>get());
        // Course entry 2 is Yoga, and the first entry's video url resolves to a non-empty file on
        // the server.
        assertEquals("Yoga", courses.getJSONObject(2).getString("title"));
        assertEquals("瑜伽", courses.getJSONObject(2).getString("tag"));
        String video = courses.getJSONObject(0).getString("vedio_url");
        assertTrue(cloud.fileAt(video).length > 0);

        Got<?> detail = new Got<>();
        http.GetVedioinfoList(1, detail);
        assertEquals("Squat", JSON.parseArray(detail.<String>get()).getJSONObject(1).getString("name"));

        Got<?> updated = new Got<>();
        // get is called only to wait for the update before the records are listed; one record with
        // num 3 comes back for u1.
        http.updateUserExciseRecord("u1", "2", "2026-12-16 10:00:00", 3, updated);
        updated.get();
        Got<?> records = new Got<>();
        http.GetVedioRecordList("u1", records);
        JSONArray mine = JSON.parseArray(records.<String>get());
        assertEquals(1, mine.size());
        assertEquals(3, mine.getJSONObject(0).getIntValue("num"));

        File picture = new File(context.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Got<?> shared = new Got<>();
        http.uploadSharePic(picture.getPath(), shared);
        // The upload answer's content is a url whose bytes on the server match the three written.
        String url = JSON.parseObject(shared.<String>get()).getString("content");
        assertArrayEquals(new byte[]{1, 2, 3}, cloud.fileAt(url));
    }

    /**
     * Fetches one feed page around the anchor id: up is 0 for the first page, 1 for older entries
     * and 2 for newer, as the test above uses it, and the current time is passed along.
     */
    private JSONArray trends(long id, int up) throws Exception {
        Got<?> got = new Got<>();
        http.getTrendsInfo(id, System.currentTimeMillis(), up, 1, got);
        return JSON.parseArray(got.<String>get());
    }
}
