package com.altalia.union.system;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that keeps the open activities, so a session timeout can close them all.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<>();

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有打开的activity
     */
    public void removeAllActivity() {
        // A copy is walked, since a finished activity removes itself from the list in onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
