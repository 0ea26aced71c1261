package app.ui.lifecycle;

import i.a.n0;

/**
 * Adds no members of its own. Everything comes from n0.
 */
public class ScopeHolder implements n0 {
}
