// Stand-in for the Bukkit server API: bedrock and the materials that config.yml names.
package org.bukkit;

public enum Material {
	BEDROCK, GRASS_BLOCK, DIAMOND_PICKAXE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
