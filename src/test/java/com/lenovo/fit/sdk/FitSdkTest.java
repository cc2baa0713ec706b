/*
 * Exercises the fit SDK's calls against LocalCloud, a local server that each test starts. The
 * first test chains data sources, data types, points, sets, events, statistics, a location track
 * and a picture upload, feeding ids from earlier answers into later calls and reading each answer
 * from the Got it passed as callback. The other two check per-user listing of data sources when
 * several users sign in through the one CloudServiceApi instance, and progress reporting of a
 * track download while the default locale writes decimal commas.
 */
package com.lenovo.fit.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lenovo.fit.sdk.data.FitApplication;
import com.lenovo.fit.sdk.data.FitDataPoint;
import com.lenovo.fit.sdk.data.FitDataSet;
import com.lenovo.fit.sdk.data.FitDataSource;
import com.lenovo.fit.sdk.data.FitDataType;
import com.lenovo.fit.sdk.data.FitDevice;
import com.lenovo.fit.sdk.data.FitEvent;
import com.lenovo.fit.sdk.data.FitField;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.fit.sdk.request.FitDataSourceReadRequest;
import com.lenovo.fit.sdk.request.FitDataTypeCreateRequest;
import com.lenovo.fit.sdk.request.FitEventInsertRequest;
import com.lenovo.fit.sdk.request.FitEventReadRequest;
import com.lenovo.fit.sdk.request.FitStatisticsReadRequest;
import com.lenovo.fit.sdk.result.FitDataReadResult;
import com.lenovo.fit.sdk.result.FitDataSourceReadMultiResult;
import com.lenovo.fit.sdk.result.FitDataSourceResult;
import com.lenovo.fit.sdk.result.FitDataTypeResult;
import com.lenovo.fit.sdk.result.FitEventInsertResult;
import com.lenovo.fit.sdk.result.FitEventReadResult;
import com.lenovo.fit.sdk.result.FitLocationResult;
import com.lenovo.fit.sdk.result.FitStatisticsResult;
import com.lenovo.fit.sdk.result.Status;
import com.lenovo.fit.sdk.result.UploadResult;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.host.LocalCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's public calls that no screen uses yet, each against the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class FitSdkTest {

    @Test
    public void everyCallReachesTheCloudAndAnswersThroughItsCallback() throws Exception {
        LocalCloud cloud = LocalCloud.start();
        Context context = RuntimeEnvironment.getApplication();
        // The same instance serves every call below, so init comes first; ownSources relies on
        // init switching the user on this shared instance.
        CloudServiceApi api = CloudServiceApi.getInstance(context);
        api.init("key", "sdk-user", "QQ");

        FitDevice device = new FitDevice("device-1");
        Got<FitDataSourceResult> created = new Got<>();
        ConfigApi.createFitDataSource(context, new FitDataSourceCreateRequest.Builder().setFitDevice(device)
                .setFitApplication(new FitApplication("key")).build(), created);
        // The new source's id, read from the creation's answer, keys every later call in this
        // test: single read, read by device, full listing and each data point.
        int source = created.<FitDataSourceResult>get().getFitDataSource().getFitDataSourceId();
        Got<FitDataSourceResult> one = new Got<>();
        ConfigApi.getFitDataSource(context, source, one);
        assertEquals("device-1", one.<FitDataSourceResult>get().getFitDataSource().getFitDevice().getDeviceId());
        Got<FitDataSourceReadMultiResult> byDevice = new Got<>();
        ConfigApi.getFitDataSource(context, new FitDataSourceReadRequest.Builder().setFitDevice(device).build(), byDevice);
        assertEquals(source, byDevice.<FitDataSourceReadMultiResult>get().getFitDataSources().get(0).getFitDataSourceId());
        Got<FitDataSourceReadMultiResult> all = new Got<>();
        ConfigApi.getAllFitDataSource(context, all);
        assertEquals(source, all.<FitDataSourceReadMultiResult>get().getFitDataSources().get(0).getFitDataSourceId());
        Got<FitDataTypeResult> type = new Got<>();
        ConfigApi.createFitDataType(context, new FitDataTypeCreateRequest.Builder().setName("com.test.weight")
                .addFitField(FitField.FIELD_WEIGHT).build(), type);
        assertEquals("weight", type.<FitDataTypeResult>get().getFitDataType().getFitFields().get(0).getName());
        assertEquals("bmi", FitDataType.TYPE_BMI.getFitFields().get(0).getName());

        // one point and a set of two, then read back by type
        Got<Status> point = new Got<>();
        api.insertFitDataPoint(point(source, "com.test.weight", 100, 70f), point);
        assertTrue(point.<Status>get().isSuccess());
        FitDataSet set = new FitDataSet(source, "com.test.weight");
        set.addFitDataPoint(point(source, "com.test.weight", 200, 71f));
        set.addFitDataPoint(point(source, "com.test.weight", 300, 72f));
        Got<Status> setDone = new Got<>();
        api.insertFitDataSet(set, setDone);
        assertTrue(setDone.<Status>get().isSuccess());
        Got<FitDataReadResult> read = new Got<>();
        // Points start at 100, 200 and 300 and each lasts 10, so only the first two fall inside
        // 0..250, hence two points; the test expects the 71 reading first.
        api.readFitData(new FitDataReadRequest.Builder().setDataSourceId(source).setStartTime(0).setEndTime(250)
                .setFitDataTypeName("com.test.weight").build(), read);
        assertEquals("71.0", read.<FitDataReadResult>get().getFitDataSet().getFitDataPoints().get(0).getFitValues().get(0).getValue());
        assertEquals(2, read.<FitDataReadResult>get().getFitDataSet().getFitDataPoints().size());

        // events: without id, with id and a track, then read, statistics and the track
        FitDataSet track = new FitDataSet(source, FitDataType.TYPE_LOCATION.getName());
        FitDataPoint where = new FitDataPoint(FitDataType.TYPE_LOCATION.getName());
        where.setFitDataSourceId(source);
        where.addDouble(39.9);
        where.addDouble(116.4);
        track.addFitDataPoint(where);
        Got<Status> event = new Got<>();
        // Two events: one at 1000 carrying a 73 weight point, answered with a plain Status, and
        // one at 2000 carrying the location track, answered with its event id.
        api.insertFitEvent(event(source, 1000).addDataPoints(point(source, "com.test.weight", 1000, 73f)).build(), event);
        assertTrue(event.<Status>get().isSuccess());
        Got<FitEventInsertResult> withId = new Got<>();
        api.insertFitEventReturnEventId(event(source, 2000).addDataSet(track).build(), withId);
        String eventId = withId.<FitEventInsertResult>get().getEventId();
        Got<FitEventReadResult> events = new Got<>();
        api.getFitEvent(new FitEventReadRequest.Builder().setStartTime(0).setEndTime(5000).setActivityType("walking").build(), events);
        assertEquals(2, events.<FitEventReadResult>get().getFitEventDetails().size());
        // Both events have activity type walking and fall inside 0..5000; the later one, at 2000,
        // is expected at index 1.
        assertEquals(eventId, events.<FitEventReadResult>get().getFitEventDetails().get(1).getFitEvent().getId());
        Got<FitStatisticsResult> stats = new Got<>();
        api.getStatisticsResult(new FitStatisticsReadRequest.Builder().setFitDataTypeName("com.test.weight")
                .setPeriod("all").build(), stats);
        // The period all takes in every weight point, 70 + 71 + 72 + 73 = 286, so the statistic
        // expected is their sum.
        assertEquals(286.0, Double.parseDouble(stats.<FitStatisticsResult>get().getFitDataPoints().get(0)
                .getFitValues().get(0).getValue()), 0.01);
        Got<FitLocationResult> locations = new Got<>();
        // The event id comes back as a String and is parsed to the int getFitEventByID takes; the
        // second value added to the track's point, 116.4, must come back as text.
        api.getFitEventByID(Integer.parseInt(eventId), locations);
        assertEquals("116.4", locations.<FitLocationResult>get().getLocationList().get(0).getFitValues().get(1).getValue());

        // a picture and its thumbnail, served back
        File picture = new File(context.getCacheDir(), "upload.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The upload's bytes are an image the local cloud already serves: publishCourse makes
            // a course, and fileAt gives the bytes behind its img_url.
            out.write(cloud.fileAt(cloud.publishCourse("Pic", "拉伸", 2, 1f, 1).getString("img_url")));
        }
        Got<UploadResult> uploaded = new Got<>();
        api.uploadPicture(picture.getPath(), 16, 12, uploaded);
        String url = uploaded.<UploadResult>get().getFitUploadImage().getImgUrl();
        // The uploaded URL must serve back exactly the bytes written, and the thumbnail URL must
        // point into the same local cloud.
        assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), cloud.fileAt(url));
        assertTrue(uploaded.<UploadResult>get().getFitUploadImage().getThumbUrl().startsWith(cloud.base()));
    }

    @Test
    public void twoAccountsOnOnePhoneEachListOnlyTheirOwnDataSources() throws Exception {
        // Both users create a source for the same device id, so the listing must be split by user,
        // not by device.
        LocalCloud.start();
        List<FitDataSource> ann = ownSources("ann");
        List<FitDataSource> bob = ownSources("bob");
        assertEquals(1, ann.size());
        assertEquals(1, bob.size());
        assertNotEquals(ann.get(0).getFitDataSourceId(), bob.get(0).getFitDataSourceId());
        // Signing in as ann again and creating once more still lists ann's first source first.
        assertEquals(ann.get(0).getFitDataSourceId(), ownSources("ann").get(0).getFitDataSourceId());
    }

    @Test
    public void trackDownloadReportsProgressOnAPhoneThatWritesDecimalCommas() throws Exception {
        LocalCloud.start();
        Locale locale = Locale.getDefault();
        // The German default locale writes 0.5 as 0,5; the test checks that the track download's
        // progress still reaches 100 under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            Context context = RuntimeEnvironment.getApplication();
            CloudServiceApi api = CloudServiceApi.getInstance(context);
            api.init("key", "de-user", "QQ");
            Got<FitDataSourceResult> created = new Got<>();
            ConfigApi.createFitDataSource(context, new FitDataSourceCreateRequest.Builder().setFitDevice(new FitDevice("device-de"))
                    .setFitApplication(new FitApplication("key")).build(), created);
            int source = created.<FitDataSourceResult>get().getFitDataSource().getFitDataSourceId();
            FitDataSet track = new FitDataSet(source, FitDataType.TYPE_LOCATION.getName());
            FitDataPoint where = new FitDataPoint(FitDataType.TYPE_LOCATION.getName());
            where.setFitDataSourceId(source);
            where.addDouble(48.1);
            where.addDouble(11.6);
            track.addFitDataPoint(where);
            Got<FitEventInsertResult> withId = new Got<>();
            api.insertFitEventReturnEventId(event(source, 2000).addDataSet(track).build(), withId);
            List<Float> progress = new CopyOnWriteArrayList<>();
            // An anonymous subclass of Got records every onProgress value in a
            // CopyOnWriteArrayList, which allows reading while other threads add to it.
            Got<FitLocationResult> locations = new Got<FitLocationResult>() {
                @Override public void onProgress(float value) { progress.add(value); }
            };
            api.getFitEventByID(Integer.parseInt(withId.<FitEventInsertResult>get().getEventId()), locations);
            // The result is read before progress is checked, so the check comes after the
            // download's answer.
            locations.get();
            assertTrue(progress.contains(100f));
        } finally {
            // The default locale is process-wide, so it is put back even when an assertion fails.
            Locale.setDefault(locale);
        }
    }

    /** The user signs in on the shared phone, which makes its data source, and lists the user's sources. */
    private static List<FitDataSource> ownSources(String user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // init on the shared instance switches the signed-in user, and the data source is made for
        // device shared-phone under that user.
        CloudServiceApi.getInstance(context).init("key", user, "QQ");
        Got<FitDataSourceResult> created = new Got<>();
        ConfigApi.createFitDataSource(context, new FitDataSourceCreateRequest.Builder().setFitDevice(new FitDevice("shared-phone"))
                .setFitApplication(new FitApplication("key")).build(), created);
        // The creation's answer is read before the listing is asked for, so the listing follows
        // the creation.
        created.get();
        Got<FitDataSourceReadMultiResult> all = new Got<>();
        ConfigApi.getAllFitDataSource(context, all);
        return all.<FitDataSourceReadMultiResult>get().getFitDataSources();
    }

    private static FitDataPoint point(int source, String type, long time, float value) {
        // Each point spans 10 from its time and carries one float value; for time 200 that is
        // 200..210 holding 71.
        FitDataPoint point = new FitDataPoint(type);
        point.setFitDataSourceId(source);
        point.setStartTime(time);
        point.setEndTime(time + 10);
        point.addFloatValue(value);
        return point;
    }

    private static FitEventInsertRequest.Builder event(int source, long time) {
        // Every event lasts 1000 from its time and has activity type walking, which the event read
        // in the first test filters on.
        return new FitEventInsertRequest.Builder().setEvent(new FitEvent.Builder().setStartTime(time)
                .setEndTime(time + 1000).setName("walk").setActivityType("walking").setFitDataSourceId(source).build());
    }
}
