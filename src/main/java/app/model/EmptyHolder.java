package app.model;

/**
 * Has no fields and no overrides, so equality is identity and two distinct instances never compare
 * equal.
 */
public final class EmptyHolder {
}
