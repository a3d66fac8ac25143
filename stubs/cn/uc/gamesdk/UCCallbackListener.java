/* Stand-in for the UC channel SDK (sign-in and billing), which cannot be had here: the callback
 * that every UC call answers through. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	public void callback(int code, T data);
}
