/* Stand-in for the UC channel SDK (sign-in and billing): thrown when the float button cannot be
 * created. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
