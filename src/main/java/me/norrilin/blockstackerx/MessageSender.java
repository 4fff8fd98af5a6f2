/*
 * Maps a case-insensitive key to a configured message, prefixed and colour-coded through Util. The
 * six texts are read from the Messages section once, when the object is constructed, so later
 * config changes are not seen.
 */
package me.norrilin.blockstackerx;

public class MessageSender {

	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Read at construction, so Main must create Util before this class.
	 */
	private Util util = plugin.util;

	private final String NOPERMS = plugin.getConfig().getString("Messages.noPerms");
	private final String PLAYERNOTFOUND = plugin.getConfig().getString("Messages.playerNotFound");
	private final String RECEIVEMSG = plugin.getConfig().getString("Messages.receiveMsg");
	private final String GIVEMSG = plugin.getConfig().getString("Messages.giveMsg");
	private final String TYPENOTFOUND = plugin.getConfig().getString("Messages.typeNotFound");
	private final String INVALIDCMD = plugin.getConfig().getString("Messages.invalidCMD");

	public String getMsg(String type) {

		if (type.equalsIgnoreCase("noperms")) {
			return util.applyCC(util.prefix + NOPERMS);
		}

		if (type.equalsIgnoreCase("playernotfound")) {
			return util.applyCC(util.prefix + PLAYERNOTFOUND);
		}

		if (type.equalsIgnoreCase("receivemsg")) {
			return util.applyCC(util.prefix + RECEIVEMSG);
		}

		if (type.equalsIgnoreCase("givemsg")) {
			return util.applyCC(util.prefix + GIVEMSG);
		}

		if (type.equalsIgnoreCase("typenotfound")) {
			return util.applyCC(util.prefix + TYPENOTFOUND);
		}

		if (type.equalsIgnoreCase("invalidcmd")) {
			return util.applyCC(util.prefix + INVALIDCMD);
		}

		// Any key not listed above yields null.
		return null;
	}

}
