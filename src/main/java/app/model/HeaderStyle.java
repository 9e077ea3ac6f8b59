/*
 * Declares two header styles: one with an icon and one with a title.
 */
package app.model;

public enum HeaderStyle {
    HEADER_WITH_ICON,
    HEADER_WITH_TITLE
}
