// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

/** Block and item types of the 1.9 generation that EnderWar uses, with their numeric ids. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), LAPIS_BLOCK(22), PISTON_BASE(33), TNT(46), CHEST(54),
    WORKBENCH(58), SIGN_POST(63), WALL_SIGN(68), REDSTONE_TORCH_OFF(75), GLOWSTONE(89), ENCHANTMENT_TABLE(116),
    ENDER_STONE(121), REDSTONE_LAMP_OFF(123), ENDER_CHEST(130), ANVIL(145),
    APPLE(260), BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267),
    WOOD_SWORD(268), STONE_SWORD(272), STONE_PICKAXE(274), STICK(280), BOWL(281), MUSHROOM_SOUP(282), WHEAT(296),
    LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), CHAINMAIL_HELMET(302),
    CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), IRON_HELMET(306), IRON_BOOTS(309),
    PORK(319), GOLDEN_APPLE(322), SIGN(323), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), REDSTONE(331),
    BOAT(333), LEATHER(334), PAPER(339), SLIME_BALL(341), COMPASS(345), FISHING_ROD(346), INK_SACK(351), CAKE(354),
    COOKIE(357), COOKED_BEEF(364), ENDER_PEARL(368), GHAST_TEAR(370), EYE_OF_ENDER(381), MONSTER_EGG(383),
    EXP_BOTTLE(384), EMERALD(388), POISONOUS_POTATO(394), GOLDEN_CARROT(396), SKULL_ITEM(397), FIREWORK(401),
    NAME_TAG(421);

    private final int id;

    Material(int id) { this.id = id; }

    public int getId() { return id; }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }
}
