/*
 * Maps a message key to fixed French text through one switch, so changing what a key shows means
 * editing a field here. get is the public entry point. It returns the field's current value
 * exactly as written, with %…% tokens and & sequences untouched, so callers must fill values such
 * as %player% or %name% into the returned string themselves. The lookup keeps no state beyond the
 * static fields and needs no setup or call order. A key that matches no case does not throw; it
 * produces a text that names the key.
 */
package me.QuaroLio.EnderWar.Language;

/**
 * Holds the French text for every message key, one static field per key, looked up by name through
 * get. Spanish has the same 64 keys, so a new key needs both a field and a case in each of the two
 * classes.
 */
public class French {
    /**
     * The fields are static and not final, so any class in this package can reassign them. get
     * reads whatever value is current at the time of each call.
     */
    static String ach1 = "Jouer une partie";
    static String ach2 = "Tue quelqu'un";
    static String ach3 = "Gagnez une partie";
    static String ach4 = "Fait un headshot à quelqu'un";
    static String ach5 = "Atteinds la fin de la map";
    static String ach6 = "Survi pendant 19 minutes";
    /**
     * These name fields are separate keys from ach1 to ach6, and each is reached only by its own
     * key. For example, "ach4_name" returns Sniper, while "ach4" returns the other ach4 text.
     */
    static String ach1_name = "Joueur";
    static String ach2_name = "Tueur";
    static String ach3_name = "Gagnant";
    static String ach4_name = "Sniper";
    static String ach5_name = "Coureur";
    static String ach6_name = "Survivant";
    static String metricserr = "Erreur Metrics";
    /**
     * get does no substitution, so %error% reaches the caller intact and must be replaced there.
     */
    static String error = "Il ya une erreur: &4%error%";
    static String full = "Le jeu est plein";
    static String pvp = "Pvp est maintenant &aactivé";
    static String won = "Joueur &a%player% &5a gagné le jeu";
    static String tracker = "Traqueur";
    static String tracker_desc = "Clic droit pour localiser le joueur suivant";
    static String notingame = "Vous n'êtes pas dans le jeu";
    static String notarget = "Impossible de trouver une cible";
    /**
     * target_tracker carries six tokens: %player%, %distance%, %kit%, %x%, %y% and %z%. target
     * carries only the first two, so code that picks either one must fill a different set of
     * tokens.
     */
    static String target_tracker = "En train de viser &a%player% &5(&c%distance% &5blocs) [&7%kit%&5] (&c%x%&5, &c%y%&5, &c%z%&5)";
    static String target = "En train de viser &a%player% &5(&c%distance% &5blocs)";
    static String border = "Limite de la map!";
    static String switched = "Tu a été changé avec &a%player%&5.";
    static String achievement = "Succès";
    static String kit = "Equipement";
    static String exit = "Quitter";
    static String hide = "Hide";
    /**
     * killed uses the short tokens %p and %k instead of the %word% form used elsewhere. A
     * replacement written for %player% leaves this text unfilled.
     */
    static String killed = "&a%p &5a été tué par &c%k";
    static String reloaded = "Configuration rechargé";
    /**
     * This field is reached through the key "perm", not "permission". get("permission") matches no
     * case and returns the fallback.
     */
    static String permission = "Aucune autorisation";
    static String help1 = "/ew &lCommande par défaut";
    static String help2 = "/ew help &lMontre toutes les commandes";
    static String help3 = "/ew add [name] &lAjoute une nouvelle partie";
    static String help4 = "/ew remove [name] &lSupprime une partie";
    static String help5 = "/ew setlobby [name] &lDéfinir la position du lobby";
    static String help6 = "/ew join [name] &lRejoindre une partie";
    static String help7 = "/ew leave &lQuitter une partie";
    static String help8 = "/ew stop [name] &lArrêter une partie";
    static String help9 = "/ew reload &lRéchargé la configuration du plugin";
    static String isgame = "Il y'a déja une partie nommé &b%name%";
    static String nogame = "Il n'y a pas de partie nommée &b%name%";
    static String created = "Partié crée";
    static String removed = "Partie éffacée";
    static String stateerror = "Désolé, mais la partie est &b%state%";
    static String nojoin = "Désolé, mais tu ne peux pas rejoindre";
    static String lbset = "Tu a défini le lobby";
    static String playing = "Tu joue à &e%plugin% &5v&c%version%";
    /**
     * by needs %plugin%, %author% and %website% filled, while playing needs %plugin% and
     * %version%.
     */
    static String by = "&e%plugin% &5par &4%author% &5(&6%website%&5)";
    static String desc = "Enderwar est un jeu marrant avec des particularités spéciales!";
    static String bought = "&a(Acheté)";
    static String notbought = "&c(Non acheté)";
    static String eventon = "Tu as &aactivé &5l'événement Enderwar (&ePoints doublés et kits moins chers&5)!";
    static String eventoff = "Tu as &cdésactivé &5l'événement Enderwar!";
    static String help10 = "/ew event &lActiver/Désactiver l'événement Enderwar";
    static String help11 = "/ew start [name] &lDémarrer une partie";
    static String nobctarget = "Impossible de se connecter au serveur de secours!";
    static String ping = "Ton ping est de &a%pms&5.";
    static String noping = "Impossible de déterminer ton ping.";
    static String protover = "La protection se termine dans &e%i &5secondes.";
    static String shortened = "Le minuteur a été raccourci.";
    static String startgame = "Démarrer la partie";
    static String teleporter = "Téléporteur";

    /**
     * Java's string switch matches on the exact, case-sensitive characters, so case order has no
     * effect on the result. A null msg throws NullPointerException at the switch and never reaches
     * default. For example, get("won") returns the won text with %player% still in it, and
     * get("Won") returns the fallback.
     */
    public static String get(String msg) {
        switch (msg) {
            case "startgame":
                return startgame;
            case "shortened":
                return shortened;
            case "teleporter":
                return teleporter;
            case "border":
                return border;
            case "bought":
                return bought;
            case "eventon":
                return eventon;
            case "help10":
                return help10;
            case "help11":
                return help11;
            case "isgame":
                return isgame;
            case "killed":
                return killed;
            case "tracker":
                return tracker;
            case "nogame":
                return nogame;
            case "nojoin":
                return nojoin;
            case "noping":
                return noping;
            case "tracker_desc":
                return tracker_desc;
            case "protover":
                return protover;
            case "target":
                return target;
            case "metricserr":
                return metricserr;
            case "reloaded":
                return reloaded;
            case "playing":
                return playing;
            case "target_tracker":
                return target_tracker;
            case "stateerror":
                return stateerror;
            case "switched":
                return switched;
            case "by":
                return by;
            case "kit":
                return kit;
            case "pvp":
                return pvp;
            case "won":
                return won;
            case "ach1":
                return ach1;
            case "ach2":
                return ach2;
            case "ach3":
                return ach3;
            case "ach4":
                return ach4;
            case "ach5":
                return ach5;
            case "ach6":
                return ach6;
            case "desc":
                return desc;
            case "exit":
                return exit;
            case "full":
                return full;
            case "hide":
                return hide;
            // This is the one case whose key is not the field's name: "perm" returns permission.
            case "perm":
                return permission;
            case "ping":
                return ping;
            case "error":
                return error;
            case "help1":
                return help1;
            case "help2":
                return help2;
            case "help3":
                return help3;
            case "help4":
                return help4;
            case "help5":
                return help5;
            case "help6":
                return help6;
            case "help7":
                return help7;
            case "help8":
                return help8;
            case "help9":
                return help9;
            case "lbset":
                return lbset;
            case "eventoff":
                return eventoff;
            case "ach1_name":
                return ach1_name;
            case "ach2_name":
                return ach2_name;
            case "ach3_name":
                return ach3_name;
            case "ach4_name":
                return ach4_name;
            case "ach5_name":
                return ach5_name;
            case "ach6_name":
                return ach6_name;
            case "created":
                return created;
            case "removed":
                return removed;
            case "nobctarget":
                return nobctarget;
            case "notarget":
                return notarget;
            case "notbought":
                return notbought;
            case "achievement":
                return achievement;
            case "notingame":
                return notingame;
            // An unknown key gives the fallback text.
            default:
                // The fallback keeps the requested key, so get("foo") returns "TEXT-ERROR: foo".
                // The shown text therefore says which key had no match.
                return "TEXT-ERROR: " + msg;
        }
    }
}
