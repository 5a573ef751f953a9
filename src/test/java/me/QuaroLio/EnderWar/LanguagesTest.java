/*
 * Checks that EnderWar's texts follow each player's client locale. Players join with a locale
 * string, run commands or take hits, and the test compares the prefixed lines they are told. One
 * test reads the English message map by reflection and checks each key against the German, French
 * and Spanish lookups. A server is started once before the tests.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import me.QuaroLio.EnderWar.Language.English;
import me.QuaroLio.EnderWar.Language.French;
import me.QuaroLio.EnderWar.Language.German;
import me.QuaroLio.EnderWar.Language.Spanish;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Players read EnderWar in their client's language. */
class LanguagesTest extends ServerTest {

    @BeforeAll
    static void up() throws Exception {
        startServer();
    }

    @Test
    void clientLanguagePicksTheTexts() {
        // Each locale maps to the third help line, index 2 of what the player is told. The Italian
        // client gets the English line, so a locale without a translation falls back to English.
        Map.of("de_DE", "/ew add [Name] Füge ein neues Spiel hinzu", "fr_FR", "/ew add [name] Ajoute une nouvelle partie",
                "es_ES", "/ew add [name] Añade una nueva partida", "it_IT", "/ew add [name] Add a new game").forEach((locale, line) -> {
                    // The locale is the second argument of join, and the name includes it so each
                    // pass uses a fresh player.
                    CraftPlayer p = server.join("help_" + locale, locale, 0);
                    p.chat("/ew help");
                    assertEquals("[EW] " + line, told(p).get(2));
                });
    }

    private static Set<String> placeholders(String text) {
        // Collects placeholder tokens: a percent sign, word characters and an optional closing
        // percent, so "Hi %player%, %n" gives {"%player%", "%n"}.
        return Pattern.compile("%\\w+%?").matcher(text).results().map(MatchResult::group).collect(Collectors.toSet());
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyEnglishKeyIsTranslatedWithItsPlaceholders() throws Exception {
        // Calling a static method of English initializes the class, so its static initializers
        // have run before the msg field is read.
        English.get("perm");
        Field f = English.class.getDeclaredField("msg");
        f.setAccessible(true);
        Map<String, UnaryOperator<String>> languages = Map.of("German", German::get, "French", French::get, "Spanish", Spanish::get);
        List<String> faults = new ArrayList<>();
        // msg is a static field, hence get(null); its keys are the English message keys.
        for (String key : ((Map<String, String>) f.get(null)).keySet()) {
            languages.forEach((language, get) -> {
                String text = get.apply(key);
                // A text is a fault when it is an error marker or lacks any placeholder of the
                // English text; extra placeholders are allowed.
                if (text.matches("TEXT-(ERROR|FEHLER): .*|ERROR") || !placeholders(text).containsAll(placeholders(English.get(key)))) {
                    faults.add(language + " " + key + ": " + text);
                }
            });
        }
        // Comparing against an empty list reports every fault at once instead of stopping at the
        // first.
        assertEquals(List.of(), faults);
    }

    @Test
    void nonOpIsRefusedInHisLanguage() {
        CraftPlayer fr = server.join("plebFr", "fr_FR", 0);
        CraftPlayer es = server.join("plebEs", "es_ES", 0);
        fr.chat("/ew reload");
        es.chat("/ew reload");
        assertEquals(List.of("[EW] Aucune autorisation"), told(fr));
        assertEquals(List.of("[EW] No tienes permiso para hacer eso"), told(es));
    }

    @Test
    void killedNamesVictimAndKillerInEveryLanguage() {
        Game g = newGame(op("fightAdmin"), "fight");
        CraftPlayer en = join("Killer");
        CraftPlayer de = server.join("Victim", "de_DE", 0);
        CraftPlayer fr = server.join("Witness", "fr_FR", 0);
        CraftPlayer es = server.join("Testigo", "es_ES", 0);
        // Killer joins with the default locale and the others with German, French and Spanish; all
        // four reach the running state together.
        runUntil(g, GameState.RUNNING, en, de, fr, es);
        de.damage(1, en);
        de.damage(100, en);
        // The lethal hit comes after a smaller one from the same attacker, and each player reads
        // the kill line in his own language with both names filled in.
        assertTold(en, "Victim was killed by Killer");
        assertTold(de, "Victim wurde von Killer umgebracht");
        assertTold(fr, "Victim a été tué par Killer");
        assertTold(es, "Victim fue asesinado por Killer");
    }
}
