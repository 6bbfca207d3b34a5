package com.BrisaDex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.BrisaDex.utils.PreferenceHelper;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import core.shared.MyObjectBox;
import com.BrisaDex.app.ads.AdHostBlocker;
import core.shared.dashboard.remote.DashboardService;
import core.shared.network.ApiService;
import core.shared.network.ConfigService;
import core.shared.network.ServiceLocator;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import org.json.JSONObject;

public class App extends Application {

	private static Context appContext;

	private static SharedPreferences preferences;
	private static BoxStore boxStore;
	private static ConfigService configService;
	private static DashboardService repository;
	private static ApiService remoteService;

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

	public static DashboardService getRepository() {
		if( repository == null ) {
			repository = ServiceLocator.createDashboardService(DashboardService.class);
		}
		return repository;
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

		appContext = this;
		preferences = PreferenceHelper.getPreferences(appContext);
		k.a.a.a.a.a(this);

		OneSignal.Builder notificationBuilder =
				OneSignal.o(this);

		notificationBuilder.setNotificationReceivedHandler(
				new ReceivedNotificationHandler(this));
		notificationBuilder.setNotificationOpenedHandler(
				new OpenedNotificationHandler(this));
		notificationBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
		notificationBuilder.a();

		BoxStoreBuilder boxStoreBuilder = MyObjectBox.builder();
		boxStoreBuilder.a(getAppContext());
		boxStore = boxStoreBuilder.a();

		AdHostBlocker.initAsync(appContext, h.b.f0.a.b());
		h.a.a.a.c_2.a(this, new com.crashlytics.android.c.b(), new com.crashlytics.android.a());
	}

	static class OpenedNotificationHandler implements OneSignal.NotificationOpenedHandler {

		public OpenedNotificationHandler(Application application){}

		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			OSNotificationAction.ActionType action = result.b.a;
			JSONObject data = result.a.a.e;
		}
	}

	private class ReceivedNotificationHandler implements OneSignal.NotificationReceivedHandler {

		public ReceivedNotificationHandler(Application application){}

		@Override
		public void notificationReceived(OSNotification notification) {
			JSONObject json = notification.a.e;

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
