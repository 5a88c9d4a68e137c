// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private final String usage;
	private CommandExecutor executor;
	public PluginCommand(String usage)
	{
		this.usage = usage;
	}
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
	// As a Bukkit server does, an executor that returns false makes the sender get the usage text.
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		if(!executor.onCommand(sender, this, label, args) && usage != null)
		{
			for(String line : usage.replace("<command>", label).split("\n"))
			{
				sender.sendMessage(line);
			}
		}
		return true;
	}
}
