// Stand-in for youth banner 1.x (com.youth.banner, not served by any registry here): only the members this app calls.
// Default is the plain slide between pages, which the banner's ViewPager does with no page transformer.
package com.youth.banner;

public class Transformer {
    public static Class<?> Default = Transformer.class;
}
