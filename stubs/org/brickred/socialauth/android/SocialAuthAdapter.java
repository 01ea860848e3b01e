// Stand-in for SocialAuth's adapter (social sign-in and posting, not served by the registries
// here): sign-in completes at once, and posts are kept here instead of being sent.
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SocialAuthAdapter {
	public enum Provider {
		TWITTER, FACEBOOK
	}

	private final DialogListener listener;
	private Provider provider;
	private final Map<Provider, String> callbacks = new EnumMap<Provider, String>(Provider.class);
	public final List<String> posted = new ArrayList<String>();

	public SocialAuthAdapter(DialogListener listener) {
		this.listener = listener;
	}

	public void authorize(Context context, Provider provider) {
		this.provider = provider;
		Bundle values = new Bundle();
		values.putString("provider", providerName());
		listener.onComplete(values);
	}

	public void addCallBack(Provider provider, String url) {
		callbacks.put(provider, url);
	}

	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
		posted.add(message);
		// Here and in updateStory the stub always reports a fixed 200 and never calls onError,
		// unlike the real adapter, which reports the provider's response status.
		listener.onExecute(providerName(), 200);
	}

	public void updateStory(String message, String name, String caption, String description, String link,
			String picture, SocialAuthListener<Integer> listener) throws java.io.UnsupportedEncodingException {
		posted.add(message + "\n" + name + "\n" + caption + "\n" + description + "\n" + link + "\n" + picture);
		listener.onExecute(providerName(), 200);
	}

	private String providerName() {
		return provider.name().toLowerCase(Locale.US);
	}
}
