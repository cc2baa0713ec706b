/*
 * Robolectric tests of the About screen and the settings screen it opens, run against a LocalCloud
 * server. The update test publishes app version 2.0.0, fills VersionUtil.info through
 * checkNewVersion and waits for it, so About finds the newer version when it builds; confirming
 * the update then ends with an install intent whose file matches the server's bytes. The log test
 * writes log.txt into the settings screen's external cache folder and expects the server to
 * receive exactly that text. The last test covers the feedback, website and account-copy entries.
 */
package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.utils.VersionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Clicks the positive button of the most recent AlertDialog, then runs queued work through
     * ScreenRig.idle(0) so whatever the click starts can show its next dialog.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRig.idle(0);
    }

    @Test
    public void aboutShowsTheVersionAndInstallsTheServersNewerApp() throws Exception {
        // External storage is marked mounted, since the download ends as a file on disk that the
        // test reads back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalCloud cloud = LocalCloud.start();
        cloud.publishApp("2.0.0", false);
        // Home asks the server for the newest app when it starts.
        VersionUtil.checkNewVersion((success, info) -> { });
        // Waits for the shared VersionUtil.info that About later reads; a null info or any other
        // version keeps waiting.
        await(() -> VersionUtil.info != null && "2.0.0".equals(VersionUtil.info.getVersion()));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The installed app's version as About formats it, next to the newer-version text that the
        // server's 2.0.0 produces.
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.about_lerun_version_text)).getText().toString());
        assertEquals("有新版本", ((TextView) about.findViewById(R.id.textview_update_app)).getText().toString());

        about.findViewById(R.id.about_update_app).performClick();
        // Two confirmations in a row; the second acts on whichever AlertDialog the first click
        // left as the latest.
        confirmLatestDialog();
        confirmLatestDialog();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        await(() -> shadowOf(about).peekNextStartedActivity() != null);

        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named by the install intent's data path must hold the same bytes the server
        // serves at the download URL.
        assertArrayEquals(cloud.fileAt(VersionUtil.info.getDownloadUrl()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void settingsUploadsTheLogFile() throws Exception {
        LocalCloud cloud = LocalCloud.start();
        // The server may already keep logs from other tests, so the count is taken first and the
        // newest entry is the one checked.
        int before = cloud.logs().size();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.imgbtn_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        // The host has no system log to read: the log file holds what the app logged before.
        try (FileOutputStream log = new FileOutputStream(new File(settings.getExternalCacheDir(), "log.txt"))) {
            log.write("I/MainActivity: shoes connected".getBytes(StandardCharsets.UTF_8));
        }

        settings.findViewById(R.id.layout_upload_log).performClick();

        await(() -> cloud.logs().size() > before);
        List<String> logs = cloud.logs();
        // The last entry in logs() is the upload this click made.
        assertEquals("I/MainActivity: shoes connected",
                new String(cloud.fileAt(logs.get(logs.size() - 1)), StandardCharsets.UTF_8));
    }

    @Test
    public void aboutOpensFeedbackAndTheWebsiteAndCopiesTheWeChatAccount() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_suggestion).performClick();
        assertEquals(AboutSuggestionActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.about_officewebsize).performClick();
        // The website screen is built from the intent About started, so it loads the URL About
        // passed along.
        AboutWebsizeAcitivity site = Robolectric.buildActivity(AboutWebsizeAcitivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("http://www.shoes-maker.example",
                shadowOf((WebView) site.findViewById(R.id.aboutWebsize)).getLastLoadedUrl());

        about.findViewById(R.id.about_weixin).performClick();
        // The account entry opens a dialog whose copy button puts "demo_account" on the clipboard
        // and then closes the dialog.
        Dialog copy = ShadowDialog.getLatestDialog();
        copy.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demo_account", clipboard.getText().toString());
        assertFalse(copy.isShowing());
    }
}
