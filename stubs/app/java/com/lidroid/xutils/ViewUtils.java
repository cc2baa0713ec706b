// Stand-in for xUtils' view injection (ViewUtils.inject with @ContentView, @ViewInject and @OnClick), done by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /**
     * Sets the @ContentView layout when the activity has no content yet, fills each @ViewInject field
     * with the view of its id and makes each @OnClick method the click listener of the views of its ids.
     */
    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // The layout is set only while the activity has no content yet, so a view already set
            // is kept in this stub, unlike xUtils, which calls setContentView with the
            // @ContentView layout whenever the annotation is present.
            if (content == null || content.getChildCount() == 0) {
                activity.setContentView(contentView.value());
            }
        }
        for (Class<?> type = activity.getClass(); type != null && !isFramework(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.value());
                if (view != null) {
                    field.setAccessible(true);
                    try {
                        field.set(activity, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                for (int id : onClick.value()) {
                    View view = activity.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new MethodClickListener(activity, method));
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static class MethodClickListener implements View.OnClickListener {
        private final Object mTarget;
        private final Method mMethod;

        MethodClickListener(Object target, Method method) {
            mTarget = target;
            mMethod = method;
            mMethod.setAccessible(true);
        }

        @Override
        public void onClick(View v) {
            try {
                if (mMethod.getParameterTypes().length == 0) {
                    mMethod.invoke(mTarget);
                } else {
                    mMethod.invoke(mTarget, v);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
