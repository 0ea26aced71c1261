package app.config;

/** A beauty filter of the FaceUnity bundle, known by the name the bundle takes. */
public final class FilterLookup {
    private final String name;

    private FilterLookup(String name) {
        this.name = name;
    }

    public static FilterLookup fromName(String name) {
        return new FilterLookup(name);
    }

    public String getName() {
        return name;
    }
}
