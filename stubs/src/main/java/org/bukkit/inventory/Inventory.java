// Stand-in for the Bukkit server API: a chest inventory, printed as its title and filled slots.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		String text = "Inventaire '" + title + "' (" + items.length + " cases)";
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text += "\n  " + i + ": " + items[i];
			}
		}
		return text;
	}
}
