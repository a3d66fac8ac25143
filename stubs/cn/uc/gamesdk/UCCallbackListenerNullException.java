/* Stand-in for the UC channel SDK (sign-in and billing): thrown when a call gets no listener. */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
