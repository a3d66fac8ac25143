/*
 * Single callback through which a fetched TokenInfo is handed back.
 */
package com.melriro.loginmf;

public interface TokenInfoListener {
	public void onGotTokenInfo(TokenInfo tokenInfo);
}
