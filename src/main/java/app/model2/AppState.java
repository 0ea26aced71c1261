/*
 * Names the two states the app can be in, foreground and background.
 */
package app.model2;

public enum AppState {
    Foreground, Background;
}
