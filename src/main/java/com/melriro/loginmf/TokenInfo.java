package com.melriro.loginmf;

/**
 * The token that TokenInfoListener receives; nothing reads a member of it.
 */
public class TokenInfo {
}
