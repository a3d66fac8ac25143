/* Stand-in for the native game library "game" that mobilegame loads with System.loadLibrary.
 * It holds nothing: what would reach the native game is logged by the Cocos2dxHelper stand-in. */
