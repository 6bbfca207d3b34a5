/*
 * Holds process-wide singletons for the Android application. onCreate fills in the context,
 * preferences and ObjectBox store. Three static getters build network service clients through
 * ServiceLocator the first time they are called. onCreate also registers OneSignal push handlers,
 * starts the ad host blocker asynchronously and starts Crashlytics through Fabric. getAppContext,
 * getPreferences and getBoxStore return null until onCreate has run.
 */
package com.BrisaDex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.BrisaDex.utils.PreferenceHelper;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import core.shared.MyObjectBox;
import com.BrisaDex.app.ads.AdHostBlocker;
import app.sponsor.api.DashboardService;
import core.shared.network.ApiService;
import core.shared.network.ConfigService;
import core.shared.network.ServiceLocator;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.fabric.sdk.android.Fabric;
import io.reactivex.schedulers.Schedulers;

import net.danlew.android.joda.JodaTimeAndroid;

import org.json.JSONObject;

public class App extends Application {

	/**
	 * Set to the Application instance itself in onCreate, so it lives as long as the process
	 * rather than an Activity.
	 */
	private static Context appContext;

	private static SharedPreferences preferences;
	private static BoxStore boxStore;
	private static ConfigService configService;
	private static DashboardService dashboardService;
	private static ApiService remoteService;

	/**
	 * The client is created on the first call and cached in the static field, and later calls
	 * return that same object; getDashboardService and getConfigService follow the same pattern.
	 */
	public static ApiService getRemoteService() {
		if( remoteService == null ) {
			remoteService = ServiceLocator.createApiService(ApiService.class);
		}
		return remoteService;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}

	public static BoxStore getBoxStore() {
		return boxStore;
	}

	public static DashboardService getDashboardService() {
		if( dashboardService == null ) {
			dashboardService = ServiceLocator.createDashboardService(DashboardService.class);
		}
		return dashboardService;
	}

	public static ConfigService getConfigService() {
		if( configService == null ) {
			configService = ServiceLocator.createConfigService(ConfigService.class);
		}
		return configService;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first because the preference lookup and the BoxStoreBuilder below both read
		// this context.
		appContext = this;
		preferences = PreferenceHelper.getPreferences(appContext);
		JodaTimeAndroid.init(this);

		OneSignal.Builder notificationBuilder =
				OneSignal.startInit(this);

		notificationBuilder.setNotificationReceivedHandler(
				new ReceivedNotificationHandler(this));
		notificationBuilder.setNotificationOpenedHandler(
				new OpenedNotificationHandler(this));
		// Shows pushes as system notifications even while the app is in the foreground.
		notificationBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
		notificationBuilder.init();

		// Builds the one store that the entity Info and Cursor classes in this module are read and
		// written through.
		BoxStoreBuilder boxStoreBuilder = MyObjectBox.builder();
		boxStoreBuilder.androidContext(getAppContext());
		boxStore = boxStoreBuilder.build();

		// Hands the blocker RxJava's I/O scheduler for its asynchronous setup.
		AdHostBlocker.initAsync(appContext, Schedulers.io());
		Fabric.with(this, new CrashlyticsCore(), new Crashlytics());
	}

	static class OpenedNotificationHandler implements OneSignal.NotificationOpenedHandler {

		public OpenedNotificationHandler(Application application){}

		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			OSNotificationAction.ActionType action = result.action.type;
			JSONObject data = result.notification.payload.additionalData;
		}
	}

	private class ReceivedNotificationHandler implements OneSignal.NotificationReceivedHandler {

		public ReceivedNotificationHandler(Application application){}

		@Override
		public void notificationReceived(OSNotification notification) {
			JSONObject json = notification.payload.additionalData;

			// Payloads without additional data are ignored; otherwise the whole object is logged
			// as JSON text under the tag "App".
			if(json != null) {
				try {
					String customKey = json.toString();
					Log.d("App", customKey);
				} catch (Exception e) {
					Log.e("App", e.toString());
				}
			}
		}
	}
}
