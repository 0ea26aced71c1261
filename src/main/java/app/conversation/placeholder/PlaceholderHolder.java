/*
 * Declares an empty public class with no members of its own.
 */
package app.conversation.placeholder;

public class PlaceholderHolder {
}
