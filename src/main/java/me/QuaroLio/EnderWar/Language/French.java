package me.QuaroLio.EnderWar.Language;

/**
 * Holds the French text for every message key, one static field per key, looked up by name through
 * get. Spanish has the same 64 keys, so a new key needs both a field and a case in each of the two
 * classes.
 */
public class French {
    /**
     * These fields are visible to the whole package and are not final, so another class in the
     * package can replace a message while running. get always returns whatever the field holds at
     * the moment of the call.
     */
    static String ach1 = "Jouer une partie";
    static String ach2 = "Tue quelqu'un";
    static String ach3 = "Gagnez une partie";
    static String ach4 = "Fait un headshot à quelqu'un";
    static String ach5 = "Atteinds la fin de la map";
    static String ach6 = "Survi pendant 19 minutes";
    static String ach1_name = "Joueur";
    static String ach2_name = "Tueur";
    static String ach3_name = "Gagnant";
    static String ach4_name = "Sniper";
    static String ach5_name = "Coureur";
    static String ach6_name = "Survivant";
    static String metricserr = "Erreur Metrics";
    static String error = "Il ya une erreur: &4%error%";
    static String full = "Le jeu est plein";
    static String pvp = "Pvp est maintenant &aactivé";
    static String won = "Joueur &a%player% &5a gagné le jeu";
    static String tracker = "Traqueur";
    static String tracker_desc = "Clic droit pour localiser le joueur suivant";
    static String notingame = "Vous n'êtes pas dans le jeu";
    static String notarget = "Impossible de trouver une cible";
    /**
     * Tokens such as %player%, %distance%, %kit%, %x%, %y% and %z% stay literal in the stored
     * text. Their names must match exactly what fills them, so a translated or renamed token is
     * never replaced. The & pairs are colour codes and are kept unchanged in each translation.
     */
    static String target_tracker = "En train de viser &a%player% &5(&c%distance% &5blocs) [&7%kit%&5] (&c%x%&5, &c%y%&5, &c%z%&5)";
    static String target = "En train de viser &a%player% &5(&c%distance% &5blocs)";
    static String border = "Limite de la map!";
    static String switched = "Tu a été changé avec &a%player%&5.";
    static String achievement = "Succès";
    static String kit = "Equipement";
    static String exit = "Quitter";
    static String hide = "Hide";
    static String killed = "&a%p &5a été tué par &c%k";
    static String reloaded = "Configuration rechargé";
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
     * Returns the French message for a key. Keys are compared exactly and are case-sensitive. An
     * unknown key returns "TEXT-ERROR: " followed by the key itself, so a missing entry shows up
     * in game with its name instead of failing. A null key throws NullPointerException from
     * hashCode before any case is tried.
     */
    public static String get(String msg) {
        String s = msg;
        // Each case constant is the String.hashCode() of its key. The equals check under each case
        // confirms the match, because different strings can share a hash. If a key is renamed, its
        // constant must be recomputed. A stale constant makes the key unreachable, and it then
        // falls through to the fallback text.
        switch (s.hashCode()) {
            case -2128736428:
                if (!s.equals("startgame")) {
                    break;
                }
                return startgame;
            case -2027521660:
                if (!s.equals("shortened")) {
                    break;
                }
                return shortened;
            case -1484004072:
                if (!s.equals("teleporter")) {
                    break;
                }
                return teleporter;
            case -1383304148:
                // When the hash matches but the text differs, break leaves the switch and the
                // fallback after it applies.
                if (!s.equals("border")) {
                    break;
                }
                return border;
            case -1383211797:
                if (!s.equals("bought")) {
                    break;
                }
                return bought;
            case -1376501255:
                if (!s.equals("eventon")) {
                    break;
                }
                return eventon;
            case -1220933344:
                if (!s.equals("help10")) {
                    break;
                }
                return help10;
            case -1220933343:
                if (!s.equals("help11")) {
                    break;
                }
                return help11;
            case -1179536356:
                if (!s.equals("isgame")) {
                    break;
                }
                return isgame;
            case -1131353987:
                if (!s.equals("killed")) {
                    break;
                }
                return killed;
            case -1067395272:
                if (!s.equals("tracker")) {
                    break;
                }
                return tracker;
            case -1040084685:
                if (!s.equals("nogame")) {
                    break;
                }
                return nogame;
            case -1039981973:
                if (!s.equals("nojoin")) {
                    break;
                }
                return nojoin;
            case -1039808845:
                if (!s.equals("noping")) {
                    break;
                }
                return noping;
            case -1031363784:
                if (!s.equals("tracker_desc")) {
                    break;
                }
                return tracker_desc;
            case -989145925:
                if (!s.equals("protover")) {
                    break;
                }
                return protover;
            case -880905839:
                if (!s.equals("target")) {
                    break;
                }
                return target;
            case -609653310:
                if (!s.equals("metricserr")) {
                    break;
                }
                return metricserr;
            case -542077960:
                if (!s.equals("reloaded")) {
                    break;
                }
                return reloaded;
            case -493563858:
                if (!s.equals("playing")) {
                    break;
                }
                return playing;
            case -365900150:
                if (!s.equals("target_tracker")) {
                    break;
                }
                return target_tracker;
            case -222085097:
                if (!s.equals("stateerror")) {
                    break;
                }
                return stateerror;
            case -85276973:
                if (!s.equals("switched")) {
                    break;
                }
                return switched;
            // Worked hash: "by" gives 'b'*31 + 'y' = 98*31 + 121 = 3159, which is this constant.
            case 3159:
                if (!s.equals("by")) {
                    break;
                }
                return by;
            case 106198:
                if (!s.equals("kit")) {
                    break;
                }
                return kit;
            case 111402:
                if (!s.equals("pvp")) {
                    break;
                }
                return pvp;
            case 117910:
                if (!s.equals("won")) {
                    break;
                }
                return won;
            // ach1 to ach6 differ only in their last character, so their hashes run consecutively
            // from 2988139 to 2988144. help1 to help9 do the same, from 99162384 to 99162392.
            case 2988139:
                if (!s.equals("ach1")) {
                    break;
                }
                return ach1;
            case 2988140:
                if (!s.equals("ach2")) {
                    break;
                }
                return ach2;
            case 2988141:
                if (!s.equals("ach3")) {
                    break;
                }
                return ach3;
            case 2988142:
                if (!s.equals("ach4")) {
                    break;
                }
                return ach4;
            case 2988143:
                if (!s.equals("ach5")) {
                    break;
                }
                return ach5;
            case 2988144:
                if (!s.equals("ach6")) {
                    break;
                }
                return ach6;
            case 3079825:
                if (!s.equals("desc")) {
                    break;
                }
                return desc;
            case 3127582:
                if (!s.equals("exit")) {
                    break;
                }
                return exit;
            case 3154575:
                if (!s.equals("full")) {
                    break;
                }
                return full;
            case 3202370:
                if (!s.equals("hide")) {
                    break;
                }
                return hide;
            case 3437296:
                if (!s.equals("perm")) {
                    break;
                }
                return permission;
            case 3441010:
                if (!s.equals("ping")) {
                    break;
                }
                return ping;
            case 96784904:
                if (!s.equals("error")) {
                    break;
                }
                return error;
            case 99162384:
                if (!s.equals("help1")) {
                    break;
                }
                return help1;
            case 99162385:
                if (!s.equals("help2")) {
                    break;
                }
                return help2;
            case 99162386:
                if (!s.equals("help3")) {
                    break;
                }
                return help3;
            case 99162387:
                if (!s.equals("help4")) {
                    break;
                }
                return help4;
            case 99162388:
                if (!s.equals("help5")) {
                    break;
                }
                return help5;
            case 99162389:
                if (!s.equals("help6")) {
                    break;
                }
                return help6;
            case 99162390:
                if (!s.equals("help7")) {
                    break;
                }
                return help7;
            case 99162391:
                if (!s.equals("help8")) {
                    break;
                }
                return help8;
            case 99162392:
                if (!s.equals("help9")) {
                    break;
                }
                return help9;
            case 102773548:
                if (!s.equals("lbset")) {
                    break;
                }
                return lbset;
            case 278133909:
                if (!s.equals("eventoff")) {
                    break;
                }
                return eventoff;
            case 815146463:
                if (!s.equals("ach1_name")) {
                    break;
                }
                return ach1_name;
            case 843775614:
                if (!s.equals("ach2_name")) {
                    break;
                }
                return ach2_name;
            case 872404765:
                if (!s.equals("ach3_name")) {
                    break;
                }
                return ach3_name;
            case 901033916:
                if (!s.equals("ach4_name")) {
                    break;
                }
                return ach4_name;
            case 929663067:
                if (!s.equals("ach5_name")) {
                    break;
                }
                return ach5_name;
            case 958292218:
                if (!s.equals("ach6_name")) {
                    break;
                }
                return ach6_name;
            case 1028554472:
                if (!s.equals("created")) {
                    break;
                }
                return created;
            case 1091836000:
                if (!s.equals("removed")) {
                    break;
                }
                return removed;
            case 1173702099:
                if (!s.equals("nobctarget")) {
                    break;
                }
                return nobctarget;
            case 1578330770:
                if (!s.equals("notarget")) {
                    break;
                }
                return notarget;
            case 1709890942:
                if (!s.equals("notbought")) {
                    break;
                }
                return notbought;
            case 1747619631:
                if (!s.equals("achievement")) {
                    break;
                }
                return achievement;
            case 1908948778:
                if (!s.equals("notingame")) {
                    break;
                }
                return notingame;
            // No case has this hash, so the key is unknown. The key is echoed back so it can be
            // identified.
            default:
                return "TEXT-ERROR: " + msg;
        }
        // Reached only when a hash matched a case but equals did not. It gives the same fallback
        // text as default.
        return "TEXT-ERROR: " + msg;
    }
}
