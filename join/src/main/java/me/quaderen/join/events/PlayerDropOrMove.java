package me.quaderen.join.events;

import me.quaderen.join.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDropOrMove implements Listener {

    private main plugin;

    public PlayerDropOrMove(main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {
        FileConfiguration items = plugin.getItems();

        Player p = e.getPlayer();
        Item item = e.getItemDrop();
        ItemStack itemStack = item.getItemStack();

        if(items.getString("ItemsEvents.CancelDropItems").equals("true")) {
            // Only items carrying the HIDE_UNBREAKABLE flag are put back
            if(!itemStack.getItemMeta().hasItemFlag(ItemFlag.HIDE_UNBREAKABLE)) return;
            // Removing the dropped entity keeps the stack from existing twice once it is written
            // back.
            item.remove();

            // Captured now so the stack returns to the slot held at drop time, even if the player
            // switches slots during the delay.
            final int originalSlot = p.getInventory().getHeldItemSlot();

            // Restore the dropped stack into the held slot a few ticks later
            new BukkitRunnable() {
                @Override
                public void run() {
                    // An empty slot takes the stack back; otherwise it joins the inventory, so
                    // what the slot holds by then is kept.
                    if(p.getInventory().getItem(originalSlot) == null) {
                        p.getInventory().setItem(originalSlot, itemStack);
                    } else {
                        p.getInventory().addItem(itemStack);
                    }
                }
            }.runTaskLater(plugin, 10L);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        FileConfiguration items = plugin.getItems();

        // The drop setting also cancels every inventory click, for any item, not just flagged
        // ones.
        if(items.getString("ItemsEvents.CancelDropItems").equals("true")) {
            e.setCancelled(true);
        }
    }
}
