// Stand-in for the Basic4Android runtime's Parse library: the push receiver. A tapped push opens
// the activity that EnableNotifications or Subscribe was given; its notification has a channel,
// so that it shows on SDK 26 and later.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

public class ParsePushReceiver extends ParsePushBroadcastReceiver {
	private static final String CHANNEL = "push";

	@Override
	protected Class<? extends Activity> getActivity(Context context, Intent intent) {
		return ParseObjectWrapper.pushActivity != null ? ParseObjectWrapper.pushActivity : super.getActivity(context, intent);
	}

	@Override
	protected Notification getNotification(Context context, Intent intent) {
		Notification notification = super.getNotification(context, intent);
		if (notification == null)
			return null;
		context.getSystemService(NotificationManager.class)
				.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
		return Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL).build();
	}

	@Override
	protected void onPushOpen(Context context, Intent intent) {
		ParseAnalytics.trackAppOpenedInBackground(intent);
		Intent open = new Intent(context, getActivity(context, intent)).putExtras(intent.getExtras())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(open);
	}
}
