/* Stand-in for the UC channel SDK (sign-in and billing): the game's feature switches. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private boolean payHistoryEnabled;
	private boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}

	@Override
	public String toString() {
		return "payHistory=" + payHistoryEnabled + ", logout=" + logoutEnabled;
	}
}
