// Stand-in for the swipe list's listener base class (com.fortysevendeg.swipelistview, under its
// obfuscated name; not served by any registry). Every callback does nothing by default:
// a(position) = the row was swiped away (dismissed), a(position, toRight) = the row opened,
// b(position, toRight) = the row closed.
package com.fortysevendeg.swipelistview;

public class a_2 {

    public void a(int position) {
    }

    public void a(int position, boolean toRight) {
    }

    public void b(int position, boolean toRight) {
    }
}
