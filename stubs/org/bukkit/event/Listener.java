// Stand-in for the server's marker of classes that hold event handlers.
package org.bukkit.event;

public interface Listener {
}
