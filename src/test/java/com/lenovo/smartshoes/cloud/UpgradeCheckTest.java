/*
 * Publishes app and firmware releases on the local cloud and checks how the client reacts. Opening
 * MainActivity with a forced release leads, with no click, to an activity started with the APK
 * MIME type. When external storage is removed, it leads instead to the download-error toast. The
 * third test calls the firmware and app version checks directly, compares version strings, and
 * checks that each downloaded file matches the cloud's bytes for its URL.
 */
package com.lenovo.smartshoes.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.lenovo.smartshoes.fota.FotaHelper;
import com.lenovo.smartshoes.fota.FwVersionInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.AppVersionInfo;
import com.lenovo.smartshoes.utils.VersionUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** Firmware and app upgrades: the server's release is parsed and its file arrives. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    /** Other tests open home: they get the release that the cloud starts with, which nothing forces. */
    @After
    public void republishTheFirstRelease() {
        // @After runs after a failing test as well, so a forced 1.1.0 release does not stay
        // published for later tests.
        LocalCloud.start().publishApp("1.0.0", false);
    }

    @Test
    public void aForcedReleaseIsDownloadedAndInstalledWithoutAsking() throws Exception {
        LocalCloud.start().publishApp("1.1.0", true);
        // Storage is mounted here, the case in which the download succeeds; the next test removes
        // it to reach the failure.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing is clicked: the forced path downloads the release and opens the installer itself
        Got.until(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            // The package installer is recognised by the APK MIME type on the started intent.
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
    }

    @Test
    public void aForcedReleaseWithoutStorageReportsTheFailedDownload() throws Exception {
        LocalCloud.start().publishApp("1.1.0", true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest toast is compared with the text shown when the apk download fails.
        Got.until(() -> "下载apk出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firmwareAndAppReleasesAreParsedAndDownloaded() throws Exception {
        LocalCloud cloud = LocalCloud.start();
        Application app = RuntimeEnvironment.getApplication();
        cloud.publishFirmware("1.2.0");
        cloud.publishApp("1.1.0", true);

        AtomicReference<FwVersionInfo> firmware = new AtomicReference<>();
        // The callback stores the info it receives, and the wait ends once that info is non-null,
        // whatever the success flag says.
        FotaHelper.checkNewVersion((success, info) -> firmware.set(info));
        Got.until(() -> firmware.get() != null);
        assertEquals("1.2.0", firmware.get().getVersion());
        // The published 1.2.0 is newer than a device at 1.1.9, so isFwVersionNewest(server,
        // device) is false.
        assertFalse(FotaHelper.isFwVersionNewest(firmware.get().getVersion(), "1.1.9"));
        AtomicReference<File> bin = new AtomicReference<>();
        FotaHelper.downloadFile(app, firmware.get().getDownloadUrl(), (success, file) -> bin.set(file));
        Got.until(() -> bin.get() != null);
        // The saved file must match, byte for byte, what the cloud serves at that URL.
        assertArrayEquals(cloud.fileAt(firmware.get().getDownloadUrl()), Files.readAllBytes(bin.get().toPath()));

        AtomicReference<AppVersionInfo> release = new AtomicReference<>();
        VersionUtil.checkNewVersion((success, info) -> release.set(info));
        Got.until(() -> release.get() != null);
        assertEquals("y", release.get().getMustUpgrade());
        // the app's own version is "1.0": a missing part counts as 0
        assertFalse(VersionUtil.isAppVersionNewest(release.get().getVersion(), VersionUtil.getVersionName(app)));
        // Equal versions count as newest, so 1.0.0 against 1.0 is true.
        assertTrue(VersionUtil.isAppVersionNewest("1.0.0", "1.0"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getFileFromServer returns the file when the call ends, so unlike the firmware download
        // there is no wait here.
        File apk = VersionUtil.getFileFromServer(release.get().getDownloadUrl(), new ProgressDialog(app));
        assertArrayEquals(cloud.fileAt(release.get().getDownloadUrl()), Files.readAllBytes(apk.toPath()));
    }
}
