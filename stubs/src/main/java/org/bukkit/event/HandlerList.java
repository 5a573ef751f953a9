// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event;

/** The handlers of an event type; the stand-in server keeps them itself, so this holds nothing. */
public class HandlerList {
}
