/*
 * Supplies German text for the same message keys as the English table, using a static map filled
 * lazily on the first lookup. Values keep & colour codes and %...% placeholders as written, so the
 * tokens must stay identical to the English ones for callers' substitutions to work. Keys that are
 * not found return a marker string prefixed "TEXT-FEHLER: " instead of null.
 */
package me.QuaroLio.EnderWar.Language;

import java.util.HashMap;

public class German {

	/**
	 * Shared across all callers; its emptiness doubles as the not-yet-loaded flag checked in get.
	 */
	private static HashMap<String, String> msg = new HashMap<String, String>();
	
	
	/**
	 * A key added here but not to English leaves English players seeing the English error marker
	 * for that key.
	 */
	private static void load()
	{
		// Achievement descriptions ach1 to ach6 pair with the ach1_name to ach6_name titles below,
		// as in English.
		msg.put("ach1", "Spiel ein Spiel");
		msg.put("ach2", "Bringe jemanden um");
		msg.put("ach3", "Gewinne ein Spiel");		
		msg.put("ach4", "Gebe jemanden einen Kopfschuss");		
		msg.put("ach5", "Erreiche das Ende der Karte");		
		msg.put("ach6", "Überlebe 19 Minuten");
		
		msg.put("ach1_name", "Spieler");
		msg.put("ach2_name", "Täter");		
		msg.put("ach3_name", "Gewinner");		
		msg.put("ach4_name", "Scharfschütze");		
		msg.put("ach5_name", "Renner");		
		msg.put("ach6_name", "Überlebender");
		
		msg.put("metricserr", "Metrics Fehler");
		msg.put("error", "Es ist ein Fehler aufgetreten: &4%error%");
		msg.put("full", "Das Spiel ist voll");
		msg.put("pvp", "PvP ist jetzt &aangeschaltet");
		msg.put("won", "Spieler &a%player% &3hat das Spiel gewonnen");
		msg.put("tracker", "Ortungsgerät");
		msg.put("tracker_desc", "Rechtsklick, um den nächsten Spieler zu orten");
		msg.put("notingame", "Du bist nicht im Spiel");
		msg.put("notarget", "Konnte kein Ziel finden");
		// Placeholders may move within the sentence as long as each token, such as %distance%,
		// stays spelled exactly the same.
		msg.put("target_tracker", "Spieler &a%player% &3(&c%distance% &3Blöcke) [&7%kit%&3] (&c%x%&3, &c%y%&3, &c%z%&3) wurde geortet");
		msg.put("target", "Spieler &a%player% &3(&c%distance% &3Blöcke) wurde geortet");
		msg.put("border", "Weltgrenze!");
		msg.put("switched", "Du wurdest mit &a%player%&3 getauscht.");
		msg.put("achievement", "Erfolge");
		msg.put("kit", "Ausrüstung");
		msg.put("exit", "Verlassen");
		msg.put("hide", "Verstecken");
		// Keeps the same bare %p and %k tokens as the English entry; only the surrounding words
		// change.
		msg.put("killed", "&a%p &3wurde von &c%k &3umgebracht");
		msg.put("reloaded", "Einstellungen wurden neu geladen");
		msg.put("perm", "Keine Rechte");
		msg.put("help1", "/ew &lStandard Kommando");
		msg.put("help2", "/ew help &lZeigt alle Kommandos");
		msg.put("help3", "/ew add [Name] &lFüge ein neues Spiel hinzu");
		msg.put("help4", "/ew remove [Name] &lEntferne ein Spiel");
		msg.put("help5", "/ew setlobby [Name] &lSetzte die Lobby");
		msg.put("help6", "/ew join [Name] &lTrete einem Spiel bei");
		msg.put("help7", "/ew leave &lVerlasse ein Spiel");
		msg.put("help8", "/ew stop [Name] &lStoppe ein Spiel");
		msg.put("help9", "/ew reload &lLade die Plugineinstellungen neu");
		msg.put("help10", "/ew event &lSchalte das Enderwar Event an/aus");
		msg.put("help11", "/ew start [Name] &lStarte ein Spiel");
		msg.put("isgame", "Es gibt bereits ein Spiel namens &b%name%");
		msg.put("nogame", "Es gibt kein Spiel namens &b%name%");
		msg.put("created", "Spiel erstellt");
		msg.put("removed", "Spiel entfernt");
		msg.put("stateerror", "Entschuldigung, aber das Spiel ist &b%state%");
		msg.put("nojoin", "Sorry, du kannst dem Spiel nicht beitreten.");
		msg.put("lbset", "Du hast die Lobby erfolgreich gesetzt.");
		msg.put("playing", "Du spielst: &e%plugin% &cv%version%");		  
		msg.put("by", "&e%plugin% &3ist von &4%author% &3(&6%website%&3)");		  
		msg.put("desc", "&eEnderwar&3 ist ein lustiges Spiel mit ein paar speziellen Features!");
		msg.put("bought", "&a(Gekauft)");		  
		msg.put("notbought", "&c(Nicht gekauft)");		  
		msg.put("ping", "Dein Ping ist &a%pms&3.");		  
		msg.put("noping", "Dein Ping konnte nicht ermittelt werden.");		  
		msg.put("eventon", "Du hast das Enderwar-Event &aangeschalten &3(&eDoppelte Punkt und günstigere Kits&3)!");		  
		msg.put("eventoff", "Du hast das Enderwar-Event &causgeschalten&3!");		  
		msg.put("protover", "Die Schutzzeit ist in &e%i &3Sekunden vorbei.");
		msg.put("shortened", "Der Timer wurde gekürzt.");	
		msg.put("startgame", "Spiel starten");	
		msg.put("nobctarget", "Es konnte keine Verbindung zum Fallback-Server hergestellt werden!");	
		// Same as the English value, since the word is used unchanged in German.
		msg.put("teleporter", "Teleporter");
	}
	
	/**
	 * Same lazy pattern as English.get: load when empty, then look up; e.g. get("kit") yields
	 * "Ausrüstung".
	 */
	public static String get(String text)
	{
		if(msg.isEmpty())
			load();
		
		// Unknown or null keys give "TEXT-FEHLER: " plus the key, e.g. "TEXT-FEHLER: foo", never
		// null.
		if(!msg.containsKey(text))
			return "TEXT-FEHLER: " + text;
		else
			return msg.get(text);
	}
	

}
