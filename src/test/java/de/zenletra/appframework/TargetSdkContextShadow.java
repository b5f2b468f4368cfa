package de.zenletra.appframework;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host fix: Robolectric refuses implicit service intents whatever the target SDK, while Android
 * allows them below target 21. The app targets 19, so the splash's push registration runs.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class TargetSdkContextShadow extends ShadowContextImpl {

	@Override
	protected void validateServiceIntent(Intent service) {
		// Below target 21 (Lollipop) the check is skipped. The implicit intent then goes through,
		// as on a device.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
