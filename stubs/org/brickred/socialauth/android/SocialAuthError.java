// Stand-in for SocialAuth's error.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
}
