// Stand-in for the Bukkit API: a command that plugin.yml declares; the plugin reads only the label it was typed as.
package org.bukkit.command;

public class Command {
}
