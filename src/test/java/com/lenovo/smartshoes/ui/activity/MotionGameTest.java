/*
 * Checks the motion-game screen's subway game button in its two states. With no download, the
 * button fetches the APK from the local cloud while a ring shows progress, and then asks the
 * system to install it. With the game marked complete and installed, the button launches the
 * game's launcher activity. setUp clears the completion flag and deletes any APK from an earlier
 * test, so each test starts with nothing downloaded.
 */
package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.widget.RoundProgressBar;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.sharepreference.GameDownLoadKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MotionGameTest {

	private LocalCloud cloud;

	@Before
	public void setUp() {
		cloud = LocalCloud.start();
		GameDownLoadKeeper.writeGameOfSubwayComplete(BaseApp.getAppContext(), false);
		new File(PathUtils.getGameRootDir(), "subway.apk").delete();
	}

	@Test
	public void aGameDownloadsWithProgressThenAsksToInstall() throws Exception {
		final MotionGameActivity activity = Robolectric.buildActivity(MotionGameActivity.class).setup().get();
		activity.findViewById(R.id.imgb_downloadorioropen_subway).performClick();
		// The click alone must show the download layout, before any bytes arrive.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_download_layout_subway).getVisibility());

		final ShadowActivity shadow = shadowOf(activity);
		// Polls for the install request, which is started for a result.
		Got.until(() -> shadow.peekNextStartedActivityForResult() != null);
		Intent install = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file must match, byte for byte, what the local cloud serves at the game URL.
		assertArrayEquals(cloud.fileAt(UrlConfig.GAME_SUBWAY), Files.readAllBytes(apk.toPath()));

		// the ring follows the download to its end
		final RoundProgressBar ring = activity.findViewById(R.id.roundProgressBar_subway);
		Got.until(() -> ring.getPercent() == 100);
		// Progress is counted in bytes: at 100 percent it equals the APK's length.
		assertEquals(apk.length(), ring.getProgress());
	}

	@Test
	public void anInstalledGameOpens() throws Exception {
		// Registers a package whose activity answers MAIN with the LAUNCHER category, so the
		// package manager can resolve a launch intent for it.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.kiloo.subwaysurf";
		ShadowPackageManager packages = shadowOf(BaseApp.getAppContext().getPackageManager());
		packages.installPackage(game);
		ComponentName main = new ComponentName(game.packageName, game.packageName + ".Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
		// Both the installed package and the completion flag are in place before the screen is
		// built.
		GameDownLoadKeeper.writeGameOfSubwayComplete(BaseApp.getAppContext(), true);

		MotionGameActivity activity = Robolectric.buildActivity(MotionGameActivity.class).setup().get();
		activity.findViewById(R.id.imgb_downloadorioropen_subway).performClick();
		Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertNotNull(open);
		// The started intent must name the exact launcher component registered above.
		assertEquals(main, open.getComponent());
	}
}
