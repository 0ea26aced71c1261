/*
 * Serves as a row for an adapter built on SectionEntity, where the final expandable flag also
 * marks the row as a header. header is set non-null at construction. footer, level, title,
 * subtitle, tag and extra are filled later through setters and stay null or 0 until then.
 */
package app.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class HeaderItem implements SectionEntity, Serializable {
  public final boolean expandable;
  public String header;
  public String footer;
  public int level;
  public String title;
  public String subtitle;
  public String tag;
  public String extra;

  /**
   * checkNotNullParameter rejects a null header by throwing before any field is set.
   */
  public HeaderItem(boolean expandable, String header) {
    Intrinsics.checkNotNullParameter(header, "header");
    this.expandable = expandable;
    this.header = header;
  }

  public final String getFooter() {
    return this.footer;
  }

  public final int getLevel() {
    return this.level;
  }

  public final String getExtra(){
    return this.extra;
  }

  /**
   * Mask 3 defaults both arguments: expandable becomes false and header an empty string, which
   * passes the null check.
   */
  public HeaderItem() {
    this(false, null, 3, null);
  }

  @Override
  public int getItemType() {
    // Takes SectionEntity's default item type instead of supplying its own value.
    return SectionEntity.super.getItemType();
  }

  /**
   * Returns expandable, so expandable rows report as headers. Because the flag is final, that
   * choice is fixed at construction.
   */
  @Override
  public boolean isHeader() {
    return this.expandable;
  }

  public final boolean isExpandable() {
    return this.expandable;
  }

  public final void setExtra(String extra){
    this.extra = extra;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setFooter(String footer) {
    this.footer = footer;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public HeaderItem(boolean expandable, String header, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? false : expandable, (mask & 2) != 0 ? "" : header);
  }


  public final String getSubtitle(){
    return this.subtitle;
  }

  public final String getHeader() {
    return this.header;
  }

  public final void setSubtitle(String subtitle){
    this.subtitle = subtitle;
  }

  public final void setTag(String tag){
    this.tag = tag;
  }
}
