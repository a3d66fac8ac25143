/* Stand-in for the UC channel SDK (sign-in and billing): the kind of login screen. */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_STANDARD, USE_WIDGET
}
