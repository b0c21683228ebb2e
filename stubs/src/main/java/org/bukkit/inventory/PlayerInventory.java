package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for Bukkit's PlayerInventory: 36 slots, the chestplate slot and the off hand. */
public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack chestplate;
	private ItemStack offHand;

	public ItemStack[] getContents() {
		return contents;
	}

	/** The first slot that holds nothing, or -1 when every slot is taken. */
	public int firstEmpty() {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Each item goes into the first empty slot; air is skipped, and an item with no room is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (item != null && item.getType() != Material.AIR && firstEmpty() != -1) {
				contents[firstEmpty()] = item;
			}
		}
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getItemInOffHand() {
		return offHand == null ? new ItemStack(Material.AIR) : offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}
}
