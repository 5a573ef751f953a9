/*
 * Maps a message key to fixed Spanish text through a single switch, so a string can only be
 * changed by editing its field. get returns each field's current value unaltered, leaving %…%
 * tokens and & sequences for the caller to handle. There is no instance state or initialisation,
 * and no call order is required. Keys are matched exactly and by case. A key that matches no case
 * returns a fixed text that does not name the key, so a missing key cannot be told apart from
 * another missing key by the text alone.
 */
package me.QuaroLio.EnderWar.Language;

/**
 * Holds the Spanish text for every message key, one static field per key, looked up by name
 * through get. French has the same 64 keys, so a new key needs both a field and a case in each of
 * the two classes.
 */
public class Spanish {
    /**
     * Every field is static and mutable, so another class in this package may overwrite one. get
     * always returns the value held at the moment it is called.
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
    /**
     * %error% stays in the returned string and has to be replaced by the caller.
     */
    static String error = "Hay un error: &4%error%";
    static String full = "La partida está llena";
    static String pvp = "El PVP está ahora Pvp &aactivado";
    static String won = "El jugador &a%player% &5ganó la partida";
    static String tracker = "Rastreador";
    static String tracker_desc = "Click derecho para localizar al siguiente jugador";
    static String notingame = "No estás en una partida";
    static String notarget = "No se pudo encontrar un jugador";
    /**
     * target_tracker expects %player%, %distance%, %kit%, %x%, %y% and %z% to be filled, while
     * target expects only %player% and %distance%. Code that switches between the two must supply
     * different values.
     */
    static String target_tracker = "Señalando a &a%player% &5(&c%distance% &5bloques) [&7%kit%&5] (&c%x%&5, &c%y%&5, &c%z%&5)";
    static String target = "Señalando a &a%player% &5(&c%distance% &5bloques)";
    static String border = "Estás en el límite del mundo!";
    static String switched = "Te has cambiado por &a%player%&5.";
    static String achievement = "Logros";
    static String kit = "Kit";
    static String exit = "Salida";
    static String hide = "Hide";
    /**
     * The tokens here are %p and %k, not %player%. A caller that replaces only the long form
     * leaves this message with its raw tokens.
     */
    static String killed = "&a%p &5fue asesinado por &c%k";
    static String reloaded = "Configuración recargada";
    /**
     * The key for this field is "perm". Passing "permission" to get does not match any case.
     */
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
    /**
     * playing expects %plugin% and %version%, and by expects %plugin%, %author% and %website%.
     */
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
     * The switch compares the whole string by case, so get("Kit") does not match "kit" and falls
     * to default. Passing null throws NullPointerException before any case is tried. Case order
     * has no effect, because each label is unique. For example, get("protover") returns the
     * protover text with %i still inside.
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
            // The key differs from the field name here: "perm" returns permission.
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
                // The key is not appended to this fallback, unlike in French. get("foo") and
                // get("bar") both return just "ERROR".
                return "ERROR";
        }
    }
}
