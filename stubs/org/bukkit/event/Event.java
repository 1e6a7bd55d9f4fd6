// Stand-in for the server's base class of events.
package org.bukkit.event;

public abstract class Event {
}
