// Stand-in for Bukkit 1.8's org.bukkit.command.CommandSender (with Permissible's hasPermission).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	/** Permission names compare without case, as in Bukkit. */
	boolean hasPermission(String name);
}
