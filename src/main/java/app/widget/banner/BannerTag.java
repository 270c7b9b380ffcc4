/*
 * Declares BannerTag, a public class with no members.
 */
package app.widget.banner;

public class BannerTag {
}
