/*
 * Drives the plug-in end to end on the standin server: each test starts it in a fresh temporary
 * plugins folder, types player or console lines, and compares the captured console text and the
 * YAML files under Warps. Server keeps its player, commands and data folder in static fields set
 * by start, so each test calls demarrer before taper, and a second demarrer reloads the plug-in
 * over the same files.
 */
package fr.calmetix.warp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

class WarpTest {

	/**
	 * JUnit gives each test a new empty directory, so no warp or config carries over between
	 * tests.
	 */
	@TempDir
	File plugins;

	String sortie(Executable action) throws Throwable {
		PrintStream console = System.out;
		ByteArrayOutputStream tampon = new ByteArrayOutputStream();
		System.setOut(new PrintStream(tampon, true, StandardCharsets.UTF_8));
		try {
			action.execute();
		} finally {
			// Restored in finally so a failing action cannot leave System.out pointed at the
			// buffer.
			System.setOut(console);
		}
		return tampon.toString(StandardCharsets.UTF_8);
	}

	String demarrer() throws Throwable {
		return sortie(() -> Server.start(plugins));
	}

	String taper(String... lignes) throws Throwable {
		return sortie(() -> {
			for (String ligne : lignes) {
				Server.type(ligne);
			}
		});
	}

	File fichier(String nom) {
		return new File(plugins, "Warps/" + nom);
	}

	Map<String, Object> warp(String nom) throws Exception {
		// SnakeYAML reads whole numbers as Integer and others as Double, which is why the expected
		// maps mix 70 with 12.5.
		return new Yaml().load(Files.readString(fichier("data/" + nom + ".yml").toPath()));
	}

	@Test
	void demarrageSauveLaConfigEtLieLesCommandes() throws Throwable {
		demarrer();
		assertArrayEquals(Main.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(fichier("config.yml").toPath()));
		// The console gets the refusal for /warp, and each executor returning false makes Server
		// send the plugin.yml usage; console lines carry no [Joueur] prefix.
		assertEquals("§6[Warps] §cLa console ne peut pas faire /warp <nom>.\n/warp [nom]\n/setwarp <nom>\n/delwarp <nom>\n",
				taper("console warp spawn", "console setwarp spawn", "console delwarp spawn"));
	}

	@Test
	void setwarpEnregistreLaPosition() throws Throwable {
		demarrer();
		// The first printed line is the teleport from move, so only the reply is compared.
		// Expected: 12.7 floors to 12 plus 0.5 gives 12.5, 70.2 keeps block 70, yaw 100 becomes
		// 90.
		assertEquals("[Joueur] §6[Warps] §aWarp spawn créé par Joueur.\n", taper("move 12.7 70.2 3.1 100", "/setwarp spawn").split("\n", 2)[1]);
		assertEquals(Map.of("world", "world", "x", 12.5, "y", 70, "z", 3.5, "pitch", 0, "yaw", 90.0), warp("spawn"));
	}

	@Test
	void setwarpCentreLeBlocArronditLeYawEtRemplace() throws Throwable {
		demarrer();
		taper("move -2.3 64 -0.4 170", "/setwarp a");
		// -2.3 floors to -3, so x is -2.5, and -0.4 gives -0.5; yaw 170 is nearest 180, expected
		// as -180.
		assertEquals(Map.of("world", "world", "x", -2.5, "y", 64, "z", -0.5, "pitch", 0, "yaw", -180.0), warp("a"));
		// Saving the same name again replaces the file: yaw -60 is expected at -90 and x 5 at 5.5.
		taper("move 5 64 5 -60", "/setwarp a");
		assertEquals(-90.0, warp("a").get("yaw"));
		assertEquals(5.5, warp("a").get("x"));
		taper("move 5 64 5 30", "/setwarp a");
		assertEquals(0.0, warp("a").get("yaw"));
	}

	@Test
	void warpTeleporte() throws Throwable {
		demarrer();
		taper("move 12.7 70.2 3.1 100", "/setwarp spawn", "move 0 0 0 0");
		assertEquals("Joueur téléporté : world 12.5 70.0 3.5 yaw 90.0 pitch 0.0\n[Joueur] §6[Warps] §aTéléporté au warp spawn.\n", taper("/warp spawn"));
	}

	@Test
	void warpSeulOuvreLeMenu() throws Throwable {
		demarrer();
		assertEquals("Joueur ouvre : Inventaire '§9Warps' (27 cases)\n", taper("/warp"));
	}

	@Test
	void delwarpSupprime() throws Throwable {
		demarrer();
		taper("/setwarp spawn");
		assertEquals("[Joueur] §6[Warps] §aWarp spawn supprimé.\n", taper("/delwarp spawn"));
		assertFalse(fichier("data/spawn.yml").exists());
	}

	@Test
	void menuMontreLesWarps() throws Throwable {
		demarrer();
		taper("move -2.3 64 5 0", "/setwarp spawn");
		// The plug-in is restarted after the warp is saved, and the expected menu then shows slot
		// 0 with the warp's centred coordinates in its lore.
		demarrer();
		assertEquals("Joueur ouvre : Inventaire '§9Warps' (27 cases)\n  0: GRASS_BLOCK '§aSpawn' [§7world : -2.5 64 5.5, §7yaw 0.0, pitch 0]\n",
				taper("/warp"));
	}

	@Test
	void clicTeleporteEtFermeLeMenu() throws Throwable {
		demarrer();
		taper("move -2.3 64 5 0", "/setwarp spawn");
		demarrer();
		taper("/warp");
		assertEquals("Joueur téléporté : world -2.5 64.0 5.5 yaw 0.0 pitch 0.0\n[Joueur] §6[Warps] §aTéléporté au warp spawn.\n"
				+ "Joueur ouvre : Inventaire ' ' (9 cases)\nJoueur ferme l'inventaire\n", taper("click 0"));
		// The item is still in slot 0, so the listener must cancel the click; otherwise Server
		// would have emptied the slot and printed a take line.
		assertTrue(taper("/warp").contains("0: GRASS_BLOCK"));
	}

	@Test
	void erreursDesCommandes() throws Throwable {
		demarrer();
		String config = Files.readString(fichier("config.yml").toPath());
		assertEquals("[Joueur] §6[Warps] §cSyntaxe : /setwarp <nom>\n[Joueur] §6[Warps] §cSyntaxe : /delwarp <nom>\n"
				+ "[Joueur] §6[Warps] §cLe warp x n'existe pas.\n[Joueur] §6[Warps] §cLe warp x n'existe pas.\n"
				+ "[Joueur] §6[Warps] §cNom de warp invalide : ../config\n"
				+ "[Joueur] §6[Warps] §cLe warp ../config n'existe pas.\n[Joueur] §6[Warps] §cLe warp ../config n'existe pas.\n",
				taper("/setwarp", "/delwarp", "/warp x", "/delwarp x", "/setwarp ../config", "/warp ../config", "/delwarp ../config"));
		// A name of ../config, placed in data/ like the warp files, would point at config.yml, so
		// that file must stay unchanged.
		assertEquals(config, Files.readString(fichier("config.yml").toPath()));
	}

	@Test
	void menuReglesDesCases() throws Throwable {
		Files.createDirectories(fichier("data").toPath());
		Files.writeString(fichier("data/a.yml").toPath(), "world: world\n");
		Files.writeString(fichier("config.yml").toPath(), "prefix: P\nguiName: Menu\ninvSize: 7\ngui:\n"
				+ "  slot-0: {item: FOO, nom: A, lore: [none], warp-tp: a}\n  slot-1: {item: BEDROCK, nom: B, lore: ['%x%'], warp-tp: b}\n  slot-2: {item: BEDROCK, nom: C, warp-tp: a}\n");
		// Startup reports the unknown material and the missing warp; the menu then expects slot 0
		// in BEDROCK without lore for [none], slot 1 left out, and 27 slots though invSize is 7.
		assertEquals("[Warps gui error] l'item au slot 0 'FOO' n'a pas une bonne ortographe\n"
				+ "[Warps gui error] Le warp b n'existe pas. Slot numero: 1\n", demarrer());
		assertEquals("Joueur ouvre : Inventaire 'Menu' (27 cases)\n  0: BEDROCK 'A'\n  2: BEDROCK 'C'\n", taper("/warp"));
	}
}
