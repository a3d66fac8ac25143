/* Stand-in for the UC channel SDK (sign-in and billing): its log levels. */
package cn.uc.gamesdk;

public enum UCLogLevel {
	WARN
}
