// Stand-in for SocialAuth's listener of a post's result.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String providerName, T t);

	void onError(SocialAuthError e);
}
