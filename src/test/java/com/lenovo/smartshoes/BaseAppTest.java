/*
 * Checks that the manifest's application is BaseApp, that its static accessors return that same
 * instance, and that startup set up the image loader's disk cache and the app's paths.
 */
package com.lenovo.smartshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lenovo.smartshoes.utils.PathUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void manifestStartsBaseAppWithItsImageLoader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        assertSame(app, BaseApp.Instance());
        assertSame(app, BaseApp.getAppContext());
        assertTrue(ImageLoader.getInstance().isInited());
        // ImageLoader is a process-wide singleton: an earlier test's sandbox may have set it up first
        assertTrue(ImageLoader.getInstance().getDiskCache().getDirectory().getPath().endsWith("/SmartShoes/imageloader"));
        // The image cache path exists as a directory, the game root ends with a slash, and the
        // version name is 1.0.
        assertTrue(PathUtils.getImageloadCache().isDirectory());
        assertTrue(PathUtils.getGameRootDir().endsWith("/"));
        assertEquals("1.0", PathUtils.getVersionName(app));
    }
}
