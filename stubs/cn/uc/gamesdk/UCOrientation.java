/* Stand-in for the UC channel SDK (sign-in and billing): the orientation of its screens. */
package cn.uc.gamesdk;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
