/*
 * Generic marker interface; it declares no members.
 */
package app.player.output;

public interface Tagged<T> {}
