/*
 * Application subclass that holds process-wide static state and runs startup work once per
 * process. onCreate reads the device id, sets up the xUtils library, logging and the TCAgent
 * analytics agent, and stores the manifest channel in preferences. It then hands the bundled
 * certificate to XydRequest's SSL setup, creates the image and download folders, and starts a
 * background thread that loads and restores region data. Three static activity lists let other
 * code close groups of screens, and exitApp closes all three before ending the process.
 */
package com.bravalio.raincredit;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.DeviceIdUtils;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.RegionDataCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RcApp extends Application {
    /**
     * Each finish method walks its list, finishes every non-null entry and then clears the list,
     * so an activity must be added again after it is finished.
     */
    public static List<Activity> activityStack = new ArrayList<>();
    public static List<Activity> secondaryActivities = new ArrayList<>();
    public static List<Activity> primaryActivities = new ArrayList<>();
    public static boolean indexLaunched = true;
    public static boolean infoCompleted;
    public static int currentTabIndex;
    public static String deviceUuid;

    /**
     * 关闭所有记录的界面并退出进程
     */
    public static void exitApp() {
        // Closes the lists in this order: primary, secondary, then the general stack. finish()
        // only asks each activity to close, and System.exit(0) ends the process right after.
        for (int i = 0; i < primaryActivities.size(); i++) {
            if (primaryActivities.get(i) != null) {
                primaryActivities.get(i).finish();
            }
        }
        primaryActivities.clear();
        for (int i = 0; i < secondaryActivities.size(); i++) {
            if (secondaryActivities.get(i) != null) {
                secondaryActivities.get(i).finish();
            }
        }
        secondaryActivities.clear();
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
        System.exit(0);
    }

    /**
     * 清除
     */
    public static void finishSecondaryActivities() {
        // Leaves primaryActivities and activityStack untouched. Clearing afterwards drops the
        // references to the finished activities.
        for (int i = 0; i < secondaryActivities.size(); i++) {
            if (secondaryActivities.get(i) != null) {
                secondaryActivities.get(i).finish();
            }
        }
        secondaryActivities.clear();
    }

    /**
     * Uses the same pattern as finishSecondaryActivities, applied only to primaryActivities.
     */
    public static void finishPrimaryActivities() {
        for (int i = 0; i < primaryActivities.size(); i++) {
            if (primaryActivities.get(i) != null) {
                primaryActivities.get(i).finish();
            }
        }
        primaryActivities.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The device id is read before any library setup and kept in deviceUuid for the rest of
        // the process.
        deviceUuid = DeviceIdUtils.getDeviceId(this);
        x.Ext.init(this);
        x.Ext.setDebug(false);
        LogUtils.init("ACME_LOANAPP",false);

        // The agent's own logging is switched off before init, and the agent then reports uncaught
        // exceptions.
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        // GET_META_DATA is requested so that metaData carries the manifest's meta-data entries.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //渠道号
        String channel = appInfo.metaData.getString("TD_CHANNEL_ID");
        // TextUtils.isEmpty is true for both null and an empty string, so a missing TD_CHANNEL_ID
        // falls back to the default name. The chosen value is saved under KEY_TD_CHANNEL_ID.
        if (TextUtils.isEmpty(channel)) {
            channel = "acme_android";
        }
        AppHelper.savePref(channel, "KEY_TD_CHANNEL_ID",this);
        LogUtils.log("渠道：" + channel);

        try {
            // If the certificate asset cannot be read, the stack trace is printed and startup
            // continues.
            XydRequest.getInstance().initSSLSocketFactory(getAssets().open("xyd.cer"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // mkdirs also creates any missing parent folders, so each nested path is built in one call
        // when it is absent.
        File dir = new File(AppPaths.IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File downloadPath = new File(XydNetConfig.DOWNLOAD_PATH);
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }

        // isAlive is false before the first start, so the region-data thread is started at the end
        // of onCreate, after the folders exist.
        if (!saveDataThread.isAlive()) {
            saveDataThread.start();
        }
    }

    public static List<String> showErrorCodes = new ArrayList<>();
    public static boolean directShowErrorMsg = false;

    /**
     * Loads region data from assets, then restores it through RegionDataCache, in that order, and
     * logs the elapsed milliseconds. For example, a start of 1000 and an end of 1250 logs 250. Any
     * exception is printed and ends the thread.
     */
    Thread saveDataThread = new Thread(new Runnable() {

        @Override
        public void run() {
            try {
                long startTime = System.currentTimeMillis();
                RegionDataCache.getInstance().loadAssetData(getBaseContext());
                RegionDataCache.getInstance().restoreData(getBaseContext());
                long endTime = System.currentTimeMillis();
                LogUtils.log("保存数据:" + (endTime - startTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
}
