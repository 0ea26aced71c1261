package app.model;

import java.io.Serializable;

/**
 * Has no fields, so every instance serializes to the same empty form.
 */
public final class EmptySerializable implements Serializable {
}
