// Stand-in for the SystemBarTint library's manager: a coloured view behind a translucent status bar.
package com.lenovo.smartshoes.utils.statusbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SystemBarTintManager {

    private View mStatusBarTintView;

    /** Adds the tint view (hidden until enabled) when the window's status bar is translucent. */
    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int height = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        mStatusBarTintView = new View(activity);
        mStatusBarTintView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        ((ViewGroup) window.getDecorView()).addView(mStatusBarTintView, params);
        // a host without a status bar gives the window no inset for the tint: this gives it one, so that
        // views that fit system windows sit below the tint as on a phone
        final int top = height;
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                return v.onApplyWindowInsets(insets.getSystemWindowInsetTop() > 0 ? insets
                        : insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), top,
                                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            }
        });
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }
}
