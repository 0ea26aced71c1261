/*
 * Mutable holder of an enabled flag that starts true, a count, a loaded flag and a map from string
 * keys to TokenInfo. itemMap stays null until setItemMap stores the caller's own map instance.
 */
package app.model;

import java.util.HashMap;

 public final class ItemState {
  public boolean enabled = true;
  public HashMap<String, TokenInfo> itemMap;
  public int count;
  public boolean loaded;

  public final boolean getEnabled() {
    return this.enabled;
  }

  public final int getCount() {
    return this.count;
  }

  public final boolean getLoaded() {
    return this.loaded;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setItemMap(HashMap<String, TokenInfo> itemMap) {
    this.itemMap = itemMap;
  }

  public final void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }
}
