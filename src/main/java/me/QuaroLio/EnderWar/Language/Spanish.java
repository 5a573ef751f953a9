package me.QuaroLio.EnderWar.Language;

/**
 * Holds the Spanish text for every message key, one static field per key, looked up by name
 * through get. French has the same 64 keys, so a new key needs both a field and a case in each of
 * the two classes.
 */
public class Spanish {
    /**
     * These fields are visible to the whole package and are not final, so another class in the
     * package can replace a message while running. get always returns whatever the field holds at
     * the moment of the call.
     */
    static String ach1 = "Jugar una partida";
    static String ach2 = "Matar a alguien";
    static String ach3 = "Ganar una partida";
    static String ach4 = "Dar un headshot a alguien";
    static String ach5 = "Alcanzar el final del mapa";
    static String ach6 = "Sobrevive 19 minutos";
    static String ach1_name = "Jugador";
    static String ach2_name = "Asesino";
    static String ach3_name = "Ganador";
    static String ach4_name = "Francotirador";
    static String ach5_name = "Corredor";
    static String ach6_name = "Superviviente";
    static String metricserr = "Metrics error";
    static String error = "Hay un error: &4%error%";
    static String full = "La partida está llena";
    static String pvp = "El PVP está ahora Pvp &aactivado";
    static String won = "El jugador &a%player% &5ganó la partida";
    static String tracker = "Rastreador";
    static String tracker_desc = "Click derecho para localizar al siguiente jugador";
    static String notingame = "No estás en una partida";
    static String notarget = "No se pudo encontrar un jugador";
    /**
     * Tokens such as %player%, %distance%, %kit%, %x%, %y% and %z% stay literal in the stored
     * text. Their names must match exactly what fills them, so a translated or renamed token is
     * never replaced. The & pairs are colour codes and are kept unchanged in each translation.
     */
    static String target_tracker = "Señalando a &a%player% &5(&c%distance% &5bloques) [&7%kit%&5] (&c%x%&5, &c%y%&5, &c%z%&5)";
    static String target = "Señalando a &a%player% &5(&c%distance% &5bloques)";
    static String border = "Estás en el límite del mundo!";
    static String switched = "Te has cambiado por &a%player%&5.";
    static String achievement = "Logros";
    static String kit = "Kit";
    static String exit = "Salida";
    static String hide = "Hide";
    static String killed = "&a%p &5fue asesinado por &c%k";
    static String reloaded = "Configuración recargada";
    static String permission = "No tienes permiso para hacer eso";
    static String help1 = "/ew &lComando inicial";
    static String help2 = "/ew help &lMuestra todos los comandos";
    static String help3 = "/ew add [name] &lAñade una nueva partida";
    static String help4 = "/ew remove [name] &lElimina una partida";
    static String help5 = "/ew setlobby [name] &lColoca la posición del lobby";
    static String help6 = "/ew join [name] &lUnirse a la partida";
    static String help7 = "/ew leave &lSalir de la partida";
    static String help8 = "/ew stop [name] &lPara una partida";
    static String help9 = "/ew reload &lRecarga la configuración del plugin";
    static String isgame = "Ya hay una partida llamada &b%name%";
    static String nogame = "No hay una partida llamada &b%name%";
    static String created = "Partida creada";
    static String removed = "Partida eliminada";
    static String stateerror = "Lo sentimos, pero el juego está &b%state%";
    static String nojoin = "Lo sentimos, pero no puedes unirte";
    static String lbset = "Has colocado el lobby";
    static String playing = "Estás jugando gracias a &e%plugin% &5v&c%version%";
    static String by = "&e%plugin% &5hecho por &4%author% &5(&6%website%&5)";
    static String desc = "EnderWar es un juego divertido con algunas características especiales!";
    static String bought = "&a(Comprado)";
    static String notbought = "&c(No comprado)";
    static String eventon = "¡Has &aactivado &5el evento Enderwar (&ePuntos dobles y kits más baratos&5)!";
    static String eventoff = "¡Has &cdesactivado &5el evento Enderwar!";
    static String help10 = "/ew event &lActiva/Desactiva el evento Enderwar";
    static String help11 = "/ew start [name] &lInicia una partida";
    static String nobctarget = "¡No se pudo conectar al servidor de respaldo!";
    static String ping = "Tu ping es de &a%pms&5.";
    static String noping = "No se pudo determinar tu ping.";
    static String protover = "La protección termina en &e%i &5segundos.";
    static String shortened = "El temporizador se ha acortado.";
    static String startgame = "Iniciar partida";
    static String teleporter = "Teletransportador";

    /**
     * Returns the Spanish message for a key. Keys are compared exactly and are case-sensitive. An
     * unknown key returns the plain text "ERROR" without the key, unlike French, so the output
     * alone does not show which entry is missing. A null key throws NullPointerException from
     * hashCode before any case is tried.
     */
    public static String get(String msg) {
        String s = msg;
        // Each case constant is the String.hashCode() of its key. The equals check under each case
        // confirms the match, because different strings can share a hash. If a key is renamed, its
        // constant must be recomputed. A stale constant makes the key unreachable, and it then
        // returns "ERROR".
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
            case 3159:
                if (!s.equals("by")) {
                    break;
                }
                return by;
            // Worked hash: "kit" gives 107*961 + 105*31 + 116 = 102827 + 3255 + 116 = 106198,
            // which is this constant.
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
            // No case has this hash, so the key is unknown. The key itself is not included in the
            // result.
            default:
                return "ERROR";
        }
        // Reached only when a hash matched a case but equals did not. It returns the same "ERROR"
        // as default.
        return "ERROR";
    }
}
